/*
 * Builds a screen for creating a group: setupViews wires a name, an optional URL, a description
 * and, when a global setting allows, a media picker. On save, saveGroup validates the text, sends
 * a createEvent request, and afterEventCreated then chooses between an image upload, a video
 * upload or finishing straight away. The picker results land in onActivityResult, which stores
 * selectedMediaUri and selectedVideo for the upload step to read later. onGroupCreated sets
 * groupCreated, and onBackPressed uses that flag to return RESULT_OK and resync events and groups
 * before finishing.
 */
package com.tellarel.theleague.activities.customevent;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.videoprofile.VideoPickerActivity;
import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.db.LocalAssetForUpload;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.MessagesManager;
import com.tellarel.theleague.network.VideoUploadManager;
import com.tellarel.theleague.prompts.StyledDialog;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.logging.AppEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The request codes 101 and 102 tell the two picker results apart in onActivityResult, and 1 tags
 * the storage permission request.
 */
public class CustomGroupActivity extends BaseActivity {
    private static final int pickImageRequestCode = 101;
    private static final int pickVideoRequestCode = 102;
    private static final int permissionRequestCode = 1;
    private static String screenName = "group_creation";

    /**
     * Set only in onGroupCreated, and read by onBackPressed to choose the result and whether to
     * sync.
     */
    private boolean groupCreated = false;

    private View saveButton;
    private EditText groupNameInput;
    private EditText urlInput;
    private EditText descriptionInput;
    private ImageView mediaPreview;
    /**
     * For an image this is the picked content URI; for a video it is a file URI built from the
     * video's imageURL, which serves as the preview.
     */
    private Uri selectedMediaUri;
    private LocalAssetForUpload selectedVideo;

    private void saveGroup() {
        // The button stays disabled during the request so repeated taps don't send duplicate
        // creates. It is re-enabled only on a validation failure or a request failure; on success
        // the screen finishes.
        saveButton.setEnabled(false);

        // Collect the inputs
        String groupName = groupNameInput.getText().toString();
        // The URL is optional and goes out unchecked, even when empty.
        String url = urlInput.getText().toString();
        String description = descriptionInput.getText().toString();

        // Do basic validation. For now, we will just make sure the name and description are set
        if (groupName.trim().isEmpty() || description.trim().isEmpty()) {
            Dialog dialog = PromptDialogs.createOkPrompt(this, "Missing Information", "Please fill out all required fields", "OK", null);
            showDialog(dialog);
            saveButton.setEnabled(true);
            return;
        }

        // Create a group object
        Event group = new Event();
        group.is_group = true;
        group.url = url;
        group.name = groupName;
        group.description = description;
        group.isPhotoEnabled = true;
        group.member_created = false;
        // event_id is null in the request; the uploads that follow use the event_id of the group
        // in the response body instead.
        group.event_id = null;
        group.most_recent_message = null;

        showProgress("Creating Group...");

        LeagueApp.logEvent(new AppEvent(screenName, "tapped_save_group"));
        // Kick off the request
        CurrentSession.getAPIImpl().createEvent(group).enqueue(new LeagueCallback<Event>() {
            @Override
            public void onRequestFailure(Call<Event> call, Throwable t) {
                dismissProgressHud();
                Dialog dialog = PromptDialogs.createOkPrompt(CustomGroupActivity.this, "Create Event Failed", t.getMessage(), "OK", null);
                showDialog(dialog);
                saveButton.setEnabled(true);
            }

            @Override
            public void onRequestResponse(Call<Event> call, Response<Event> response) {
                // The group from the server, not the local object, is passed on, so the uploads
                // get its event_id.
                Event group = response.body();
                afterEventCreated(group);
            }

        });
    }

    void afterEventCreated(Event group) {
        // Whenever selectedVideo is non-null the video branch is taken, whichever picker ran last.
        // With no media at all, the flow goes straight to the success dialog.
        if (selectedVideo != null || selectedMediaUri != null) {
            if (selectedVideo != null) {
                uploadMedia(group,false);
            } else if (selectedMediaUri != null) {
                uploadMedia(group, true);
            }
        } else {
            onGroupCreated(group);
        }
    }

    void uploadMedia(Event group, boolean isImage) {
        // decodeImage calls its consumer synchronously, so loaded[0] is already final when it is
        // checked below. A one-element array is used because the lambda can't assign a local
        // variable.
        boolean[] loaded = {false};
        // selectedMediaUri is decoded in both cases, so for a video the thumbnail file is decoded.
        // If it decodes, uploadImage runs with isImage passed through to the callback.
        decodeImage(selectedMediaUri, (bitmap, body) -> {
            loaded[0] = true;
            uploadImage(group, isImage, bitmap, body);
        });
        // The consumer never ran because decoding failed or gave null. An image flow then ends
        // with the success dialog, and a video flow moves on to the video upload.
        if (!loaded[0]) {
            if (isImage) {
                onGroupCreated(group);
            } else {
                uploadVideo(group);
            }
        }
    }

    private void uploadImage(Event group, boolean isImage, Bitmap bitmap, RequestBody body) {
        // The photo is attached to the server's event_id. Continuation after the upload is left to
        // ImageUploadCallback, which gets the isImage flag and the group.
        CurrentSession.getAPIImpl().uploadEventPhoto(group.event_id, body)
                .enqueue(new ImageUploadCallback(this, this, "Uploading Image", isImage, group));
    }

    void uploadVideo(Event group) {
        VideoUploadCallback cb = new VideoUploadCallback(this, this,  "Uploading Video", group);
        // VideoUploadManager receives the picked video asset together with the created group.
        VideoUploadManager.getInstance().uploadAsset(cb, selectedVideo, group);
    }

    void onGroupCreated(Event group) {
        dismissProgressHud();

        groupCreated = true;
        // Both the Continue button and dismissing the dialog lead to onBackPressed, so either way
        // the activity finishes with groupCreated already true.
        Dialog dialog = PromptDialogs.createOkPrompt(this, "Success", String.format("You’ve successfully created '%s'", group.name), "Continue", this::finishAfterDialog);
        dialog.setOnDismissListener(this::finishOnDismiss);
        showDialog(dialog);
    }

    private void finishAfterDialog(String s) {
        onBackPressed();
    }

    private void finishOnDismiss(DialogInterface dialogInterface) {
        onBackPressed();
    }

    private void pickImageFromGallery() {
        // The permission request doesn't block; the picker intent starts right after it without
        // waiting for the user's answer.
        requestStoragePermission();

        LeagueApp.logEvent(new AppEvent(screenName, "tapped_camera_roll"));
        Intent getImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getImageIntent.setType("image/*");
        startActivityForResult(getImageIntent, pickImageRequestCode);
    }

    private void openVideoPicker() {
        requestStoragePermission();

        LeagueApp.logEvent(new AppEvent(screenName, "tapped_add_video"));
        Intent pickerIntent = new Intent(this, VideoPickerActivity.class);
        // The true value under VideoPickerActivity.INPUT_ARGUMENT_KEY configures the picker;
        // onActivityResult reads the chosen asset from the "RESULT_VIDEO_URL" extra.
        pickerIntent.putExtra(VideoPickerActivity.INPUT_ARGUMENT_KEY, true);
        startActivityForResult(pickerIntent, pickVideoRequestCode);
    }

    /**
     * The callback decodeImage uses to hand back both the decoded bitmap and an upload body built
     * from it.
     */
    public interface BitmapConsumer
    {
        void onImageLoaded(Bitmap bitmap, RequestBody body);
    }

    private void decodeImage(Uri selectedImage, BitmapConsumer onImageLoaded) {
        try
        {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;

            // The full bitmap is loaded through the content resolver. Any exception, such as an
            // unreadable URI, is caught below and printed, and the consumer is not called.
            Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
            if (bmp != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                RequestBody body = RequestBody.create(MediaType.parse("image/*"), byteArray);
                onImageLoaded.onImageLoaded(bmp, body);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMediaOptions() {
        StyledDialog dialog = new StyledDialog(this);
        dialog.addPrimaryButton("Camera Roll", this::onCameraRollOption);
        dialog.addPrimaryButton("Add a Video", this::onAddVideoOption);
        // Passing null gives the cancel button its default text, and cancelling just closes the
        // sheet.
        dialog.showCancelButtonWithText(null);
        dialog.show();
    }

    private void setupViews() {
        // Setup the save button
        saveButton = findViewById(R.id.add_group_save_button);
        saveButton.setOnClickListener(this::onSaveClicked);

        // Setup the Info section
        View infoSection = findViewById(R.id.add_group_info_header);
        TextView headerLeft = infoSection.findViewById(R.id.text);
        headerLeft.setText("Info");

        // Setup the name input
        View nameView = findViewById(R.id.add_group_info_name);
        // Each form row is an included layout with the same R.id.text and R.id.editText children,
        // so the lookups are scoped to the row view and headerLeft is reused for each label.
        headerLeft = nameView.findViewById(R.id.text);
        headerLeft.setText("Name");

        groupNameInput = nameView.findViewById(R.id.editText);
        groupNameInput.setHint("Your group's name");
        groupNameInput.setText("");

        // Setup the url input
        View urlView = findViewById(R.id.add_group_info_url);
        headerLeft = urlView.findViewById(R.id.text);
        headerLeft.setText("URL");

        urlInput = urlView.findViewById(R.id.editText);
        urlInput.setHint("A website for more info (Optional)");
        urlInput.setText("");

        // setup description
        View descriptionView = findViewById(R.id.add_group_description_header);
        headerLeft = descriptionView.findViewById(R.id.text);
        headerLeft.setText(R.string.description);
        descriptionInput = findViewById(R.id.add_group_description);

        // Setup the video or image section
        if (CurrentSession.getGlobalSettings().isEventCreationAddImageEnabled) {
            View videoView = findViewById(R.id.add_group_video_image_header);
            headerLeft = videoView.findViewById(R.id.text);
            headerLeft.setText("Add Image or Video");
            mediaPreview = findViewById(R.id.add_group_add_video);
            mediaPreview.setOnClickListener(this::onAddMediaClicked);
        }
    }

    private void onCameraRollOption(String text) {
        pickImageFromGallery();
    }

    private void onAddVideoOption(String text) {
        openVideoPicker();
    }

    private void onSaveClicked(View view) {
        saveGroup();
    }

    private void onAddMediaClicked(View view) {
        showMediaOptions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the earlier selection as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                selectedMediaUri = data.getData();

                //Tell Glide to ignore cached version
                RequestBuilder load = Glide.with(this).asBitmap().load(selectedMediaUri).signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));
                BitmapUtil.loadBlurredGlide(load, mediaPreview);
                // After the blurred Glide load starts, the plain URI is also set on the view
                // directly.
                mediaPreview.setImageURI(selectedMediaUri);
            } else if (requestCode == pickVideoRequestCode) {
                selectedVideo = (LocalAssetForUpload) data.getSerializableExtra("RESULT_VIDEO_URL");
                // Only the video's imageURL becomes the preview and decode source; the asset
                // itself stays in selectedVideo for uploadVideo.
                selectedMediaUri = Uri.fromFile(new File(selectedVideo.imageURL));

                //Tell Glide to ignore cached version
                RequestBuilder load = Glide.with(this).asBitmap().load(selectedMediaUri).signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));
                BitmapUtil.loadBlurredGlide(load, mediaPreview);
            }
        }
    }

    private void openAppSettings(String text) {
        // A "package:" URI with this app's package name opens the app's own system details page,
        // where the user can grant the permission.
        Uri myAppSettings = Uri.fromParts( "package", getPackageName(), null );
        Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS, myAppSettings );
        startActivity( intent );
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Without a created group, the result is not set here, so the caller gets Android's
        // default cancelled result.
        if (groupCreated) {
            setResult(RESULT_OK, new Intent());

            // Sync the groups so we can get the new group info
            MessagesManager.getInstance().syncEventsAndGroups();
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this redirects to login, the method returns before any layout or views are set up.
        if (redirectToLoginIfNeeded()) {
            return;
        }

        // The flag is reset so a new instance always starts with no created group.
        groupCreated = false;
        setContentView(R.layout.custom_group_fragment);

        setupViews();

        // Setup the back button
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void showPermissionRationale(String title, String message) {
        // Here "Settings" opens the app details page and "Deny" only closes the dialog.
        Dialog dialog = PromptDialogs.createPromptWithStringCallback(this, title, message, "Settings", "Deny", this::openAppSettings);
        dialog.show();
    }

    private void requestStoragePermission() {
        // We will request read storage permission at this point
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        // Nothing happens when the permission is already granted.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            // A rationale is shown instead of the system prompt only after an earlier denial, as
            // reported by shouldShowRequestPermissionRationale. In that case no request is made,
            // and the user is sent to Settings instead.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionRationale("Read Storage Permission Request", "The League needs permission to read your device storage so that we can help correct image orientation issues that appear on some devices.");
            } else {
                ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
            }
        }
    }
}
