/*
 * Shows the photos of one Facebook album in a three-column grid and returns a cropped copy of the
 * tapped photo. onCreate reads the album name and id extras, and with an id calls loadPhotos. Its
 * asynchronous Graph request lands in onPhotosResponse, which fills photos and builds the grid.
 * Tapping a loaded thumbnail saves its bitmap into MediaStore through saveBitmap, and
 * launchCropper opens the cropper on that URI with an EXIF-derived rotation. onActivityResult
 * returns the cropped URI with RESULT_OK, which FacebookAlbumPickerActivity passes on to its own
 * caller.
 */
package com.tellarel.theleague.activities.facebook;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.gson.Gson;
import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.R;
import com.tellarel.theleague.util.ExifUtils;
import com.tellarel.theleague.util.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import logging.core.AppLog;
import n.e.i_2;

public class FacebookImagePickerActivity extends BaseActivity
{
	/**
	 * These are the intent extra keys FacebookAlbumPickerActivity fills when it opens this screen.
	 */
	public static final String EXTRA_ALBUM_NAME = "DATA_ARGUMENT_NAME";
	public static final String EXTRA_ALBUM_ID = "DATA_ARGUMENT_ID";
	private TextView titleView;
	private RecyclerView photoList;
	private final String graphUrl = "https://graph.facebook.com/";
	/**
	 * Replaced by onPhotosResponse and read by the adapter by position.
	 */
	private List<FacebookPhotoInfo> photos = new ArrayList<>();
	private String albumId;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.facebook_image_picker);

		ImageView backButton = (ImageView) findViewById(R.id.fb_image_back_button);
		backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked(view);
            }
        });
        photoList = (RecyclerView) findViewById(R.id.fb_image_recycler);
        // A missing album name falls back to the title "Album".
        String albumTitle = (getIntent().getStringExtra(EXTRA_ALBUM_NAME) == null) ?
                "Album" :
                getIntent().getStringExtra(EXTRA_ALBUM_NAME);
        albumId = getIntent().getStringExtra(EXTRA_ALBUM_ID);

		titleView = (TextView) findViewById(R.id.fb_image_title);

        titleView.setText(albumTitle);

		// Without an album id no request is made and the grid stays empty.
		if (albumId != null) {
			loadPhotos();
		}
	}

	private void loadPhotos()
	{
		// Requests the album's photos with no parameters Bundle and the current access token; the
		// reply goes to onPhotosResponse.
		new GraphRequest(
				AccessToken.getCurrentAccessToken(),
				"/" + albumId + "/photos",
				null,
				HttpMethod.GET,
				new GraphRequest.Callback() {
					public void onCompleted(GraphResponse response) {
	                    /* handle the result */
						onPhotosResponse(response);
					}
				}
		).executeAsync();
	}

	private Uri saveBitmap(Bitmap bitmapToSave) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		// insertImage writes the bitmap into the shared image store with the title "Title" and no
		// description. It returns a content URI string, or null when the insert fails, which
		// becomes a null Uri for the caller to check.
		String savedUrl = MediaStore.Images.Media.insertImage(getContentResolver(), bitmapToSave, "Title", null);
		return savedUrl == null ? null : Uri.parse(savedUrl);
	}

	private void onPhotosResponse(GraphResponse response)
	{
		FacebookPhotoInfoResponseWrapper results;
		if (response.getError() == null) {
			i_2 graphResults = response.getJSONObject();
			if (graphResults.w("data")) {
				results = new Gson().fromJson(graphResults.toString(), FacebookPhotoInfoResponseWrapper.class);
				// The list is replaced with the parsed data before the grid is rebuilt, since the
				// adapter reads this field.
				photos = results.data;
				showPhotoGrid();
			}
		} else {
			// On error the list is emptied, but no grid is built or rebuilt.
			AppLog.error("getAlbumInfo failure %s", response.getError().toString());
			photos = new ArrayList<>();
		}
	}

	private void onBackClicked(View view)
	{
		onBackPressed();
	}

	private void showPhotoGrid()
	{
		// A new adapter is set on each reply and reads photos live.
		photoList.setAdapter(new RecyclerView.Adapter() {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
                holder.position = position;
                ImageLoader.load(
                        graphUrl + photos.get(position).id + "/picture",
                        holder.photoView);
            }
            // Create new views (invoked by the layout manager)
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // create a new view
                View v = getLayoutInflater()
                        .inflate(R.layout.recyclerview_photo_item,
                                parent,
                                false);
                PhotoViewHolder holder = new PhotoViewHolder(v);
                return holder;
            }

            // Return the number of photos (invoked by the layout manager)
            @Override
            public int getItemCount() {
                return photos.size();
            }
        });

        // The grid layout and spacing are set up only the first time a grid is shown.
        if (photoList.getLayoutManager() == null) {
            // A span count of 3 gives three columns.
            LinearLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
            layoutManager.j3(RecyclerView.VERTICAL);
            photoList.setLayoutManager(layoutManager);
            photoList.n(new SpacingItemDecoration(10));
        }
	}

	public void launchCropper(Uri photoUri)
	{
		// Stays 0 if the EXIF rotation cannot be read, so the cropper opens without rotation.
		int requiredRotation = 0;
		try {
			requiredRotation = ExifUtils.getRequiredRotation(this, photoUri);
		} catch (Exception e) {
			AppLog.error("launchCropper could not determine selectedImage requiredRotation");
		}

		CropImage.activity(photoUri)
				.setGuidelines(CropImageView.Guidelines.ON)
				.g(1, 1)
				.w(requiredRotation)
				.N(this);
	}

    @Override
    protected void onActivityResult(int initializingRequestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(initializingRequestCode, resultCode, data);
        // 203: cropper request code, 204: cropper error result
        if (initializingRequestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The URI of the cropped image is returned as the result data.
                Uri resultUri = result.m();

                Intent resultData = new Intent();
                resultData.setData(resultUri);
                setResult(Activity.RESULT_OK, resultData);
                finish();
            } else if (resultCode == 204) {
                Exception error = result.getError();
                AppLog.error("Problem cropping photo, uploading original: %s",
                        error.getMessage() == null ? error.toString() : error.getMessage());
            }
        }
    }

    /**
     * Sets a bottom and right offset of spacing pixels on every cell and nothing on the top or
     * left. With 10, each photo gets a 10 px gap below it and to its right.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        SpacingItemDecoration(int spacing)
        {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = spacing;
            outRect.right = spacing;
        }
    }

	/**
	 * Listens for clicks on its own image view, so a tap acts on the bitmap currently shown in
	 * that cell.
	 */
	private class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		public ImageView photoView;
		public int position;

		PhotoViewHolder(View itemView)
		{
			super(itemView);
			photoView = (ImageView) itemView.findViewById(R.id.photo);
            photoView.setOnClickListener(this);
		}

        @Override
        public void onClick(View view) {
            // Only a BitmapDrawable can be saved; any other drawable, or none, makes the tap do
            // nothing.
            if (!(photoView.getDrawable() instanceof BitmapDrawable)) {
                return;
            }
            Bitmap drawableToSave = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            // Saves the bitmap as it is shown in the grid, not a new download, then hands its
            // store URI to the cropper.
            Uri toSend = saveBitmap(drawableToSave);
            if (toSend == null) {
                AppLog.error("Could not save selected photo to the image store");
                return;
            }
            launchCropper(toSend);
        }
    }
}
