/*
 * Shows one Picture full screen in an ImageView built in code, loaded with Glide from the
 * picture's URL; a tap is forwarded to the hosting activity when that activity implements
 * OnImageClickedListener. The picture travels in the arguments Bundle set by newInstance, so it is
 * still there when the fragment is recreated.
 */
package com.quarilor.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.quarilor.android.objects.Picture;

/**
 * One picture of the gallery, full screen; a tap tells the activity (to show or hide the caption).
 */
public class GalleryFragment extends Fragment {

    public interface OnImageClickedListener {
        void onImageClicked();
    }

    /**
     * Key of the Picture in the arguments Bundle; newInstance writes it and onCreateView reads it.
     */
    private static final String ARG_PICTURE = "picture";

    public static GalleryFragment newInstance(Picture picture) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PICTURE, picture);
        fragment.setArguments(args);
        return fragment;
    }

    private OnImageClickedListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener is accepted; taps then do nothing.
        if (context instanceof OnImageClickedListener) {
            mListener = (OnImageClickedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onImageClicked();
                }
            }
        });
        Picture picture = getArguments().getParcelable(ARG_PICTURE);
        // Without a picture or an image the view stays empty but still takes taps.
        if (picture != null && picture.hasImage()) {
            Glide.with(getContext()).load(picture.getImageUrl()).into(imageView);
        }
        return imageView;
    }
}
