/*
 * onCreate runs setupActivity right after super.onCreate, so the layout holding R.id.recycler is
 * set before findViewById. Each adapter entry is a class name turned into a component; its tile
 * shows the manifest label, and a tap goes through ActivityLauncher, so the interstitial comes
 * before the section opens.
 */
package com.mivorio.dev660614.app790717;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base class for screens listing the app's sections: a grid with one tile per entry of
 * getActivityClasses(), labelled as the manifest labels that activity; a tap starts it.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity {

    /** Columns on a phone; ColumnGridLayoutManager may add some on a tablet. */
    private static final int COLUMNS = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new ColumnGridLayoutManager(this, COLUMNS));
        recycler.setAdapter(new ActivityAdapter(getActivityClasses()));
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Non-static, since it uses the activity's inflater, package name and package manager.
     */
    private final class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final String[] classNames;

        ActivityAdapter(String[] classNames) {
            this.classNames = classNames;
        }

        @Override
        public int getItemCount() {
            return classNames.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The platform's single-line list item, whose root is the TextView that
            // onBindViewHolder casts to.
            View tile = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The entry is joined to the package name with a dot, so entries name classes relative
            // to the package, such as Gallery148626.
            final ComponentName component = new ComponentName(MivorioRecyclerActivity.this,
                    getPackageName() + "." + classNames[position]);
            TextView tile = (TextView) holder.itemView;
            PackageManager pm = getPackageManager();
            try {
                tile.setText(pm.getActivityInfo(component, 0).loadLabel(pm));
            } catch (PackageManager.NameNotFoundException e) {
                // An entry with no matching activity shows its raw name instead.
                tile.setText(classNames[position]);
            }
            // The listener is set on every bind, so a recycled tile opens its current entry.
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityLauncher.start(MivorioRecyclerActivity.this, new Intent().setComponent(component));
                }
            });
        }
    }
}
