/*
 * Shows the photos of one Facebook album in a three-column grid and returns a square crop of the
 * photo the user taps. onCreate reads the album name and id from the launching intent and, when an
 * id is present, requests the album's photos through the Graph API. The response is parsed with
 * Gson into the photos list that the grid adapter reads. Tapping a cell takes the bitmap already
 * shown in it, writes it to the device media store and opens the cropper on the resulting URI.
 * When the cropper returns RESULT_OK, the cropped URI becomes this activity's result and the
 * activity finishes.
 */
package com.tellarel.theleague.activities.auth.facebook;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.ImageRotation;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class FacebookImagePickerActivity extends BaseActivity
{
	/**
	 * Intent keys the album list uses when it starts this screen. The name only sets the title,
	 * while the id drives the photo request.
	 */
	public static final String EXTRA_ALBUM_NAME = "DATA_ARGUMENT_NAME";
	public static final String EXTRA_ALBUM_ID = "DATA_ARGUMENT_ID";
	private final String graphUrl = "https://graph.facebook.com/";
	private RecyclerView photoRecycler;
	private List<FacebookPhotoInfo> photos = new ArrayList<>();
	private TextView titleView;
	private String albumId;


	/**
	 * Asks for the album's photos with no extra parameters, and the callback runs onPhotosLoaded.
	 */
	private void requestPhotos()
	{
		new GraphRequest(
				AccessToken.getCurrentAccessToken(),
				"/" + albumId + "/photos",
				null,
				HttpMethod.GET,
				response -> onPhotosLoaded(response)
		).executeAsync();
	}

	/**
	 * Stores the bitmap through MediaStore.Images.Media.insertImage, which returns the new item's
	 * URI as a string, or null if the insert fails. A null is passed on, so the tap handler stops
	 * instead of launching the cropper.
	 */
	private Uri saveBitmapToUri(Bitmap image)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), image, "Title", null);
		Uri returnUri = path == null ? null : Uri.parse(path);
		return returnUri;
	}

	/**
	 * On success the Gson-parsed photo list replaces photos and the grid is rebuilt. On a Graph
	 * error the list is only cleared and the error logged.
	 */
	private void onPhotosLoaded(final GraphResponse response)
	{
		if (response.getError() == null)
		{
			JSONObject object = response.getJSONObject();
			if (object.has("data"))
			{
				FacebookPhotoInfoResponseWrapper f = new Gson()
						.fromJson(object.toString(), FacebookPhotoInfoResponseWrapper.class);

				photos = f.photoData;
				showPhotoGrid();
			}
		}
		else
		{
			Timber.e("getAlbumInfo failure %s", response.getError().toString());
			photos = new ArrayList<>();
		}
	}

	private void onBackClicked(View v)
	{
		onBackPressed();
	}

	/**
	 * Every load sets a new adapter, but the grid layout manager and spacing decoration are added
	 * only while no layout manager exists. This keeps repeated calls from stacking extra
	 * decorations and widening the gaps.
	 */
	private void showPhotoGrid()
	{
		this.photoRecycler.setAdapter(new RecyclerView.Adapter<FacebookImagePickerActivity.PhotoViewHolder>()
		{
			@Override
			@NonNull
			public FacebookImagePickerActivity.PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
			{
				View photoView = getLayoutInflater().inflate(R.layout.recyclerview_photo_item, parent, false);
				return new FacebookImagePickerActivity.PhotoViewHolder(photoView);
			}

			@Override
			public void onBindViewHolder(@NonNull final FacebookImagePickerActivity.PhotoViewHolder holder, @SuppressLint("RecyclerView") int position)
			{
				holder.position = position;
				// Each cell loads the photo's Graph picture edge; for example, photo id 456 gives
				// graphUrl followed by 456/picture.
				String url = FacebookImagePickerActivity.this.graphUrl + photos.get(position).id + "/picture";
				BitmapUtil.loadPhotoPicasso(url, holder.photoView);
			}

			@Override
			public int getItemCount()
			{
				return photos.size();
			}
		});

		if (this.photoRecycler.getLayoutManager() == null)
		{

			LinearLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			this.photoRecycler.setLayoutManager(layoutManager);

			// The spacing is in raw pixels, not dp, so the visible gap changes with screen
			// density.
			int spacingInPixels = 10;
			this.photoRecycler.addItemDecoration(new FacebookImagePickerActivity.SpacingItemDecoration(spacingInPixels));
		}
	}

	/**
	 * Opens the cropper with guidelines and a fixed 1:1 aspect ratio. The starting rotation comes
	 * from ImageRotation; if that lookup throws, the rotation stays 0 and cropping still starts.
	 * The cropper's result arrives in onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
	 */
	public void launchCropper(final Uri uri)
	{
		int requiredRotation = 0;
		try
		{
			requiredRotation = ImageRotation.getRotationFromUri(this, uri);
		}
		catch (Exception ex)
		{
			Timber.e("launchCropper could not determine selectedImage requiredRotation");
		}
		CropImage.activity(uri)
				.setGuidelines(CropImageView.Guidelines.ON)
				.setAspectRatio(1, 1)
				.setInitialRotation(requiredRotation)
				.start(FacebookImagePickerActivity.this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// 203: result of the crop activity
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
		{
			// Read before the result code is checked, because both the success branch and the
			// error branch use it.
			CropImageView.CropResult result = CropImage.getActivityResult(data);
			if (resultCode == RESULT_OK)
			{
				Uri resultUri = result.getUri();

				Intent cropResult = new Intent();
				cropResult.setData(resultUri);
				setResult(RESULT_OK, cropResult);
				finish();
			}
			// 204: the crop activity reported an error
			else if (resultCode == 204)
			{
				Exception error = result.getError();
				// Falls back to the exception's toString when it carries no message, so the log
				// line still has text.
				String errorString = error.getMessage() == null ? error.toString() : error.getMessage();
				Timber.e("Problem cropping photo, uploading original: %s", errorString);
			}
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_image_picker);
		ImageView backButton = findViewById(R.id.fb_image_back_button);
		backButton.setOnClickListener(this::onBackClicked);
		photoRecycler = findViewById(R.id.fb_image_recycler);
		// A missing album name shows the title "Album". A missing id skips the request and leaves
		// the grid empty.
		String title = getIntent().getStringExtra(EXTRA_ALBUM_NAME) == null ? "Album" : getIntent().getStringExtra(EXTRA_ALBUM_NAME);
		albumId = getIntent().getStringExtra(EXTRA_ALBUM_ID);
		titleView = findViewById(R.id.fb_image_title);
		titleView.setText(title);
		if (albumId != null)
		{
			requestPhotos();
		}
	}

	/**
	 * Listens on the image view rather than the whole cell, and stores the bind position in
	 * position.
	 */
	private class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		public int position;
		public ImageView photoView;

		PhotoViewHolder(View itemView)
		{
			super(itemView);
			this.photoView = itemView.findViewById(R.id.photo);
			this.photoView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view)
		{
			// Uses the bitmap Picasso already placed in the view, so a tap on a cell that holds no
			// BitmapDrawable yet does nothing.
			Drawable selectedPhoto = this.photoView.getDrawable();
			if (!(selectedPhoto instanceof BitmapDrawable)) return;
			Bitmap bitmap = ((BitmapDrawable) selectedPhoto).getBitmap();
			Uri uriToImage = saveBitmapToUri(bitmap);
			if (uriToImage == null) return;
			launchCropper(uriToImage);
		}
	}

	/**
	 * Adds space only below and to the right of each cell. With 10 pixels, the three cells in a
	 * row sit 10 pixels apart and each row has 10 pixels under it, while the left edge gets none.
	 */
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
			outRect.bottom = this.spacing;
			outRect.right = this.spacing;
		}
	}

}
