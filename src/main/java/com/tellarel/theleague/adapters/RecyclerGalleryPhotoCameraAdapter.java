/*
 * Lists the device's images from MediaStore, newest first, in square cells a third of the list's
 * width. A live camera preview takes the first cell when both camera and write-storage permissions
 * are granted, and then every photo index shifts by one. Tapping the preview stops it and launches
 * the system capture intent, writing to a file whose uri is stored on the host activity. Tapping a
 * photo opens a full-screen confirmation screen for a result. The context must be a
 * ChatKitChatExtensionsActivity, and notifyOnResume and notifyOnDestroy must be called from its
 * lifecycle to restart the preview and close the cursor.
 */
package com.tellarel.theleague.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.cameraview.CameraView;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitChatExtensionsActivity;
import com.tellarel.theleague.activities.general.FullscreenImageViewPagerActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for a device gallery grid, with a live camera cell first when permissions allow.
 */
public class RecyclerGalleryPhotoCameraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Request code for the full-screen confirmation screen opened from a photo tap.
     */
    private static final int CONFIRM_PICTURE_SELCTION = 105;
    /**
     * Preview from the most recently bound camera cell; startCamera and stopCamera act on it.
     */
    CameraView liveCamera;
    RecyclerView.ViewHolder cameraViewHolder;
    /**
     * Null until first computed. getItemCount recomputes it on every call, and so does
     * onCreateViewHolder.
     */
    Boolean showCameraPermission;
    /**
     * Suffix for capture file names. It only grows, so later captures in this adapter start from
     * the last free number.
     */
    private int photoId = 1;
    private Context activityContext;
    /**
     * Rows hold _ID in column 0 and the file path (DATA) in column 1.
     */
    private Cursor imageCursor;
    private LayoutInflater inflater;
    private static final int REQUEST_IMAGE_CAPTURE = 104;


    public RecyclerGalleryPhotoCameraAdapter(Context context) {
        this.activityContext = context;
        this.inflater = LayoutInflater.from(context);
        loadImageData();
    }

    /**
     * Selects image rows only, ordered by DATE_ADDED descending. loadInBackground is called
     * directly, so the query runs on the constructor's thread.
     */
    private void loadImageData() {
        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA
        };
        Uri uri = MediaStore.Files.getContentUri("external");


        CursorLoader cursorLoader = new CursorLoader(activityContext,
                uri, projection,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");


        imageCursor = cursorLoader.loadInBackground();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, a 1080-pixel-wide list gives 360 by 360 cells.
        int itemSize = parent.getMeasuredWidth() / 3;
        RecyclerView.ViewHolder holder;
        Boolean checkCameraPermission = ContextCompat.checkSelfPermission(activityContext,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        Boolean checkWriteStoragePermission = ContextCompat.checkSelfPermission(activityContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        showCameraPermission = checkCameraPermission && checkWriteStoragePermission;
        // Permissions are checked again here so the holder type matches the cast that
        // onBindViewHolder makes at position 0.
        if (viewType == 0 && showCameraPermission) {
            View view = inflater.inflate(R.layout.recyclerview_gallery_camera_item, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
            holder = new CameraViewHolder(view);
            cameraViewHolder = holder;
        } else {
            View view = inflater.inflate(R.layout.recyclerview_gallery_photo_item, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
            holder = new PhotoViewHolder(view);
        }
        return holder;
    }

    /**
     * Earlier capture targets on the host are cleared before a new file is chosen.
     */
    private void showCamera() {
        ((ChatKitChatExtensionsActivity) activityContext).cameraPhotoUri = null;
        ((ChatKitChatExtensionsActivity) activityContext).cameraPhotofile = null;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile = new File(Environment.getExternalStorageDirectory(), "League_Photo_" + photoId);

        // Each existing file is deleted and the next number is tried. For example, if
        // League_Photo_1 exists, it is removed and League_Photo_2 is used when that name is free.
        while (photoFile.exists()) {
            photoFile.delete();
            photoId++;
            photoFile = new File(Environment.getExternalStorageDirectory(), "League_Photo_" + photoId);
        }

        ((ChatKitChatExtensionsActivity) activityContext).cameraPhotofile = photoFile;
        // From Android N on, file uris cannot be handed to another app, so a FileProvider content
        // uri with authority "<package>.provider" is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ((ChatKitChatExtensionsActivity) activityContext).cameraPhotoUri = Uri.fromFile(photoFile);
        } else {
            ((ChatKitChatExtensionsActivity) activityContext).cameraPhotoUri =
                    FileProvider.getUriForFile(activityContext.getApplicationContext(), activityContext.getApplicationContext().getPackageName() + ".provider", photoFile);
        }
        // Lets the camera app access the output uri. setFlags replaces any flags set earlier.
        takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The camera app writes the full image to this uri, and the host activity receives the
        // result under REQUEST_IMAGE_CAPTURE.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, ((ChatKitChatExtensionsActivity) activityContext).cameraPhotoUri);
        // Nothing launches when no app handles the capture intent, but the file and uri stay set
        // on the host.
        if (takePictureIntent.resolveActivity(activityContext.getApplicationContext().getPackageManager()) != null) {
            // Stop camera's live display
            if (liveCamera != null) {
                liveCamera.stop();
            }

            ((ChatKitChatExtensionsActivity) activityContext).hidePhotoGridAndUnselectButtons();
            ((Activity) activityContext).startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Covers a bind that happens before any getItemCount or onCreateViewHolder has set the
        // flag.
        if (showCameraPermission == null) {
            Boolean checkCameraPermission = ContextCompat.checkSelfPermission(activityContext,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            Boolean checkWriteStoragePermission = ContextCompat.checkSelfPermission(activityContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            showCameraPermission = checkCameraPermission && checkWriteStoragePermission;
        }
        if (position == 0 && showCameraPermission) {
            CameraViewHolder cameraHolder = (CameraViewHolder) holder;
            liveCamera = cameraHolder.liveCamera;
            liveCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCamera();
                }
            });

        } else {
            // Cursor row equals position minus one when the camera cell is present. For example,
            // position 5 reads row 4.
            imageCursor.moveToPosition( position - (showCameraPermission?1:0));

            //load images using picasso
            Uri imageUri = Uri.fromFile(new File(imageCursor.getString(1)));

            RequestCreator imageCreator = Picasso.get().load(imageUri).error(R.drawable.bad_image).centerCrop().fit();
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            imageCreator.into(photoHolder.photo);


            photoHolder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The shared cursor has been moved by other binds since this one, so it is
                    // positioned again at click time using the position captured at bind.
                    imageCursor.moveToPosition( position - (showCameraPermission?1:0));
                    final Uri imageUri = Uri.fromFile(new File(imageCursor.getString(1)));

                    // The viewer gets a one-image list starting at index 0, with the title "Send
                    // Photo".
                    Intent intent = new Intent(activityContext, FullscreenImageViewPagerActivity.class);
                    intent.putExtra("IMAGE_INDEX", 0);
                    intent.putExtra("ACTIVITY_TYPE", 2);
                    intent.putExtra("TITLE", "Send Photo");
                    intent.putStringArrayListExtra("IMAGES", new ArrayList<String>(){{ add(imageUri.toString());}});

                    ((Activity)activityContext).startActivityForResult(intent, CONFIRM_PICTURE_SELCTION);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Permissions are refreshed on every count. For example, 40 images give 41 items with the
        // camera cell and 40 without it.
        showCameraPermission = hasCameraPermissions();
        return imageCursor.getCount() + (showCameraPermission ? 1 : 0);
    }

    private boolean hasCameraPermissions() {
        return ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Starts only a closed preview and stops only an open one, so repeated calls do nothing extra.
     */
    public void startCamera() {

        if (liveCamera != null && !liveCamera.isCameraOpened()) {
            liveCamera.start();
        }
    }

    public void stopCamera() {
        if (liveCamera != null && liveCamera.isCameraOpened()) {
            liveCamera.stop();
        }
    }


    public void notifyOnResume() {
        startCamera();
    }

    /**
     * Must be the last call, since binding after the cursor is closed cannot read photo paths.
     */
    public void notifyOnDestroy() {
        stopCamera();
        if (imageCursor != null) {
            imageCursor.close();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the camera cell and type 1 is a photo cell.
        return (position == 0 && hasCameraPermissions()) ? 0 : 1;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;

        PhotoViewHolder(View itemView) {
            super(itemView);

            photo = itemView.findViewById(R.id.rvPhotos);
        }
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {
        CameraView liveCamera;

        CameraViewHolder(View itemView) {
            super(itemView);

            liveCamera = itemView.findViewById(R.id.camera_fragment_holder);
            // The preview starts as soon as the holder is created, before any bind.
            liveCamera.start();
        }


    }
}
