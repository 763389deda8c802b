/*
 * Shows the device's images in a square-tile grid, newest first, with a live camera tile in front
 * when both camera and storage-write permissions are granted. The constructor runs a MediaStore
 * query once, and every bind reads file paths from that shared cursor. When the camera tile is
 * present it takes position 0, so each photo position is shifted down by one cursor row. Tapping
 * the camera tile starts the system capture activity and stores the output file and URI on the
 * host ChatInputActivity. Tapping a photo opens a fullscreen pager for that one image. The host
 * drives the live preview through pauseCamera and resumeCamera.
 */
package com.tellarel.theleague.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.tellarel.theleague.activities.chat.chatkit.ChatInputActivity;
import com.tellarel.theleague.activities.general.FullscreenImageViewPagerActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int CAPTURE_REQUEST = 104;
    private static final int FULLSCREEN_REQUEST = 105;
    RecyclerView.ViewHolder cameraHolder;
    private Cursor cursor;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Numeric suffix for the next capture file name; launchCamera moves it past any names that
     * already exist on storage.
     */
    private int photoCount = 1;
    /**
     * A boxed Boolean so that null can mean not yet checked; checkPermissions fills it once, and
     * onCreateViewHolder recomputes it every time it makes a holder.
     */
    Boolean hasPermissions;
    /**
     * Set when position 0 is bound, and null until then; the start/stop helpers and launchCamera
     * act only when it is non-null.
     */
    CameraView cameraView;

    public GalleryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadCursor();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;

        PhotoViewHolder(View itemView) {
            super(itemView);

            photoView = (ImageView) itemView.findViewById(R.id.rvPhotos);
        }
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {
        CameraView cameraView;

        CameraViewHolder(View itemView) {
            super(itemView);
            cameraView = itemView.findViewById(R.id.camera_fragment_holder);
            // The preview starts as soon as the holder is created, before it is bound.
            cameraView.start();
        }
    }

    private void loadCursor() {
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA};
        Uri images = MediaStore.Files.getContentUri("external");
        // The selection limits the Files table to rows whose media type is image, newest
        // DATE_ADDED first. Column 1 of the projection is the DATA file path that bind reads.
        // loadInBackground runs the query on the calling thread, so the constructor blocks until
        // the query finishes.
        CursorLoader cursorLoader = new CursorLoader(context, images, projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        cursor = cursorLoader.loadInBackground();
    }

    /**
     * Clears the host's previous capture target first, so a stale file or URI never survives into
     * this attempt.
     */
    private void launchCamera() {
        ((ChatInputActivity) context).cameraImageUri = null;
        ((ChatInputActivity) context).cameraImageFile = null;

        Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photo = new File(Environment.getExternalStorageDirectory(), "League_Photo_" + photoCount);
        // Stops at the first free name and deletes each existing file it passes. For example, if
        // League_Photo_1 and League_Photo_2 exist, both are deleted and the capture targets
        // League_Photo_3.
        while (photo.exists()) {
            photo.delete();
            photoCount++;
            photo = new File(Environment.getExternalStorageDirectory(), "League_Photo_" + photoCount);
        }
        ((ChatInputActivity) context).cameraImageFile = photo;


        if (Build.VERSION.SDK_INT < 24) {
            ((ChatInputActivity) context).cameraImageUri = Uri.fromFile(photo);
        } else {
            ((ChatInputActivity) context).cameraImageUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getApplicationContext().getPackageName() + ".provider", photo);
        }

        intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, ((ChatInputActivity) context).cameraImageUri);
        intentCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Nothing happens if no app handles image capture. Otherwise the live preview is stopped
        // first so the capture app can open the camera.
        if (intentCapture.resolveActivity(context.getApplicationContext().getPackageManager()) != null) {
            if (cameraView != null) {
                cameraView.stop();
            }
            ((ChatInputActivity) context).resetPhotoModeOnUi();
            ((Activity) context).startActivityForResult(intentCapture, CAPTURE_REQUEST);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Ensures hasPermissions is non-null before the unboxing checks below.
        checkPermissions();

        // Position 0 is a camera holder only when permissions are held; onCreateViewHolder uses
        // the same test, so the cast matches.
        if (position == 0 && hasPermissions) {
            cameraView = (((CameraViewHolder) holder)).cameraView;
            cameraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchCamera();
                }
            });
        } else {
            // With the camera tile present, adapter position 3 reads cursor row 2; without it,
            // position 3 reads row 3.
            cursor.moveToPosition(position - (hasPermissions ? 1 : 0));

            File file = new File(cursor.getString(1));
            final Uri picture = Uri.fromFile(file);

            RequestCreator requestCreator =
                    Picasso.get()
                            .load(picture)
                            .error(R.drawable.bad_image)
                            .centerCrop()
                            .fit();

            requestCreator.into(((PhotoViewHolder) holder).photoView);
            ((PhotoViewHolder) holder).photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cursor is shared by every bind and may have moved since, so the click
                    // seeks again using the position captured at bind time.
                    cursor.moveToPosition(position - (hasPermissions ? 1 : 0));

                    File file = new File(cursor.getString(1));
                    final Uri picture = Uri.fromFile(file);
                    Intent intent = new Intent(context, FullscreenImageViewPagerActivity.class);
                    // Opens the pager on a one-element list holding just this image, starting at
                    // index 0.
                    intent.putExtra("IMAGE_INDEX", 0);
                    intent.putExtra("ACTIVITY_TYPE", 2);
                    intent.putExtra("TITLE", "Send Photo");
                    intent.putStringArrayListExtra("IMAGES", new ArrayList<String>() {{
                        add(picture.toString());
                    }});
                    ((Activity) context).startActivityForResult(intent, FULLSCREEN_REQUEST);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tiles are square and one third of the parent's measured width, which gives three per
        // row.
        final int width = parent.getMeasuredWidth() / 3;
        Boolean cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        Boolean photosPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        hasPermissions = (photosPermission && cameraPermission);

        RecyclerView.ViewHolder h;

        // getItemViewType gives type 0 only to position 0, so without permissions that position
        // falls back to a photo tile.
        if (viewType == 0 && hasPermissions) {
            View v = inflater.inflate(R.layout.recyclerview_gallery_camera_item, parent, false);
            v.setLayoutParams(new RecyclerView.LayoutParams(width, width));
            h = new CameraViewHolder(v);
            cameraHolder = h;
        } else {
            View v = inflater.inflate(R.layout.recyclerview_gallery_photo_item, parent, false);
            v.setLayoutParams(new RecyclerView.LayoutParams(width, width));
            h = new PhotoViewHolder(v);
        }

        return h;
    }

    public void pauseCamera() {
        stopCamera();
    }

    public void resumeCamera() {
        startCamera();
    }

    public void startCamera() {
        // Both guards keep start and stop from running twice on an already opened or closed
        // camera.
        if (cameraView != null && !cameraView.isCameraOpened()) {
            cameraView.start();
        }
    }

    public void stopCamera() {
        if (cameraView != null && cameraView.isCameraOpened()) {
            cameraView.stop();
        }
    }

    @Override
    public int getItemCount() {
        // The camera tile takes position 0 when the permissions are held.
        return cursor.getCount() + (checkPermissions() ? 1 : 0);
    }

    private boolean checkPermissions() {
        // Only do camera functionality if we've got photos permissions.
        if (hasPermissions == null) {
            Boolean cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            Boolean photosPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            hasPermissions = (photosPermission && cameraPermission);
        }
        return hasPermissions;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always type 0, even without permissions; onCreateViewHolder decides
        // whether that becomes a camera or a photo tile.
        return position == 0 ? 0 : 1;
    }
}
