/*
 * Lists the signed-in Facebook user's photo albums and passes a photo picked from one back to the
 * caller. onCreate wires the back button and calls loadAlbums, which sends an asynchronous Graph
 * API request for the albums' count and name. onAlbumsResponse parses the reply with Gson into
 * albums, keeping only albums with a positive count. showAlbums then binds them to a vertical
 * RecyclerView, or shows a dialog when none are left. Tapping a row opens
 * FacebookImagePickerActivity for that album, and onActivityResult forwards its URI with
 * RESULT_OK. Every error dialog leaves the screen through onBackPressed when dismissed.
 */
package com.tellarel.theleague.activities.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.tellarel.theleague.util.DialogUtils;
import com.tellarel.theleague.util.ImageLoader;
import com.tellarel.theleague.util.WrappedLinearLayoutManager;

import java.util.ArrayList;

import logging.core.AppLog;
import n.e.i_2;

public class FacebookAlbumPickerActivity extends BaseActivity
{
	private final String graphUrl = "https://graph.facebook.com/";
	/**
	 * Shared by onAlbumsResponse, which replaces it on each reply, and the adapter, which reads it
	 * by position each time it binds.
	 */
	private ArrayList<FacebookAlbumInfo> albums = new ArrayList<>();
	private RecyclerView albumList;
    private CircularProgressIndicator loadingIndicator;
	private ImageView backButton;
	/**
	 * Tags the launches of FacebookImagePickerActivity so onActivityResult can recognize their
	 * results.
	 */
	private final int requestCode = 101;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.facebook_album_picker);
		albumList = (RecyclerView) findViewById(R.id.fb_recycler);
		backButton = (ImageView) findViewById(R.id.fb_back_button);
        loadingIndicator = (CircularProgressIndicator) findViewById(R.id.album_loading_progress_indicator);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				onBackClicked(view);
			}
		});
		loadAlbums();
	}

	private void loadAlbums()
	{
		Bundle parameters;
		// The try covers only the synchronous setup. A null current access token throws at
		// getUserId and ends up in the connect-error dialog. Failures inside the asynchronous
		// callback are not caught here.
		try {
			parameters = new Bundle();
			// Only the count and name fields are requested; the count is what onAlbumsResponse
			// filters on.
			parameters.putString("fields", "count, name");
			showLoading();
			new GraphRequest(AccessToken.getCurrentAccessToken(),
			                 "/" + AccessToken.getCurrentAccessToken().getUserId() + "/albums",
			                 parameters,
			                 HttpMethod.GET,
			                 new GraphRequest.Callback() {
				                 public void onCompleted(GraphResponse response) {
					                 onAlbumsResponse(response);
				                 }
			                 }
			).executeAsync();
		} catch (Exception | Error e) {
			hideLoading();
			showConnectError();
			AppLog.error("FacebookAlbumPickerActivity on getAlbumInfo Failure %s", e.getMessage());
		}
	}

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

	private void onAlbumsResponse(GraphResponse response)
	{
		// Reset before parsing, so albums from an earlier reply never stay in the list.
		albums = new ArrayList<FacebookAlbumInfo>();
		FacebookAlbumInfoResponseWrapper results;
		if (response.getError() == null) {
			i_2 graphResults = response.getJSONObject();
			response.getJSONObject().toString();
			// Hiding the indicator and showing the list both happen only inside this branch; when
			// the check fails, neither runs.
			if (graphResults.w("data")) {
				// Gson maps the whole reply onto the wrapper, whose data list holds the albums.
				results = new Gson().fromJson(graphResults.toString(), FacebookAlbumInfoResponseWrapper.class);
				if (results.data != null) {
					for (FacebookAlbumInfo albumInfo : results.data) {
						// Albums with a count of zero are dropped: counts [5, 0, 2] keep the first
						// and third albums.
						if (albumInfo.count > 0) {
							albums.add(albumInfo);
						}
					}
				}

				hideLoading();
				showAlbums();
			}
		} else {
			AppLog.info("getAlbumInfo failure %s", response.getError().toString());
			albums = new ArrayList<>();
			showConnectError();
			hideLoading();
		}
	}

	private void onBackClicked(View view)
	{
		onBackPressed();
	}

	private void showAlbums()
	{
		// An empty list, including one left empty by the count filter, shows a dialog whose
		// dismissal goes back.
		if (albums.size() == 0) {
			showNoAlbumsError();
			return;
		}

		// The layout manager is created only on the first call; later calls keep the existing one.
		if (albumList.getLayoutManager() == null) {
			LinearLayoutManager layoutManager = new WrappedLinearLayoutManager("FBImagePicker", getApplicationContext());
			layoutManager.j3(RecyclerView.VERTICAL);
			albumList.setLayoutManager(layoutManager);

		}
		// A new adapter is set on every call. It reads the albums field live, so it always
		// reflects the latest reply.
		albumList.setAdapter(new RecyclerView.Adapter() {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
                // Captured as final so the click listener below opens the album this row was bound
                // to.
                final FacebookAlbumInfo album = albums.get(position);

                holder.setTitle(album.name);
                holder.setCount(album.count);
                // The thumbnail comes from graphUrl + album id + "/picture?type=album".
                ImageLoader.load(graphUrl + album.id + "/picture?type=album",holder.thumbnail);

                holder.rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openAlbum(album, view);
                    }
                });
            }

            private void openAlbum(FacebookAlbumInfo album, View view) {
                Intent intent = new Intent(FacebookAlbumPickerActivity.this, FacebookImagePickerActivity.class);
                intent.putExtra(FacebookImagePickerActivity.EXTRA_ALBUM_NAME, album.name);
                intent.putExtra(FacebookImagePickerActivity.EXTRA_ALBUM_ID, album.id);
                // Started for a result with requestCode, so the chosen photo returns through
                // onActivityResult.
                startActivityForResult(intent, requestCode);
            }

            // Create new views (invoked by the layout manager)
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // create a new view
                View v = getLayoutInflater()
                        .inflate(R.layout.facebook_album_layout,
                                parent,
                                false);
                AlbumViewHolder holder = new AlbumViewHolder(v);
                return holder;
            }

            // Return the number of albums (invoked by the layout manager)
            @Override
            public int getItemCount() {
                return albums.size();
            }
        });
	}

	private void onNoAlbumsDismissed(String typedMessage)
	{
		onBackPressed();
	}

	private void onErrorDismissed(String typedMessage)
	{
		onBackPressed();
	}

	private void showConnectError()
	{
		// Dismissing this dialog calls onErrorDismissed, which leaves through onBackPressed.
		AlertDialog dialog = DialogUtils.createAlertDialog(FacebookAlbumPickerActivity.this, "Couldn't connect to Facebook", "Please log out of Meetly and log back in through Facebook to use your Facebook photos.", "Got it!", typedMessage -> onErrorDismissed(typedMessage));
		showAlertDialog(dialog);
	}

	private void showNoAlbumsError()
	{
		AlertDialog dialog = DialogUtils.createAlertDialog(FacebookAlbumPickerActivity.this, "No Facebook Albums", "We couldn't find any albums on your Facebook account. Please check Facebook to ensure you have photos uploaded.", "Got it!", typedMessage -> onNoAlbumsDismissed(typedMessage));
		showAlertDialog(dialog);
	}

	private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int initiatingRequestCode, int resultCode, @Nullable Intent data)
	{
		super.onActivityResult(initiatingRequestCode, resultCode, data);
		// Only RESULT_OK results from this activity's own launches are handled; any other result
		// leaves this screen open.
		if (resultCode == Activity.RESULT_OK && initiatingRequestCode == requestCode) {
			Uri resultUri = data.getData();
			if (resultUri == null) {
				AppLog.error("Cropped Images, but results are null");
				return;
			}
			// A fresh intent carrying only the URI is returned, not the child's intent.
			Intent resultData = new Intent();
			resultData.setData(resultUri);
			setResult(Activity.RESULT_OK, resultData);
			finish();
		}
	}

    /**
     * Holds the views of one album row; rowView is the whole item and takes the click.
     */
    private class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView countText;
        ImageView thumbnail;
        View rowView;
        AlbumViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;
            titleText = (TextView) itemView.findViewById(R.id.fb_album_text);
            thumbnail = (ImageView) itemView.findViewById(R.id.fb_album_image);
            countText = (TextView) itemView.findViewById(R.id.fb_album_count);
        }

        public void setCount(int count)
        {
            // Converted to a String first, because setText(int) would treat the number as a string
            // resource id.
            countText.setText(String.valueOf(count));
        }

        public void setTitle(String title)
        {
            titleText.setText(title);
        }
    }
}
