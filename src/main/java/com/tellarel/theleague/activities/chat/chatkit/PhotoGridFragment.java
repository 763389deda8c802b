/*
 * Fragment showing a three-column photo grid backed by GalleryAdapter, whose camera is paused,
 * resumed and stopped in step with the fragment and with the activity's hide calls. Camera and
 * storage-write permissions go through a local cache: the first call asks PermissionUtil, later
 * calls only check. onResume compares the current grant with permissionsGranted and rebuilds the
 * adapter when access was just gained.
 */
package com.tellarel.theleague.activities.chat.chatkit;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.R;
import com.tellarel.theleague.adapters.GalleryAdapter;
import com.tellarel.theleague.util.PermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class PhotoGridFragment extends Fragment {
    private GalleryAdapter adapter;
    private RecyclerView photoGrid;
    private ArrayList<String> grantedPermissions = new ArrayList<>();
    private final String cameraPermission = Manifest.permission.CAMERA;
    private final String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private boolean permissionsGranted = false;
    private static final int PERMISSION_REQUEST_CODE = 101;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_grid, container, false);
        photoGrid = (RecyclerView) view.findViewById(R.id.PhotosCamera);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(),3);
        photoGrid.setLayoutManager(mLayoutManager);
        // Asks for both permissions up front; the result is not used here, and onResume acts on
        // the grant.
        requestPermissions(this.getContext(), new String[]{cameraPermission, storagePermission}, PERMISSION_REQUEST_CODE);
        GalleryAdapter newAdapter = new GalleryAdapter(getActivity());

        // adapter is non-null only when the view is recreated on the same instance; swapAdapter
        // then replaces it, with true removing and recycling the old item views.
        if(adapter != null){
            photoGrid.swapAdapter(newAdapter, true);
        } else {
            photoGrid.setAdapter(newAdapter);
        }

        adapter = newAdapter;
        this.setRetainInstance(false);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.pauseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.resumeCamera();
        // Example: permissions denied at creation leave permissionsGranted false; after the user
        // grants them, the next resume sees true and not-false, so the adapter is rebuilt once,
        // and the flag becomes true so later resumes skip the rebuild.
        boolean timeToRefreshPhotos = this.requestPermissions(this.getContext(), new String[]{cameraPermission, storagePermission}, PERMISSION_REQUEST_CODE) && !permissionsGranted;
        permissionsGranted = this.requestPermissions(this.getContext(), new String[]{cameraPermission, storagePermission}, PERMISSION_REQUEST_CODE);
        if(timeToRefreshPhotos) {
            resetAdapter();
        }
    }

    /**
     * Once every name is cached, only checkSelfPermission runs and all must be granted. Otherwise
     * PermissionUtil handles the full array and every name is cached whatever the outcome, so for
     * this fixed pair it is consulted only on the first call.
     */
    protected boolean requestPermissions(Context context, String[] permissions, int permissionRequestCode) {
        boolean permissionGranted = true;
        boolean cachedChecksSuffice = true;
        for(String permission : permissions) {
            if(grantedPermissions.contains(permission)) {
                permissionGranted = (ContextCompat.checkSelfPermission(context, permission)
                        == PackageManager.PERMISSION_GRANTED) && permissionGranted;
            } else {
                cachedChecksSuffice = false;
            }
        }
        if(cachedChecksSuffice) {
            return permissionGranted;
        }

        permissionGranted = PermissionUtil.checkPermissions(context, permissions, permissionRequestCode);
        grantedPermissions.addAll(Arrays.asList(permissions));
        return permissionGranted;
    }

    /**
     * Stops the camera and removes the grid's first child view; nothing happens before the view
     * and adapter exist.
     */
    public void hidePhotoGrid() {
        if (adapter != null && photoGrid != null) {
            adapter.stopCamera();
            if (photoGrid.getChildCount() != 0) {
                photoGrid.removeViewAt(0);
            }
        }
    }

    public void clearPhotos(){
        adapter.stopCamera();
    }

    /**
     * A fresh adapter replaces the old one only after onCreateView has created one.
     */
    public void resetAdapter(){
        if(this.adapter != null){
            adapter = new GalleryAdapter(getActivity());
            this.photoGrid.setAdapter(adapter);
        }
    }
}
