/*
 * Lets the user pick one of their recent Instagram photos, crop it to a square, and return the
 * cropped image uri to the caller. On first creation it launches InstagramWebViewAuthActivity for
 * an OAuth code; when that result arrives, the code is sent to the API to fetch recent photo URLs,
 * which fill a three-column grid. Tapping a loaded photo writes its bitmap to the device gallery
 * through MediaStore and hands that uri to the cropper, whose result becomes this activity's
 * RESULT_OK data. The URL list is kept in saved state so a recreated activity rebuilds the grid
 * without authenticating again.
 */
package com.tellarel.theleague.activities.instagram;

import timber.log.Timber;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.InstagramPhotoResults;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.BitmapUtil;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.OutputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class InstagramImagePickerActivity extends BaseActivity
{
    /**
     * Request code for the auth screen; the cropper's result is matched as 203 in
     * onActivityResult.
     */
    private static final int REQUEST_INSTAGRAM_AUTH = 100;
    private static final String STATE_PHOTO_URLS = "state_photo_urls";
    private RecyclerView recyclerView;

    /**
     * Starts empty so the adapter reports zero items before loading; replaced as a whole on load
     * or restore.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();

    // Saves the bitmap to the gallery and returns its uri, or null on failure
    private @Nullable Uri saveImageToGallery(Bitmap bitmap) {
        ContentResolver contentResolver = getContentResolver();
        try {
            ContentValues contentValues = new ContentValues();
            // Title and description are fixed strings; the MIME type matches the JPEG compression
            // below.
            contentValues.put(MediaStore.Images.Media.TITLE, "Title");
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, "Desc");
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // insert creates an empty gallery entry whose content stream is then written with the
            // bitmap.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream imageOut = contentResolver.openOutputStream(uri);
            try {
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
            } finally {
                // Closed in finally so the stream is released even when compress throws.
                imageOut.close();
            }
            return uri;
        } catch (Exception e) {
            Timber.e(String.format("InstagramImagePickerActivity.getImageUri Error getting uri for image, (%s)", e.getMessage()));
            return null;
        }
    }

    private void loadRecentPhotos(String instagramOauthCode)
    {
        // The failure handler is empty, so a failed request leaves the grid as it was.
        CurrentSession.getAPIImpl().getRecentInstagramPhotos(instagramOauthCode).enqueue(new LeagueCallback<InstagramPhotoResults>()
        {
            @Override
            public void onRequestFailure(Call<InstagramPhotoResults> call, Throwable t)
            {

            }

            @Override
            public void onRequestResponse(Call<InstagramPhotoResults> call, Response<InstagramPhotoResults> response)
            {
                // A null body leaves the current list and grid unchanged.
                if (response.body() == null) return;

                photoUrls = response.body().getPhotoUrls();
                showPhotos();
            }
        });
    }

    private void showPhotos()
    {
        // Each call installs a new adapter that reads the photoUrls field at bind time, so it
        // reflects whichever list was assigned last.
        recyclerView.setAdapter(new RecyclerView.Adapter()
        {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
            {
                PhotoViewHolder photoHolder = (PhotoViewHolder)holder;
                // The position is stored on the holder, but onClick works from the image view's
                // current drawable, not this index.
                photoHolder.position = position;

                String photoUrl = photoUrls.get(position);
                BitmapUtil.loadPhotoPicasso(photoUrl, photoHolder.photoView);

            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
            {
                View inflatedView = getLayoutInflater().inflate(R.layout.recyclerview_photo_item, parent, false);
                return new PhotoViewHolder(inflatedView);
            }

            @Override
            public int getItemCount()
            {
                return photoUrls.size();
            }
        });

        // The layout manager and spacing decoration are added only on the first call, so repeated
        // calls do not stack extra spacing.
        if (recyclerView.getLayoutManager() == null)
        {
            // GridLayoutManager extends LinearLayoutManager; three spans laid out vertically.
            LinearLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpacingItemDecoration(10));
        }
    }

    private void launchInstagramAuth()
    {
        Intent intent = new Intent(this, InstagramWebViewAuthActivity.class);
        startActivityForResult(intent, REQUEST_INSTAGRAM_AUTH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled auth or crop, skips the switch and
        // reaches finish at the end, closing the picker.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case REQUEST_INSTAGRAM_AUTH:
                    // Missing data or a missing code closes the picker without setting a result.
                    if (data == null)
                    {
                        finish();
                        return;
                    }

                    String oauthCode = data.getStringExtra(InstagramWebViewAuthActivity.EXTRA_RETURN_OAUTH_CODE_KEY);
                    if (oauthCode == null)
                    {
                        finish();
                        return;
                    }

                    // Returns without finishing so the picker stays open while the photos load.
                    loadRecentPhotos(oauthCode);
                    return;

                case 203: // cropper result
                    // getActivityResult unpacks the cropper's data; its uri is passed back as this
                    // activity's result data.
                    Uri cropResultUri = CropImage.getActivityResult(data).getUri();

                    // Return the cropped image uri to the calling activity.
                    Intent imageIntent = new Intent();
                    imageIntent.setData(cropResultUri);
                    setResult(RESULT_OK, imageIntent);
                    // break, unlike the other cases' return, falls through to finish, closing the
                    // picker with the cropped image.
                    break;

                default:
                    // An OK result for any other request code leaves the picker open.
                    return;
            }
        }

        finish();
    }

    // boilerplate app methods
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.instagram_image_picker);

        // back button
        ImageView backButton = findViewById(R.id.ig_image_back_button);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                InstagramImagePickerActivity.this.onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.ig_image_recycler);

        // Auth starts on first creation. The grid fills only after a code comes back, and a
        // recreated activity shows the photos it already had.
        if (savedInstanceState == null)
        {
            // Only a fresh start launches auth; a recreated activity relies on the saved URL list
            // instead.
            launchInstagramAuth();
        }
        else
        {
            ArrayList<String> savedUrls = savedInstanceState.getStringArrayList(STATE_PHOTO_URLS);
            // When a list was saved, even an empty one, the grid is rebuilt from it and auth is
            // not launched again.
            if (savedUrls != null)
            {
                photoUrls = savedUrls;
                showPhotos();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the current list, which is still empty if the photos had not arrived yet.
        outState.putStringArrayList(STATE_PHOTO_URLS, photoUrls);
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public ImageView photoView;
        public int position;

        PhotoViewHolder(View itemView)
        {
            super(itemView);

            photoView = itemView.findViewById(R.id.photo);
            // The holder is its own click listener, so each cell handles its own taps.
            photoView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Taps are ignored until the photo has finished loading as a bitmap.
            if (!(photoView.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)photoView.getDrawable()).getBitmap();
            if (bitmap == null) return;

            // The bitmap is written to the gallery first because the cropper takes a uri, not a
            // bitmap.
            Uri uri = saveImageToGallery(bitmap);
            if (uri == null) return;

            startCrop(uri);
        }
    }

    /**
     * launch cropper activity
     */
    public void startCrop(Uri uri)
    {
        // A 1:1 aspect ratio gives a square crop with guidelines shown; the cropper reports back
        // through this activity's onActivityResult.
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1).start(this);
    }

    public class SpacingItemDecoration extends RecyclerView.ItemDecoration
    {
        private final int spacing;

        SpacingItemDecoration(int spacing)
        {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
        {
            // Only the right and bottom edges get spacing; RecyclerView passes a zeroed rect, so
            // left and top stay 0.
            outRect.right = outRect.bottom = spacing;
        }
    }
}
