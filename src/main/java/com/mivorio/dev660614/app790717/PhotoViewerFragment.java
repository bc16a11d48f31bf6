/*
 * Page data travels in the arguments, which survive recreation, but the ImageCache given to
 * newInstance is a plain field that does not, so onCreateView falls back to the singleton. Caption
 * visibility lives in the arguments too, so a toggle made without a view reaches the next
 * onCreateView.
 */
package com.mivorio.dev660614.app790717;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo, with its title and caption in a caption area.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_SHOWN = "captionsShown";

    private ImageCache imageCache;
    /**
     * Null whenever there is no view, which setCaptionVisible checks before touching it.
     */
    private View captionArea;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean captionsShown, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_SHOWN, captionsShown);
        fragment.setArguments(args);
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_page, container, false);
        Bundle args = getArguments();
        String assetPath = args.getString(ASSET_PATH);
        ImageView photo = view.findViewById(R.id.photo);
        // A page the pager restores after a recreation is made without newInstance.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        // The tag names the asset this view awaits; ImageLoadTask sets its result only while the
        // tag still matches.
        photo.setTag(assetPath);
        BitmapDrawable drawable = imageCache.loadDrawable(assetPath, new ImageLoadTask(photo, assetPath));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // A cache hit starts no task, and the cleared tag keeps any other load's result off
            // this view.
            photo.setTag(null);
        }
        // Long-pressing the photo opens the activity's context menu.
        getActivity().registerForContextMenu(photo);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captionArea = view.findViewById(R.id.caption_area);
        setCaptionVisible(args.getBoolean(CAPTIONS_SHOWN), false);
        return view;
    }

    /** Shows or hides the caption area, fading when animate is true; kept for a view made later. */
    public void setCaptionVisible(boolean visible, boolean animate) {
        getArguments().putBoolean(CAPTIONS_SHOWN, visible);
        if (captionArea == null) {
            return;
        }
        // INVISIBLE keeps the caption area's space, so the layout does not shift when captions
        // toggle.
        captionArea.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (animate) {
            AlphaAnimation fade = new AlphaAnimation(visible ? 0 : 1, visible ? 1 : 0);
            // The fade lasts the platform's short animation time, running from 0 to 1 alpha on
            // show and from 1 to 0 on hide.
            fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            captionArea.startAnimation(fade);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view, so the fragment holds no destroyed view and later calls only
        // update the arguments.
        captionArea = null;
    }
}
