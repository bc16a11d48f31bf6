/*
 * Grid layout manager that, on tablets, may raise the requested span count so that each column
 * stays close to the width it would have across the full screen. The requested count lives in
 * spanCount, which the setSpanCount override keeps current. The attached RecyclerView is held
 * weakly in recyclerRef between onAttachedToWindow and onDetachedFromWindow. Attaching recomputes
 * the count at once, or through a one-shot layout listener if the view has no width yet. Each
 * result is written back into spanCount, so the next computation starts from it.
 */
package com.mivorio.dev660614.app790717;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * GridLayoutManager which tries to maintain fixed width columns.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {

    /**
     * Empty until attached; a null referent makes computeSpanCount return its input unchanged.
     */
    protected WeakReference<RecyclerView> recyclerRef = new WeakReference<RecyclerView>(null);
    protected int spanCount;


    public ColumnGridLayoutManager(Context context, int columns){
        super(context, columns);
    }

    protected final class SpanCountListener implements ViewTreeObserver.OnGlobalLayoutListener{

        private RecyclerView recyclerView;

        public SpanCountListener(RecyclerView recyclerView) {

            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            // The listener removes itself before anything else so it runs only once; the removal
            // method was renamed in Jelly Bean, hence the version check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            else{
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanCount(computeSpanCount(spanCount));
        }
    }

    protected final int computeSpanCount(int columns){
        RecyclerView recyclerView = recyclerRef.get();
        if (recyclerView == null){
            return columns;
        }
        if (recyclerView.getWidth() == 0){
            // View width hasn't been computed yet - we have to wait for the view
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountListener(recyclerView));
            return columns;
        }
        Context context = recyclerView.getContext();
        if (ScreenUtils.isTablet(context)){
            int width = recyclerView.getWidth();
            int expectedWidth = ScreenUtils.screenWidth(context) / columns;
            // Tries at most nine counts, columns through columns + 8, and keeps the one whose
            // integer column width is closest to expectedWidth. Example: width 1200, screen width
            // 1200 and columns 3 give expectedWidth 400; 3 columns differ by 0, while 4 columns
            // give 300 and differ by 100, which exceeds the previous difference, so the loop stops
            // and returns 3.
            int lastCompare = Integer.MAX_VALUE;
            int newColumns = columns;
            int minWidthDiff = Integer.MAX_VALUE;
            // try increasing column counts, stopping once the column width drifts further away
            for (int i = 0; i < 9; i++){
                int colTest = columns + i;
                int widthDiff = Math.abs(width / colTest - expectedWidth);
                if (widthDiff < minWidthDiff){
                    newColumns = colTest;
                    minWidthDiff = widthDiff;
                }
                else if (widthDiff > lastCompare){
                    break;
                }
                lastCompare = widthDiff;
            }

            return newColumns;
        }
        else{
            return columns;
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerRef = new WeakReference<RecyclerView>(view);
        setSpanCount(computeSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // With the referent cleared, computeSpanCount leaves the count unchanged until the next
        // attach.
        recyclerRef = new WeakReference<RecyclerView>(null);
    }

    @Override
    public void setSpanCount(int count) {

        super.setSpanCount(count);
        spanCount = count;
    }
}
