/*
 * Lets a signed-in user create an event under a parent group, then attach an optional image or
 * video. onCreate reads the parent from intent extras; if none came, setupViews offers the user's
 * groups in a spinner. Form fields, picked dates and picked media live in instance fields. On
 * save, submitEvent validates and geocodes the form and posts the event, and onEventCreated then
 * either shows success or starts the media uploads, whose callbacks come back into uploadVideo and
 * showEventCreated. eventSaved is set only at that success step; after it, back navigation returns
 * RESULT_OK and syncs events instead of asking to discard.
 */
package com.tellarel.theleague.activities.customevent;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.gms.maps.model.LatLng;
import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.videoprofile.VideoPickerActivity;
import com.tellarel.theleague.db.AssociatedProfile;
import com.tellarel.theleague.db.Event;
import com.tellarel.theleague.db.LocalAssetForUpload;
import com.tellarel.theleague.db.Person;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class CustomEventActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell the video picker's result (102) from the
     * gallery's (101).
     */
    private static final int REQUEST_VIDEO = 102;
    private static final int REQUEST_IMAGE = 101;
    /**
     * Request code sent with the storage permission request.
     */
    private static final int REQUEST_PERMISSION = 1;

    /**
     * Screen name attached to every analytics event logged here.
     */
    private static String analyticsScreen = "event_creation";

    /**
     * Extras a caller may set. A non-null parent group id hides the parent picker and fixes the
     * event's parent, and the photo URL becomes the event's default picture.
     */
    public static final String PARENT_NAME_EXTRA = "EXTRA_PARENT_NAME";
    public static final String PARENT_GROUP_ID_EXTRA = "EXTRA_PARENT_GROUP_ID";
    public static final String DEFAULT_PHOTO_EXTRA = "EXTRA_DEFAULT_PHOTO";

    /**
     * Set true only in showEventCreated; onBackPressed reads it to choose between closing with
     * RESULT_OK and asking before discarding the form.
     */
    private boolean eventSaved;

    private EditText nameField;
    private EditText urlField;
    private EditText descriptionField;
    private EditText addressField;
    private TextView startTimeText;
    private TextView endTimeText;
    private View saveButton;
    private ImageView mediaImage;

    /**
     * Shown only when no parent group id came with the intent; spinner positions index straight
     * into userGroups.
     */
    private Spinner parentSpinner;
    private List<AssociatedProfile> userGroups;

    /**
     * Same pattern as the pickers' display format; used to redisplay dates restored from saved
     * state.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy hh:mm a", Locale.getDefault());

    /**
     * Set to the current moment in onCreate and replaced by picker choices; saved and restored as
     * epoch milliseconds.
     */
    private Date startDate;
    private Date endDate;
    private Date createdDate;

    /**
     * The chosen parent comes from the extras or the spinner; submitEvent refuses to save while
     * the id is null.
     */
    private String parentGroupId = null;
    private String parentName = null;
    private String defaultPhotoUrl = null;

    /**
     * Built in onCreate; geocodeAddress uses it to turn the typed address into coordinates.
     */
    private Geocoder geocoder;
    /**
     * Content Uri of a picked image, or for a picked video the file Uri of its thumbnail; either
     * one is uploaded as the event photo.
     */
    private Uri mediaUri;
    /**
     * Set only by the video picker result; while it is non-null the upload chain goes on to a
     * video after the photo.
     */
    private LocalAssetForUpload videoAsset;

    /**
     * Labels the reused header and edit-text layouts and wires their listeners. It needs
     * parentGroupId already read from the extras, because that decides whether the parent picker
     * is shown.
     */
    private void setupViews() {
        Person me = CurrentSession.getCurrentUser();

        saveButton = findViewById(R.id.add_event_save_button);

        saveButton.setOnClickListener(this::onSaveClicked);

        View parentContainer = findViewById(R.id.add_event_parent_layout);
        parentSpinner = findViewById(R.id.add_event_parent_spinner);
        // No parent was supplied, so offer the user's groups. If the user has none, the user is
        // told to join a group and the activity closes.
        if (this.parentGroupId == null){
            TextView parentHeaderText = findViewById(R.id.add_event_parent_header).findViewById(R.id.text);
            parentHeaderText.setText("Parent Group");
            parentContainer.setVisibility(View.VISIBLE);
            this.userGroups = me.getGroups();
            ArrayList<String> spinnerArray = new ArrayList<String>();
            // Spinner labels follow the order of userGroups, so a selected position maps directly
            // back to its group.
            if (userGroups != null && userGroups.size() != 0){
                for (AssociatedProfile group : userGroups){
                    spinnerArray.add(group.getName());
                }
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.view_create_event_parent_group_spinner_dropdown, spinnerArray);
                spinnerArrayAdapter.setDropDownViewResource(R.layout.view_create_event_parent_group_spinner_item);
                parentSpinner.setAdapter(spinnerArrayAdapter);

                // A Spinner with items reports its first selection without a tap, so the first
                // group normally becomes the parent at once.
                parentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        AssociatedProfile group = userGroups.get(position);
                        parentName = group.getName();
                        parentGroupId = group.getID();
                        defaultPhotoUrl = group.getImageURL();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Clearing all three makes submitEvent report missing information.
                        parentName = null;
                        parentGroupId = null;
                        defaultPhotoUrl = null;
                    }
                });
            } else {
                // With no groups there can be no parent, so the activity is closed through this
                // dialog.
                showNoGroupDialog();
            }

        } else {
            parentContainer.setVisibility(View.GONE);
        }

        TextView infoHeaderText = findViewById(R.id.add_event_info_header).findViewById(R.id.text);
        infoHeaderText.setText("Info");

        View infoNameContainer = findViewById(R.id.add_event_info_name);
        TextView infoNameHeader = infoNameContainer.findViewById(R.id.text);
        infoNameHeader.setText("Name");
        nameField = infoNameContainer.findViewById(R.id.editText);
        nameField.setHint("Your event's name");
        nameField.setText("");

        View infoUrlContainer = findViewById(R.id.add_event_info_url);
        TextView infoUrlHeader = infoUrlContainer.findViewById(R.id.text);
        infoUrlHeader.setText("URL");
        urlField = infoUrlContainer.findViewById(R.id.editText);
        urlField.setHint("A website for more info (Optional)");
        urlField.setText("");

        TextView descriptionHeaderText = findViewById(R.id.add_event_description_header).findViewById(R.id.text);
        descriptionHeaderText.setText("Description");
        descriptionField = findViewById(R.id.add_event_description);

        TextView addressHeaderText = findViewById(R.id.add_event_address_header).findViewById(R.id.text);
        addressHeaderText.setText("Address");
        addressField = findViewById(R.id.add_event_address);

        TextView timeHeaderText = findViewById(R.id.add_event_time_header).findViewById(R.id.text);
        timeHeaderText.setText("Time");

        View startTimeContainer = findViewById(R.id.add_event_time_start);
        TextView startTimeHeader = startTimeContainer.findViewById(R.id.text);
        startTimeHeader.setText("Start");
        startTimeText = startTimeContainer.findViewById(R.id.right);
        SimpleDateFormat sdFormat = new SimpleDateFormat("MM/dd/yy hh:mm a", Locale.getDefault());

        startTimeContainer.setOnClickListener((view) -> showStartPicker(sdFormat, view));

        View endTimeContainer = findViewById(R.id.add_event_time_end);
        TextView endTimeHeader = endTimeContainer.findViewById(R.id.text);
        endTimeHeader.setText("End");
        endTimeText = endTimeContainer.findViewById(R.id.right);

        endTimeContainer.setOnClickListener((view) -> showEndPicker(sdFormat, view));

        // Media controls are wired only when the global setting enables them; otherwise mediaImage
        // stays null and no media can be picked.
        if (CurrentSession.getGlobalSettings().isEventCreationAddImageEnabled) {
            TextView imageHeaderText = findViewById(R.id.add_event_video_image_header).findViewById(R.id.text);
            imageHeaderText.setText("Add Image or Video");
            mediaImage = findViewById(R.id.add_event_add_video);
            mediaImage.setOnClickListener((view) -> onAddMediaClicked(view));
        }
    }

    /**
     * Opens the picker at the current start date; choosing a time replaces startDate and its
     * label.
     */
    private void showStartPicker(SimpleDateFormat sdFormat, View view) {
        createDatePicker()
                .title("Start Time")
                .defaultDate(this.startDate)
                .listener(date -> setStartDate(sdFormat, date))
                .display();
    }

    /**
     * No ordering check happens here; a start that is after the end is caught only by submitEvent.
     */
    private void setStartDate(SimpleDateFormat sdFormat, Date date) {
        this.startDate = date;
        startTimeText.setText(sdFormat.format(date));
    }

    private void showEndPicker(SimpleDateFormat sdFormat, View view) {
        createDatePicker()
                .title("End Time")
                .defaultDate(this.endDate)
                .listener(date -> setEndDate(sdFormat, date))
                .display();
    }

    private void setEndDate(SimpleDateFormat sdFormat, Date date) {
        this.endDate = date;
        endTimeText.setText(sdFormat.format(date));
    }

    private void onAddMediaClicked(View view) {
        showMediaChooser();
    }

    /**
     * Takes a String only to fit the button callback it is registered as; the value is not read.
     */
    private void openCameraRoll(String string) {
        pickImageFromGallery();
    }

    /**
     * Opens this app's system settings page, where the user can grant storage access by hand; it
     * is reached from the rationale dialog.
     */
    private void openAppSettings(String string) {
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        startActivity(intent);
    }

    /**
     * Returns at once without waiting for the user's answer, so the picker that follows opens
     * whether or not access is granted. When Android says a rationale should be shown, it explains
     * and points to settings instead of requesting again.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionRationale("Read Storage Permission Request", "The League needs permission to read your device storage so that we can help correct image orientation issues that appear on some devices.");
            }
            else {
                ActivityCompat.requestPermissions(this,
                        permissions,
                        REQUEST_PERMISSION);
            }
        }
    }

    private void showPermissionRationale(String title, String message) {
        PromptDialogs.StringCallback cb = this::openAppSettings;
        Dialog rationaleDialog = PromptDialogs.createPromptWithStringCallback(this, title, message, "Settings", "Deny", cb);
        rationaleDialog.show();
    }

    private void openVideoPicker(String string) {
        pickVideo();
    }

    /**
     * Disables save while the request runs so a second tap does not post a duplicate. Every early
     * return and the failure callback re-enable it, while success leaves it disabled.
     */
    private void submitEvent() {
        saveButton.setEnabled(false);
        String name = nameField.getText().toString();
        String url = urlField.getText().toString();
        String description = descriptionField.getText().toString();
        String address = addressField.getText().toString();
        // Geocoding happens before validation, so it runs even for an empty address; its result is
        // consulted only after the required-field and time checks pass.
        LatLng latLng = geocodeAddress(address);

        // Required fields are a parent, name, description, address and both dates; text that is
        // blank or only spaces counts as missing. The URL is optional.
        if (this.parentGroupId == null
                || name.trim().isEmpty()
                || description.trim().isEmpty()
                || address.trim().isEmpty()
                || startDate == null
                || endDate == null) {

            showDialog(PromptDialogs.createOkPrompt(this, "Missing Information", "Please fill out all required event fields", "OK", null));
            saveButton.setEnabled(true);
            return;
        }

        // Equal times are rejected as well as reversed ones. Because onCreate sets both dates to
        // nearly the same moment, this check is what stops a form whose pickers were never
        // touched, unless the two assignments fell on different milliseconds.
        if (startDate.getTime() >= endDate.getTime()) {
            showDialog(PromptDialogs.createOkPrompt(this, "Invalid times", "Start time must be before end time", "OK", null));
            saveButton.setEnabled(true);
            return;
        }

        // Null means the geocoder found no match or threw.
        if (latLng == null) {
            showDialog(PromptDialogs.createOkPrompt(this, "Could not find address", "Please provide the complete street address", "OK", null));
            saveButton.setEnabled(true);
            return;
        }

        // is_group false marks the record as an event, and from_event_id links it to the parent
        // group.
        Event e = new Event();
        e.is_group = false;
        e.url = url;
        e.name = name;
        e.description = description;
        e.address = address;
        e.latitude = latLng.latitude;
        e.longitude = latLng.longitude;
        // Dates are serialized with Event's own format, not the display format.
        e.starts_at = Event.dateFormat.format(startDate);
        e.ends_at = Event.dateFormat.format(endDate);
        e.from_event_id = this.parentGroupId;

        // Only the parent's default photo is attached here. User-picked media is uploaded after
        // the event exists, because those uploads need its event_id.
        if (defaultPhotoUrl != null) {
            e.setPictures(new ArrayList<>(Arrays.asList(defaultPhotoUrl)));
        }

        // Null everything out
        e.event_id = null;
        e.most_recent_message = null;

        showProgress("Creating Event...");
        LeagueApp.logEvent(new AppEvent(analyticsScreen, "tapped_save_event"));
        // The request runs asynchronously. On success the returned Event, which carries the
        // server's event_id, goes to onEventCreated.
        CurrentSession.getAPIImpl().createEvent(e).enqueue(new LeagueCallback<Event>() {
            @Override
            public void onRequestFailure(Call<Event> call, Throwable t) {
                dismissProgressHud();
                // The progress HUD is dismissed before the error is shown, and save is re-enabled
                // so the user can retry.
                Dialog dialog = PromptDialogs.createOkPrompt(CustomEventActivity.this, "Create Event Failed", t.getMessage(), "OK", null);
                CustomEventActivity.this.showDialog(dialog);
                saveButton.setEnabled(true);
            }

            @Override
            public void onRequestResponse(Call<Event> call, Response<Event> response) {
                Event responseBody = response.body();
                onEventCreated(responseBody);
            }
        });
    }

    /**
     * Posts the encoded image as the event photo. ImageUploadCallback uses imageOnly to decide
     * whether the chain ends in success or moves on to the video.
     */
    private void uploadImage(Event e, boolean imageOnly, Bitmap bmp, RequestBody base64) {
        CurrentSession.getAPIImpl().uploadEventPhoto(e.event_id, base64).enqueue(new ImageUploadCallback(this, this, "Uploading Image", imageOnly, e));
    }

    /**
     * Relies on loadImageBytes calling its consumer synchronously, so the flag is already set
     * before the check below if decoding succeeded. If the image could not be loaded, the photo
     * step is skipped and the chain goes straight to success (image only) or to the video upload.
     */
    void uploadPendingMedia(Event e, boolean imageOnly) {
        boolean[] loaded = {false};
        loadImageBytes(mediaUri, (bmp, base64) -> {
            loaded[0] = true;
            uploadImage(e, imageOnly, bmp, base64);
        });
        if (!loaded[0]) {
            if (imageOnly) {
                showEventCreated(e);
            } else {
                uploadVideo(e);
            }
        }
    }

    /**
     * Every creation path ends here. Setting eventSaved means the Continue callback, through
     * onBackPressed, returns RESULT_OK, syncs and closes instead of asking to discard. When there
     * is no parent name, the text says 'this group'.
     */
    void showEventCreated(Event e) {
        dismissProgressHud();
        eventSaved = true;
        String parentHeader;
        if (parentName == null)
            parentHeader = "this group";
        else
            parentHeader = parentName;
        PromptDialogs.StringCallback callback = this::handleCloseConfirmed;
        showDialog(PromptDialogs.createOkPrompt(this, "Success", String.format("You’ve successfully created '%s'. This event will now show up in the Scout feed for all members of %s", e.name, parentHeader), "Continue", callback));
    }

    private void showNoGroupDialog() {
        PromptDialogs.StringCallback callback = this::onNoGroupDismissed;
        Dialog dialog = PromptDialogs.createOkPrompt(this, "Cannot create event", "You must join a group before you can create an event", "OK", callback);
        // Both routes finish the activity: the callback on OK, and the dismiss listener on any
        // other way the dialog closes.
        dialog.setOnDismissListener(this::onNoGroupDialogDismissed);
        LeagueApp.showDialog(dialog);
    }

    private void onNoGroupDialogDismissed(DialogInterface dialogInterface) {
        finish();
    }

    private void onNoGroupDismissed(String willBeNull) {
        finish();
    }

    /**
     * Chooses the step after creation. If only an image was picked (mediaUri set, videoAsset
     * null), imageOnly is true and the photo upload leads to success. If a video was picked (both
     * set), imageOnly is false and the thumbnail upload leads to the video. With nothing picked,
     * success is shown at once.
     */
    void onEventCreated(Event e) {
        boolean hasGivenImage = (videoAsset != null || mediaUri != null);
        if (hasGivenImage) {
            // The image is uploaded first; for a video the upload continues from the image callback
            boolean imageOnly = (videoAsset == null) && (mediaUri != null);
            uploadPendingMedia(e, imageOnly);
        }
        else {
            showEventCreated(e);
        }
    }

    /**
     * VideoUploadCallback ends the chain in showEventCreated whether the upload succeeds or fails.
     */
    void uploadVideo(Event e) {
        VideoUploadCallback callback = new VideoUploadCallback(this, this, "Uploading Video", e);
        VideoUploadManager.getInstance().uploadAsset(callback, videoAsset, e);
    }

    /**
     * The boolean extra is the picker's input argument; its result comes back under REQUEST_VIDEO.
     */
    private void pickVideo() {
        requestStoragePermission();
        LeagueApp.logEvent(new AppEvent(analyticsScreen, "tapped_add_video"));
        Intent intent = new Intent(this, VideoPickerActivity.class);
        intent.putExtra(VideoPickerActivity.INPUT_ARGUMENT_KEY, true);
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    private void pickImageFromGallery() {
        requestStoragePermission();
        LeagueApp.logEvent(new AppEvent(analyticsScreen, "tapped_camera_roll"));
        Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto , REQUEST_IMAGE);
    }

    /**
     * Decodes the Uri into a bitmap, re-encodes it as a full-quality JPEG and passes both to the
     * consumer on the calling thread. On any exception or a null bitmap the consumer is never
     * called, and callers detect that and skip the photo.
     */
    private void loadImageBytes(Uri uri, CustomGroupActivity.BitmapConsumer consumer) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            Bitmap bmp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            if (bmp != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] b = stream.toByteArray();
                consumer.onImageLoaded(bmp, RequestBody.create(MediaType.parse("image/*"), b));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared picker setup: 15-minute steps, future times only, and the app's colors. Callers add
     * the title, default date and listener.
     */
    private SingleDateAndTimePickerDialog.Builder createDatePicker() {
        return new SingleDateAndTimePickerDialog.Builder(this)
                .minutesStep(15)
                .mustBeOnFuture()
                .backgroundColor(Color.WHITE)
                .mainColor(ContextCompat.getColor(getApplicationContext(), R.color.league_blue))
                .titleTextColor(Color.WHITE);
    }

    /**
     * Asks for at most one match and uses it. Returns null when there is no match or the lookup
     * throws.
     */
    private @Nullable LatLng geocodeAddress(String address) {
        try {
            List<Address> addresses = geocoder.getFromLocationName(address, 1);
            if (addresses.size() > 0) {
                return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both options request storage permission and then open their picker.
     */
    private void showMediaChooser() {
        StyledDialog sd = new StyledDialog(this);
        sd.addPrimaryButton("Camera Roll", this::openCameraRoll);
        sd.addPrimaryButton("Add a Video", this::openVideoPicker);
        sd.showCancelButtonWithText(null);
        sd.show();
    }

    /**
     * Reached from the success prompt. eventSaved is already true, so onBackPressed closes with
     * RESULT_OK.
     */
    private void handleCloseConfirmed(String ack) {
        onBackPressed();
    }

    /**
     * Discards the unsaved form without setting a result, so the caller receives RESULT_CANCELED.
     */
    private void onCloseConfirmed(String ok) {
        finish();
    }

    private void onSaveClicked(View view) {
        submitEvent();
    }

    /**
     * Only successful results are handled. A picked video also supplies mediaUri from its
     * thumbnail file, and uploadPendingMedia sends that file as the photo. The time-based Glide
     * signature stops a cached blur of an earlier pick with the same Uri from being shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                mediaUri = data.getData();
                BitmapUtil.loadBlurredGlide(Glide.with(this).asBitmap().load(mediaUri).signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))), mediaImage);
                mediaImage.setImageURI(mediaUri);
            }
            else if (requestCode == REQUEST_VIDEO) {
                videoAsset = (LocalAssetForUpload) data.getSerializableExtra("RESULT_VIDEO_URL");
                mediaUri = Uri.fromFile(new File(videoAsset.imageURL));
                BitmapUtil.loadBlurredGlide(Glide.with(this).asBitmap().load(mediaUri).signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))), mediaImage);
            }
        }
    }

    /**
     * After success, returns RESULT_OK and resyncs events and groups so the new event appears.
     * Before success, it asks before discarding the form.
     */
    @Override
    public void onBackPressed() {
        if (eventSaved) {
            setResult(RESULT_OK, new Intent());
            MessagesManager.getInstance().syncEventsAndGroups();
            finish();
        } else {
            PromptDialogs.StringCallback callback = this::onCloseConfirmed;
            Dialog alert = PromptDialogs.createPromptWithStringCallback(this, "Event has not been created", "Do you wish to close this page?", "Yes", "Cancel", callback);
            showDialog(alert);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before any view is set up when the user must log in.
        if (redirectToLoginIfNeeded()) {
            return;
        }

        eventSaved = false;
        createdDate = new Date();
        startDate = new Date();
        endDate = new Date();
        geocoder = new Geocoder(this, Locale.getDefault());

        // The extras must be read before setupViews, which uses parentGroupId to decide whether to
        // show the group picker.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            parentName = extras.getString(PARENT_NAME_EXTRA, null);
            parentGroupId = extras.getString(PARENT_GROUP_ID_EXTRA, null);
            defaultPhotoUrl = extras.getString(DEFAULT_PHOTO_EXTRA, null);
        } else {
            parentName = null;
            parentGroupId = null;
            defaultPhotoUrl = null;
        }

        setContentView(R.layout.custom_event_fragment);
        setupViews();

        View backButton = findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Runs after onCreate, so the views from setupViews exist. A missing text key leaves the field
     * empty, and missing date keys keep the dates onCreate set.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        nameField.setText(savedInstanceState.getCharSequence("name", ""));
        urlField.setText(savedInstanceState.getCharSequence("url", ""));
        descriptionField.setText(savedInstanceState.getCharSequence("descr", ""));
        addressField.setText(savedInstanceState.getCharSequence("address", ""));
        // A boxed Long lets an absent key be told apart from a stored 0.
        Long startThen = savedInstanceState.containsKey("start") ? savedInstanceState.getLong("start") : null;
        Long endThen = savedInstanceState.containsKey("end") ? savedInstanceState.getLong("end") : null;

        if (startThen != null) {
            this.startDate = new Date(startThen);
            this.startTimeText.setText(dateFormat.format(startDate));
        }
        if (endThen != null) {
            this.endDate = new Date(endThen);
            this.endTimeText.setText(dateFormat.format(endDate));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onRestoreInstanceState.
        outState.putCharSequence("name", nameField.getText());
        outState.putCharSequence("url", urlField.getText());
        outState.putCharSequence("descr", descriptionField.getText());
        outState.putCharSequence("address", addressField.getText());
        // A date not chosen yet is left out.
        if (startDate != null) outState.putLong("start", startDate.getTime());
        if (endDate != null) outState.putLong("end", endDate.getTime());
    }
}
