/*
 * Binds R.layout.recyclerview_gallery_camera_item, whose LinearLayout root must contain a
 * CameraView under camera_fragment_holder. Both inflate overloads inflate without attaching,
 * optionally add the root to parent, then pass it to bind. bind either builds the binding or
 * throws, naming the missing id.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.cameraview.CameraView;
import com.tellarel.theleague.R;

public final class RecyclerviewGalleryCameraItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The CameraView found below the root; it is the only child this binding exposes.
     */
    @NonNull
    public final CameraView cameraFragmentHolder;

    private RecyclerviewGalleryCameraItemBinding(@NonNull LinearLayout rootView,
            @NonNull CameraView cameraFragmentHolder) {
        this.rootView = rootView;
        this.cameraFragmentHolder = cameraFragmentHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerviewGalleryCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true and a null parent, addView throws NullPointerException. Otherwise
     * parent only lets the inflater build layout params for the root.
     */
    @NonNull
    public static RecyclerviewGalleryCameraItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recyclerview_gallery_camera_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerviewGalleryCameraItemBinding bind(@NonNull View rootView) {
        int id;
        // The same labeled-block pattern as the larger bindings, cut down to one lookup: a null
        // result breaks out with id still set and reaches the throw.
        missingId: {
            id = R.id.camera_fragment_holder;
            CameraView cameraFragmentHolder = ViewBindings.findChildViewById(rootView, id);
            if (cameraFragmentHolder == null) {
                break missingId;
            }

            // The root cast happens only after the CameraView is found, so a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new RecyclerviewGalleryCameraItemBinding((LinearLayout) rootView,
                    cameraFragmentHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
