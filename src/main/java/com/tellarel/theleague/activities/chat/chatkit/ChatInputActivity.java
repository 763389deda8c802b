/*
 * Abstract chat screen base that adds the composer's extras: GIF picking, a photo grid, camera
 * capture, photo confirmation and an audio panel, each gated by runtime permissions. Taps on the
 * camera icon, the text input and the messages list move the shared flags photoModeActive and
 * photoGridShown, and the camera icon's drawable, between photo mode and typing mode. A photo
 * reaches the chat through onActivityResult in three steps: a camera capture or gallery pick, then
 * a confirm screen, then loading the confirmed URI and handing the bitmap to the subclass's
 * sendPhotoMessage. launchCamera must run before a CAMERA_REQUEST result arrives, since that
 * result reads the cameraImageUri and cameraImageFile it sets.
 */
package com.tellarel.theleague.activities.chat.chatkit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.giphy.sdk.core.models.Image;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.GPHSettings;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.general.FullscreenImageViewPagerActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.PermissionUtil;
import com.tellarel.theleague.util.SpeedDateSettings;
import com.tellarel.theleague.util.logging.AppEvent;
import com.stfalcon.chatkit.messages.MessagesList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public abstract class ChatInputActivity extends BaseChatKitActivity {
    private static String MESSAGE_SCREEN_NAME = "message.message";
    private static String PHOTO_BUTTON_EVENT = "photoButtonPressed";
    private static String PHOTO_SENT_EVENT = "photoButtonSent";
    private static String GIF_SEND_EVENT = "send_gif_pressed";
    private static String GIF_BROWSE_EVENT = "browse_gifs_tapped";

    /**
     * Request codes are matched in onRequestPermissionsResult and onActivityResult, so codes
     * handled by the same callback must differ.
     */
    protected static final int STORAGE_PERMISSION_REQUEST = 101;
    protected static final int GALLERY_PICK_REQUEST = 102;
    protected static final int CAMERA_PERMISSION_REQUEST = 103;
    public final static int CAMERA_REQUEST = 104;
    public final static int CONFIRM_PHOTO_REQUEST = 105;
    private static final int AUDIO_PERMISSION_REQUEST = 106;


    protected FragmentManager fragmentManager;
    protected ChatKitDisableableMessageInput messageInput;
    protected MessagesList messagesList;
    protected final String readStoragePermission =  Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Permission names that PermissionUtil reported granted through ensurePermission; once a name
     * is here it is only checked, not requested again.
     */
    protected ArrayList<String> grantedPermissions = new ArrayList<>();
    protected boolean photoSending = false;
    protected final String cameraPermission = Manifest.permission.CAMERA;
    protected Uri galleryUri = null;
    /**
     * True while the camera icon is selected; deselectCameraIcon clears it and hides the grid.
     */
    protected Boolean photoModeActive = false;
    /**
     * Set once a PhotoGridFragment has been added; in this class it is only ever set to true, so
     * after the first showPhotoGrid later toggles reuse the existing fragment.
     */
    protected Boolean photoGridShown = false;
    /**
     * Last search term typed in the GIF dialog, stored by didSearchTerm.
     */
    private String gifSearchQuery = "";
    public CoordinatorLayout coordinatorLayout;

    protected ImageView cameraIcon, giphyIcon, voiceIcon;
    /**
     * Opens the Giphy picker with the API key from the global settings, logging a browse event; a
     * picked GIF becomes a photo-flagged text message holding its URL.
     */
    protected View.OnClickListener giphyClickListener = v -> {
        GPHSettings giphySettings = new GPHSettings();
        GiphyDialogFragment gd = GiphyDialogFragment.Companion.newInstance(giphySettings, CurrentSession.getGlobalSettings().giphyAPIKey, false);

        LeagueApp.analyticsLogger.logEvent(new AppEvent(MESSAGE_SCREEN_NAME, GIF_BROWSE_EVENT));
        gd.setGifSelectionListener(new GiphyDialogFragment.GifSelectionListener() {
            @Override
            public void onDismissed(@NotNull GPHContentType contentType) {
                // empty method
            }

            @Override
            public void onGifSelected(@NotNull Media media, @Nullable String s, @NotNull GPHContentType contentType) {
                LeagueApp.analyticsLogger.logEvent(new AppEvent(MESSAGE_SCREEN_NAME, GIF_SEND_EVENT));
                // Prefers the fixed-width rendition's GIF URL; when the media has no such
                // rendition, a URL is built from the media id instead.
                Image i= media.getImages().getFixedWidth();
                String giphyUrlString = i != null ? i.getGifUrl() : "https://media.giphy.com/media/"+media.getId()+"/giphy.gif";
                // createTextPhotoMessage already adds the message to the list, so it appears
                // before sendGifMessage runs; onMessageSent then scrolls to it.
                ChatMessage gifMessage = createTextPhotoMessage(giphyUrlString);
                sendGifMessage(gifMessage);
                onMessageSent();
            }

            @Override
            public void didSearchTerm(@NotNull String query) {
                gifSearchQuery = query;
            }
        });
        gd.show(ChatInputActivity.this.getSupportFragmentManager(), "this");
    };

    /**
     * Toggles photo mode: a tap while active resets it, otherwise the grid opens only when the
     * storage read permission is already granted. When ensurePermission returns false, the grid is
     * shown later from the STORAGE_PERMISSION_REQUEST result instead.
     */
    protected View.OnClickListener photoClickListener = v -> {
        AppEvent photoButtonEvent = new AppEvent(MESSAGE_SCREEN_NAME, PHOTO_BUTTON_EVENT,
                otherPersonId, "photo");
        LeagueApp.analyticsLogger.logEvent(photoButtonEvent);
        if (photoModeActive) {
            resetPhotoModeOnUi();
        } else {
            if (ensurePermission(this, readStoragePermission, STORAGE_PERMISSION_REQUEST)) {
                hideKeyboard();
                messageInput.getInputEditText().setCursorVisible(false);
                cameraIcon.setImageResource(R.drawable.camera_selected);
                photoModeActive = true;
                togglePhotoGrid();
            }
        }
    };

    /**
     * Receives the original bitmap together with its JPEG bytes wrapped as an upload body.
     */
    public interface ImageCompressCallback {
        void onImageCompressed(Bitmap imageBitmap, RequestBody requestBody);
    }

    /**
     * Set by launchCamera and cleared by the CAMERA_REQUEST handler once it has built the confirm
     * intent.
     */
    public Uri cameraImageUri;
    public File cameraImageFile;

    protected View bottomBar;
    protected View audioContainer;

    /**
     * Voice icon handler: when the audio container is hidden and all audio permissions are held,
     * it makes the container visible; in every other case it sets the container to GONE. With a
     * permission missing, checkAudioPermissions has already hidden it and started a request.
     */
    private void onBackClicked(View v) {
        if (audioContainer.getVisibility() == View.GONE && checkAudioPermissions()) {
            hideAudioContainer();
        } else {
            audioContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Collects each of the three permissions not yet granted and returns true only when none is
     * missing. Example: with only RECORD_AUDIO missing, a one-element request is sent and the
     * result is false.
     */
    private boolean checkAudioPermissions() {
        List<String> perms = new ArrayList<>();
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            perms.add(Manifest.permission.RECORD_AUDIO);
        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (perms.size() > 0) {
            audioContainer.setVisibility(View.GONE);
            requestAudioPermissions(perms);
            return false;
        }

        return true;
    }

    private void requestAudioPermissions(List<String> permissions) {
        // Runtime permission requests exist only from API 23; below it nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(this, perms, AUDIO_PERMISSION_REQUEST);
        }
    }

    /**
     * Closes the keyboard and makes the audio container visible.
     */
    private void hideAudioContainer() {
        hideKeyboard();
        audioContainer.setVisibility(View.VISIBLE);
    }

    private void addMessageToList(ChatMessage message) {
        // The true flag has the chatkit adapter scroll to the newly added message.
        messagesAdapter.addToStart(message, true);
    }

    /**
     * The grid is hidden only when photo mode was active, but the icon and flag return to the
     * unselected state in both cases.
     */
    private void deselectCameraIcon() {
        if (photoModeActive) {
            hidePhotoGridView();
        }
        cameraIcon.setImageResource(R.drawable.camera_unselected);
        photoModeActive = false;
    }

    protected abstract boolean sendGifMessage(ChatMessage message);

    /** After a GIF is sent the list shows the latest messages. */
    protected void onMessageSent() {
        scrollToLatest();
    }

    protected abstract void sendPhotoMessage(Bitmap photo, Uri photoUri);

    /**
     * Runs on an AsyncTask worker, which is why resetPhotoModeOnUi posts its work to the UI
     * thread.
     */
    private void sendPhoto(Bitmap photo, Uri photoUri) {
        sendPhotoMessage(photo, photoUri);
        resetPhotoModeOnUi();
    }

    /**
     * Returning false leaves the touch unconsumed, so the view still handles it normally.
     */
    private boolean onMessageInputTouch(View v, MotionEvent event) {
        onInputFocused();
        return false;
    }

    private boolean onInputEditTouch(View v, MotionEvent event) {
        onInputFocused();
        return false;
    }

    /**
     * Focusing the text input leaves photo mode and shows the cursor again.
     */
    protected void onInputFocused() {
        resetPhotoModeOnUi();
        messageInput.getInputEditText().setCursorVisible(true);
    }

    /**
     * Closes the photo grid if one was ever shown and hides keyboard and cursor; returning false
     * lets the list keep scrolling.
     */
    private boolean onMessagesListTouch(View v, MotionEvent event) {
        if (photoGridShown) {
            resetPhotoModeOnUi();
        }
        hideKeyboard();
        messageInput.getInputEditText().setCursorVisible(false);
        return false;
    }

    /**
     * The output file has a fixed name in the external storage root, so each capture overwrites
     * the previous one.
     */
    public void launchCamera() {
        cameraImageUri = null;
        cameraImageFile = null;
        File file;
        Uri imageUri, cameraUri;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File storageDirectory = Environment.getExternalStorageDirectory();
        file = new File(storageDirectory, "image1");
        // Before API 24 a file URI is passed directly; from 24 on the file is exposed through the
        // app's FileProvider, whose authority is the package name plus ".provider".
        if (Build.VERSION.SDK_INT < 24) {
            cameraUri = Uri.fromFile(file);
        } else {
            cameraUri = FileProvider.getUriForFile(getApplicationContext(),
                    getApplicationContext().getPackageName() + ".provider", file);
        }
        imageUri = cameraUri;
        cameraImageUri = imageUri;
        // The result reads the capture's orientation from this file.
        cameraImageFile = file;
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The camera starts only when some activity handles the capture intent; otherwise nothing
        // is launched and no result arrives.
        if (cameraIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        }
    }

    public void compressAndDeliver(Bitmap bitmap, ImageCompressCallback callback) {
        if(bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            RequestBody requestFile = RequestBody.create(
                    MediaType.parse("image/*"),
                    byteArray);

            callback.onImageCompressed(bitmap, requestFile);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bottomBar = findViewById(R.id.bottom_bar);
        cameraIcon = (ImageView) findViewById(R.id.camera_icon);
        giphyIcon = (ImageView) findViewById(R.id.giphy_icon);
        voiceIcon = (ImageView) findViewById(R.id.voice_icon);
        audioContainer = findViewById(R.id.audio_container);
        // Giphy and voice controls are wired only when the global settings enable them; disabled
        // ones are set to GONE.
        if (CurrentSession.getGlobalSettings().isGiphyEnabled) {
            giphyIcon.setVisibility(View.VISIBLE);
            giphyIcon.setOnClickListener(giphyClickListener);
        } else {
            giphyIcon.setVisibility(View.GONE);
        }
        cameraIcon.setOnClickListener(photoClickListener);

        messageInput = findViewById(R.id.input);
        fragmentManager = getSupportFragmentManager();
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        if (CurrentSession.getGlobalSettings().isAudioMessagingEnabled) {
            voiceIcon.setVisibility(View.VISIBLE);
            voiceIcon.setOnClickListener(this::onBackClicked);

            // Fragment result keys from the audio recording fragment; both close the audio
            // container, and a recorded result only logs its file path.
            fragmentManager.setFragmentResultListener("onChatAudioCanceled", this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                    audioContainer.setVisibility(View.GONE);
                }
            });

            fragmentManager.setFragmentResultListener("onChatAudioRecorded", this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                    String filePath = result.getString("filePath");
                    Timber.d("filePath: %s", filePath);

                    audioContainer.setVisibility(View.GONE);
                }
            });
        } else {
            voiceIcon.setVisibility(View.GONE);
        }

        // These touch listeners drive the switch between typing mode and photo mode.
        messageInput.setOnTouchListener(this::onMessageInputTouch);
        messageInput.getInputEditText().setOnTouchListener(this::onInputEditTouch);
        messagesList = findViewById(R.id.messagesList);
        messagesList.setOnTouchListener(this::onMessagesListTouch);
    }

    private void showStoragePermissionSnackbar() {
        try {
            AppHelper.showSnackbar(coordinatorLayout, "Enable storage permissions for a better user experience");
        } catch (Exception e) {
            Timber.e("showOpenSettingsMessage failed: "+e);
        }
    }

    /**
     * True when permissions were requested before and the system says no rationale should be
     * shown, which after an earlier request means the user chose not to be asked again; callers
     * then show the settings snackbar.
     */
    protected boolean shouldShowRationale(String permission) {
        return SpeedDateSettings.instance.hasRequestedPermissions() && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST:
                // Example: the user allows storage access, so grantResults holds
                // PERMISSION_GRANTED at index 0 and the grid opens without another tap.
                boolean granted = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                if (granted) {
                    showPhotoGrid();
                } else if (permissions.length > 0 && shouldShowRationale(permissions[0])) {
                    showStoragePermissionSnackbar();
                }
                break;
            case CAMERA_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else if (permissions.length != 0 && shouldShowRationale(permissions[0])) {
                    // The camera and audio denials reuse the storage snackbar message.
                    showStoragePermissionSnackbar();
                }
                break;
            case AUDIO_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hideAudioContainer();
                } else if (permissions.length != 0 && shouldShowRationale(permissions[0])) {
                    showStoragePermissionSnackbar();
                }
                break;
        }
    }

    /**
     * replace puts a new PhotoGridFragment in the holder each time, discarding any one already
     * there.
     */
    public void showPhotoGrid() {
        hideKeyboard();
        cameraIcon.setImageResource(R.drawable.camera_selected);
        photoModeActive = true;
        fragmentManager.beginTransaction().replace(R.id.photogrid_fragment_holder, new PhotoGridFragment()).commit();
        photoGridShown = true;
    }

    /**
     * When a grid was added before, the existing fragment is shown with the slide animation and
     * its hidePhotoGrid is then called; if no fragment is found, nothing happens.
     */
    protected void togglePhotoGrid() {
        if (photoGridShown) {
            PhotoGridFragment photoGridFragment = (PhotoGridFragment) fragmentManager.findFragmentById(R.id.photogrid_fragment_holder);
            if(photoGridFragment == null) {
                return;
            }

            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                    .show(photoGridFragment)
                    .commit();
            photoGridFragment.hidePhotoGrid();
        } else {
            showPhotoGrid();
        }
    }

    /**
     * Switches the camera and GIF icons together with the text input, which also takes the given
     * hint.
     */
    public void disableInput(String hint) {
        cameraIcon.setEnabled(false);
        giphyIcon.setEnabled(false);
        messageInput.disableWithHint(hint);
    }

    public void enableInput(String hint){
        cameraIcon.setEnabled(true);
        giphyIcon.setEnabled(true);
        messageInput.enableWithHint(hint);
    }

    /**
     * Posting to the UI thread lets worker threads such as the photo send call this.
     */
    public void resetPhotoModeOnUi() {
        runOnUiThread(this::deselectCameraIcon);
    }

    /**
     * Stops the grid's camera before hiding it; commitAllowingStateLoss lets the hide go through
     * even after the activity's state was saved, where commit would throw.
     */
    public void hidePhotoGridView() {
        PhotoGridFragment photoGrid = (PhotoGridFragment) fragmentManager.findFragmentById(R.id.photogrid_fragment_holder);
        if(photoGrid == null) {
            return;
        }

        photoGrid.clearPhotos();
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                .hide(photoGrid)
                .commitAllowingStateLoss();
        messageInput.setVisibility(View.VISIBLE);
    }

    /**
     * With no focused view getCurrentFocus returns null; the resulting exception is swallowed, so
     * nothing happens.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {}
    }

    /**
     * A cached name is only checked again, never re-requested here; a name not cached goes through
     * PermissionUtil and is cached only when that returns true, so after a denial the next call
     * goes through PermissionUtil again.
     */
    protected boolean ensurePermission(Context context, String permission, int requestCode) {
        if (grantedPermissions.contains(permission)) {
            return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } else if (PermissionUtil.checkPermissions(context, new String[]{permission}, requestCode)) {
            grantedPermissions.add(permission);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a text message flagged as a photo whose content is the URL, records it as lastMessage
     * and adds it to the adapter on the calling thread, unlike createPhotoMessage.
     */
    protected ChatMessage createTextPhotoMessage(final String content) {
        ChatMessage photoMessage = ChatMessage.createTextChatMessageFromCurrentUser(otherPersonId, content);
        photoMessage.setReadReceipt(5);
        photoMessage.isPhoto = true;
        photoMessage.photoKey = "";
        lastMessage = photoMessage;
        messagesAdapter.addToStart(photoMessage, true);
        return photoMessage;
    }

    /**
     * Adds the message through runOnUiThread so it can be called from the send worker; the message
     * is returned at once, possibly before it is in the list.
     */
    protected ChatMessage createPhotoMessage(final Bitmap photo, final Uri modifiedPhotoUri){
        ChatMessage photoMessage = ChatMessage.createPhotoChatMessageFromCurrentUser(otherPersonId, photo, modifiedPhotoUri);
        photoMessage.setReadReceipt(5);
        lastMessage = photoMessage;
        runOnUiThread(()-> ChatInputActivity.this.addMessageToList(photoMessage));
        return photoMessage;
    }

    public void rotateAndSaveImage(int rotation, Bitmap bitmap, File file) {
        int degrees = 0;
        // EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees; example: a portrait shot
        // tagged 6 is rotated 90 degrees. Any other value returns before the loading HUD, leaving
        // the file untouched.
        switch(rotation) {
            case 3:
                degrees = 180;
                break;
            case 6:
                degrees = 90;
                break;
            case 8:
                degrees = 270;
                break;
            default:
                return;
        }
        // The flag tells the CAMERA_REQUEST handler to dismiss this HUD once the confirm intent is
        // ready.
        isLoadingHistory = true;
        showLoadingHud();
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The true filter flag smooths the rotated pixels; for 90 and 270 degrees the new bitmap
        // has width and height swapped.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0,0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);

        //save file
        // Overwrites the captured file with the rotated image in PNG format. A failure is only
        // logged.
        try (FileOutputStream fos = new FileOutputStream(file, false)) {
            rotated.compress(Bitmap.CompressFormat.PNG,100,fos);
        } catch(Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Decodes the full bitmap from the URI's file descriptor and closes the descriptor even when
     * decoding throws; data that can't be decoded yields null.
     */
    protected Bitmap loadBitmap(Uri uri) throws IOException, OutOfMemoryError {
        BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
        bfoOptions.inJustDecodeBounds = true;
        ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
        try {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            return bitmap;
        } finally {
            parcelFileDescriptor.close();
        }
    }

    /**
     * Inserts the bitmap into MediaStore's images with the title "Title" and parses the URI string
     * MediaStore returns.
     */
    public Uri saveBitmapToGallery(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_PICK_REQUEST:
                    // Gallery picks skip rotation and go straight to the confirm screen with the
                    // picked URI as its single image.
                    galleryUri = data.getData();
                    Intent galleryIntent = new Intent(getBaseContext(), FullscreenImageViewPagerActivity.class);
                    galleryIntent.putExtra("IMAGE_INDEX", 0);
                    galleryIntent.putExtra("ACTIVITY_TYPE", 2);
                    galleryIntent.putExtra("TITLE", "Send Photo");
                    galleryIntent.putStringArrayListExtra("IMAGES", new ArrayList<String>() {{
                        add(galleryUri.toString());
                    }});
                    startActivityForResult(galleryIntent, CONFIRM_PHOTO_REQUEST);
                    break;
                case CAMERA_REQUEST:
                    // Decoding, EXIF reading and rewriting the file run off the UI thread.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap imageBitmap = null;
                            try {
                                imageBitmap = loadBitmap(cameraImageUri);
                                try {
                                    // A failure while reading orientation or rotating only skips
                                    // rotation; the confirm screen still opens.
                                    ExifInterface exif = new ExifInterface(cameraImageFile.getCanonicalPath()); 
                                    int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                            ExifInterface.ORIENTATION_UNDEFINED);
                                    rotateAndSaveImage(rotation, imageBitmap, cameraImageFile);
                                } catch(Exception e) {
                                    e.printStackTrace();
                                }

                                Intent fullscreenIntent = new Intent(getBaseContext(), FullscreenImageViewPagerActivity.class);
                                fullscreenIntent.putExtra("IMAGE_INDEX", 0);
                                fullscreenIntent.putExtra("ACTIVITY_TYPE", 2);
                                fullscreenIntent.putExtra("TITLE", "Send Photo");
                                // The confirm screen reads the file through cameraImageUri, so it
                                // sees the rotated image written by rotateAndSaveImage.
                                fullscreenIntent.putStringArrayListExtra("IMAGES", new ArrayList<String>() {{
                                    add(cameraImageUri.toString());
                                }});

                                if (isLoadingHistory) {
                                    dismissLoadingOnUiThread();
                                    isLoadingHistory = false;
                                }
                                // The URI string is already copied into the intent, so the capture
                                // fields can be cleared before launching.
                                cameraImageUri = null;
                                cameraImageFile = null;
                                startActivityForResult(fullscreenIntent, CONFIRM_PHOTO_REQUEST);
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                Timber.e(e);
                            }
                        }
                    });
                    break;
                case CONFIRM_PHOTO_REQUEST:
                    // The confirm screen returns the chosen image as a Uri under the "data" extra;
                    // a null one is logged and ignored.
                    Uri selectedImage = (Uri) data.getExtras().get("data");
                    if(selectedImage == null) {
                        Timber.e("CONFIRM_PICTURE_SELCTION selectedImage null");
                        break;
                    }

                    AppEvent photoSentEvent = new AppEvent(MESSAGE_SCREEN_NAME, PHOTO_SENT_EVENT,
                            otherPersonId);
                    LeagueApp.analyticsLogger.logEvent(photoSentEvent);
                    try {
                        // The bitmap is decoded here on the UI thread; only the send and the
                        // photo-mode reset go to a worker.
                        Bitmap photoBitmap = loadBitmap(selectedImage);
                        AsyncTask.execute(() -> sendPhoto(photoBitmap, selectedImage));
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Timber.e(e);
                    }
                    break;
            }
        }
    }
}
