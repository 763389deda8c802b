/*
 * onCreate opens the system chooser on a first start only, then observes the LiveData of the
 * PickedVideo model. The chooser's answer arrives in onActivityResult, which builds the asset with
 * createAsset on a worker thread and posts it to that LiveData. The observer, showAsset, keeps the
 * asset in a field, starts the preview and reveals Save, so save has an asset to work with.
 * Because the asset lives in the view model, a recreated activity gets it back from the observer
 * instead of opening a second chooser.
 */
package com.tellarel.theleague.activities.videoprofile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.databinding.VideoProfilePickerBinding;
import com.tellarel.theleague.db.LocalAssetForUpload;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.VideoUploadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Picks a video from the device (the platform's picker), previews it looping and muted, and on save
 * hands it on as a LocalAssetForUpload: the video and a thumbnail frame copied into the cache folder,
 * with its size, type and duration. With INPUT_ARGUMENT_KEY set the asset is returned to the caller
 * under "RESULT_VIDEO_URL" (an event's or a group's video, uploaded with it); otherwise it is
 * uploaded at once as the member's profile video.
 */
public class VideoPickerActivity extends AppCompatActivity {

    public static final String INPUT_ARGUMENT_KEY = "INPUT_ARGUMENT_KEY";
    public static final String RESULT_VIDEO_URL = "RESULT_VIDEO_URL";

    private static final int REQUEST_PICK_VIDEO = 1;

    private VideoProfilePickerBinding binding;
    private LocalAssetForUpload asset;
    /**
     * The same LiveData as PickedVideo.asset, fetched in onCreate. A worker thread writes it and
     * the main thread reads it.
     */
    private MutableLiveData<LocalAssetForUpload> pickedVideo;

    /** Keeps the picked video, also while it is still being copied, across a turn of the device. */
    public static class PickedVideo extends ViewModel {
        final MutableLiveData<LocalAssetForUpload> asset = new MutableLiveData<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoProfilePickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.videoPickerTitle.setText("Choose Video");
        binding.videoPickerSave.setText("Save");
        binding.videoPickerSave.setVisibility(View.GONE);
        binding.videoPickerBackButton.setOnClickListener(v -> finish());
        binding.videoPickerSave.setOnClickListener(v -> save());
        pickedVideo = new ViewModelProvider(this).get(PickedVideo.class).asset;

        // A recreated activity finds a saved state bundle and does not open the chooser again.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("video/*");
            startActivityForResult(Intent.createChooser(pick, "Select Video"), REQUEST_PICK_VIDEO);
        }
        // A LiveData hands a new observer its latest value, so after a turn of the device the
        // preview comes back at once.
        pickedVideo.observe(this, this::showAsset);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_VIDEO) {
            return;
        }
        // A cancelled chooser, or one that names no video, leaves nothing to preview, so the
        // activity closes.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        // The copy and the frame are made off the main thread; the preview is shown back on it (showAsset).
        Uri picked = data.getData();
        new Thread(() -> {
            try {
                // Uses postValue rather than setValue because this runs off the main thread. The
                // observer then receives the asset on the main thread.
                pickedVideo.postValue(createAsset(picked));
            } catch (Exception e) {
                Timber.e(e, "VideoPickerActivity: the picked video could not be read");
                // The snackbar and finish touch the UI, so they go back to the main thread.
                runOnUiThread(() -> {
                    LeagueApp.showSnackbar("The video could not be read");
                    finish();
                });
            }
        }).start();
    }

    private void showAsset(LocalAssetForUpload asset) {
        this.asset = asset;
        binding.videoPickerVideoView.setDataSource(asset.videoURL);
        binding.videoPickerVideoView.setLooping(true);
        binding.videoPickerVideoView.playMuted();
        binding.videoPickerSave.setVisibility(View.VISIBLE);
    }

    private LocalAssetForUpload createAsset(Uri uri) throws Exception {
        // One timestamp names both files, so a video and its thumbnail share a suffix, for example
        // video_1000.mp4 and video_thumbnail_1000.jpg.
        long now = System.currentTimeMillis();
        File video = new File(getCacheDir(), "video_" + now + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(video)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies up to 8192 bytes at a time until read returns -1 at the end of the stream.
            // The try block closes both streams even when the copy fails.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // Missing or unreadable values become 0 through parseInt instead of throwing. The
            // duration is in milliseconds.
            int duration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            String type = getContentResolver().getType(uri);

            File thumbnail = new File(getCacheDir(), "video_thumbnail_" + now + ".jpg");
            Bitmap frame = retriever.getFrameAtTime();
            // When the video yields no frame, no thumbnail file is written.
            if (frame != null) {
                try (OutputStream out = new FileOutputStream(thumbnail)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            // Height comes before width in this call. If the content resolver reports no type, the
            // asset's type is video/mp4.
            return new LocalAssetForUpload(video.getAbsolutePath(), thumbnail.getAbsolutePath(), height, width,
                    type != null ? type : "video/mp4", duration);
        } finally {
            // Released in finally, so the retriever is let go whether reading the metadata
            // succeeds or throws.
            retriever.release();
        }
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void save() {
        if (asset == null) {
            return;
        }
        // Stops the preview before the activity hands the video on or starts the upload.
        binding.videoPickerVideoView.stopPlayback();
        // With the flag set, the caller uploads the asset itself, so the asset only goes back in
        // the result.
        if (getIntent().getBooleanExtra(INPUT_ARGUMENT_KEY, false)) {
            Intent result = new Intent();
            result.putExtra(RESULT_VIDEO_URL, asset);
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        VideoUploadManager.getInstance().uploadAsset(new LeagueCallback<Object>(this, "Uploading Video") {
            @Override
            public void onRequestFailure(Call<Object> call, Throwable t) {
                // The activity stays open after a failure, so Save can be pressed again.
                LeagueApp.showSnackbar("The video could not be uploaded");
            }

            @Override
            public void onRequestResponse(Call<Object> call, Response<Object> response) {
                setResult(RESULT_OK);
                finish();
            }
        }, asset);
    }
}
