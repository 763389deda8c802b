/*
 * Lists the signed-in user's Facebook photo albums and passes a chosen, cropped photo back to
 * whoever started this screen. On creation it finds its views and sends an asynchronous Graph API
 * request for each album's name and count. The callback keeps albums that hold at least one photo,
 * then either builds the list or shows a dialog. Tapping a row opens FacebookImagePickerActivity
 * for that album. When that screen returns RESULT_OK with a URI, this activity sets the same URI
 * as its own result and finishes, and dismissing any error or empty-list dialog leaves the screen
 * through onBackPressed.
 */
package com.tellarel.theleague.activities.auth.facebook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.gson.Gson;
import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.R;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.WrappedLinearLayoutManager;
import com.tellarel.theleague.util.PromptDialogs;

import java.util.ArrayList;

import org.json.JSONObject;

import timber.log.Timber;

public class FacebookAlbumPickerActivity extends BaseActivity
{
	/**
	 * Base of the Graph endpoint used for album thumbnail URLs. The album id and path are appended
	 * with no separator, so the trailing slash is needed.
	 */
	private final String graphUrl = "https://graph.facebook.com/";
	/**
	 * Tags the launch of the photo picker, so onActivityResult forwards results only from that
	 * screen.
	 */
	private final int requestCode = 101;

	/**
	 * Filtered albums that back the list adapter. Each response replaces this with a new list, so
	 * entries from an earlier load never carry over.
	 */
	private ArrayList<FacebookAlbumInfo> albums = new ArrayList<>();
	private RecyclerView albumRecycler;
	private ImageView backButton;
	private CircularProgressIndicator progressIndicator;

	/**
	 * Asks the Graph API for only the count and name fields of the user's albums, shows the
	 * spinner first and hands the reply to onAlbumsLoaded. If building the request throws, for
	 * example because getCurrentAccessToken returns null when no one is logged in, the spinner is
	 * hidden and the connect-error dialog is shown.
	 */
	private void requestAlbums()
	{
		try
		{
			Bundle params = new Bundle();
			params.putString("fields", "count, name");

			showProgress();
			new GraphRequest(
					AccessToken.getCurrentAccessToken(),
					"/" + AccessToken.getCurrentAccessToken().getUserId() + "/albums",
					params,
					HttpMethod.GET,
					response -> onAlbumsLoaded(response)
			).executeAsync();

		}
		catch (Exception | Error e)
		{
			hideProgress();
			showConnectError();
			Timber.e("FacebookAlbumPickerActivity on getAlbumInfo Failure %s", e.getMessage());
		}
	}

	private void hideProgress()
	{
		progressIndicator.setVisibility(View.GONE);
	}

	/**
	 * Parses the response with Gson into the wrapper and keeps only albums whose count is above
	 * zero. For example, counts 5, 0 and 2 give a two-row list, while all-zero counts leave it
	 * empty, so showAlbums shows the no-albums dialog instead.
	 */
	private void onAlbumsLoaded(final GraphResponse response)
	{
		albums = new ArrayList<>();
		if (response.getError() == null)
		{
			JSONObject object = response.getJSONObject();
			response.getJSONObject().toString();
			if (object.has("data"))
			{
				FacebookAlbumInfoResponseWrapper data = new Gson().fromJson(object.toString(), FacebookAlbumInfoResponseWrapper.class);

				if (data.albumData != null)
				{
					for (FacebookAlbumInfo album : data.albumData)
					{
						if (album.count > 0)
							albums.add(album);
					}
				}
				hideProgress();
				showAlbums();
			}
		}
		else
		{
			// On a Graph error the list is cleared and the user is asked to reconnect; dismissing
			// that dialog leaves the screen.
			Timber.i("getAlbumInfo failure %s", response.getError().toString());
			albums = new ArrayList<>();
			showConnectError();
			hideProgress();
		}
	}

	private void onBackClicked(View v)
	{
		onBackPressed();
	}

	/**
	 * Dialog dismissal callbacks ignore the id and close the picker without setting a result.
	 */
	private void onConnectErrorDismissed(String id)
	{
		onBackPressed();
	}

	private void onNoAlbumsDismissed(String id)
	{
		onBackPressed();
	}

	/**
	 * For an empty list this shows the no-albums dialog and stops. Otherwise it installs a fresh
	 * adapter over the current albums list.
	 */
	private void showAlbums()
	{
		if (albums.size() == 0)
		{
			this.showNoAlbums();
			return;
		}

		// Only the first call creates the layout manager, so later loads reuse it.
		if (albumRecycler.getLayoutManager() == null)
		{
			LinearLayoutManager layoutManager = new WrappedLinearLayoutManager("FBImagePicker", getApplicationContext());
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			albumRecycler.setLayoutManager(layoutManager);
		}

		albumRecycler.setAdapter(new RecyclerView.Adapter<FacebookAlbumPickerActivity.AlbumViewHolder>()
		{
			@Override
			@NonNull
			public FacebookAlbumPickerActivity.AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
			{
				View view = getLayoutInflater().inflate(R.layout.facebook_album_layout, parent, false);
				return new FacebookAlbumPickerActivity.AlbumViewHolder(view);
			}

			@Override
			public void onBindViewHolder(@NonNull FacebookAlbumPickerActivity.AlbumViewHolder holder, int position)
			{
				FacebookAlbumInfo album = albums.get(position);
				holder.bindTitle(album.name);
				holder.bindCount(album.count);
				// The thumbnail comes from the album's Graph picture edge; for example, album id
				// 123 becomes graphUrl followed by 123/picture?type=album.
				BitmapUtil.loadPhotoPicasso(FacebookAlbumPickerActivity.this.graphUrl + album.id + "/picture?type=album", holder.thumbView);
				holder.itemView.setOnClickListener((view) -> openAlbum(album, view));
			}

			// Passes the album name for the title and the id for the photo request. The outcome
			// comes back through onActivityResult tagged with requestCode.
			private void openAlbum(FacebookAlbumInfo album, View view)
			{
				Intent startAlbumPicker = new Intent(FacebookAlbumPickerActivity.this, FacebookImagePickerActivity.class);
				startAlbumPicker.putExtra(FacebookImagePickerActivity.EXTRA_ALBUM_NAME, album.name);
				startAlbumPicker.putExtra(FacebookImagePickerActivity.EXTRA_ALBUM_ID, album.id);
				startActivityForResult(startAlbumPicker, FacebookAlbumPickerActivity.this.requestCode);
			}

			@Override
			public int getItemCount()
			{
				return albums.size();
			}
		});
	}

	private void showConnectError()
	{
		showDialog(PromptDialogs.createOkPrompt(FacebookAlbumPickerActivity.this, "Couldn't connect to Facebook", "Please log out of Brightmoor and log back in through Facebook to use your Facebook photos.", "Got it!", this::onConnectErrorDismissed));
	}

	private void showNoAlbums()
	{
		showDialog(PromptDialogs.createOkPrompt(FacebookAlbumPickerActivity.this, "No Facebook Albums", "We couldn't find any albums on your Facebook account. Please check Facebook to ensure you have photos uploaded.", "Got it!", this::onNoAlbumsDismissed));
	}

	private void showProgress()
	{
		progressIndicator.setVisibility(View.VISIBLE);
	}

	/**
	 * Forwards the cropped image URI from the photo picker to this screen's caller and closes, so
	 * the caller gets a single result for the whole album-then-photo flow. If the URI is missing,
	 * it is only logged and the screen stays open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == this.requestCode)
		{
			Uri resultUri = data.getData();
			if (resultUri == null)
			{
				Timber.e("Cropped Images, but results are null");
				return;
			}
			Intent result = new Intent();

			result.setData(resultUri);
			setResult(RESULT_OK, result);
			finish();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_album_picker);
		this.albumRecycler = findViewById(R.id.fb_recycler);
		this.backButton = findViewById(R.id.fb_back_button);
		this.progressIndicator = findViewById(R.id.album_loading_progress_indicator);

		backButton.setOnClickListener(this::onBackClicked);

		// The views must be looked up before this call, because the request shows the spinner and
		// its callback fills albumRecycler.
		requestAlbums();
	}


	/**
	 * Holds one album row's title, photo count and thumbnail views, looked up once per inflated
	 * row.
	 */
	private class AlbumViewHolder extends RecyclerView.ViewHolder
	{
		View itemView;
		TextView titleView;
		TextView countView;
		ImageView thumbView;

		AlbumViewHolder(View itemView)
		{
			super(itemView);
			this.itemView = itemView;
			this.titleView = itemView.findViewById(R.id.fb_album_text);
			this.thumbView = itemView.findViewById(R.id.fb_album_image);
			this.countView = itemView.findViewById(R.id.fb_album_count);
		}

		public void bindCount(int count)
		{
			this.countView.setText(String.valueOf(count));
		}

		public void bindTitle(String title)
		{
			this.titleView.setText(title);
		}
	}
}
