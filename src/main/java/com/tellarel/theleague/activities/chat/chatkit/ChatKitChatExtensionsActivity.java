/*
 * Lets a chat screen attach photos, either picked through a slide-up photo grid or taken with the
 * system camera, and hands the chosen bitmap to subclasses for upload. Tapping the camera icon
 * toggles the grid, asking for storage permission first; tapping the message input or the message
 * list closes it and manages the soft keyboard. Picked or captured images come back through
 * onActivityResult, are shown on a full-screen confirmation screen, and on confirmation are
 * decoded and passed to uploadPhoto on a worker thread. cameraIconSelected tracks whether the grid
 * is on screen, while photoGridFragmentExists tracks whether it was ever added, so reopening shows
 * it rather than adding it again.
 */
package com.tellarel.theleague.activities.chat.chatkit;

import android.Manifest;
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.general.FullscreenImageViewPagerActivity;
import com.tellarel.theleague.db.ChatMessage;
import com.tellarel.theleague.util.CheckingPermissionUtil;
import com.tellarel.theleague.util.LeagueUtil;
import com.tellarel.theleague.util.SharedPrefUtil;
import com.tellarel.theleague.util.logging.AppEvent;
import com.stfalcon.chatkit.messages.MessagesList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import timber.log.Timber;

/**
 * Abstract class which contains all the logic for taking photos and sending them over chat
 */
public abstract class ChatKitChatExtensionsActivity extends ChatKitChatActivity {

    public CoordinatorLayout coordinatorLayout;
    /**
     * Request codes for startActivityForResult; the confirmation screen's result returns under
     * CONFIRM_PICTURE_SELCTION whether the image came from the grid or the camera.
     */
    public static final int CONFIRM_PICTURE_SELCTION = 105;
    public static final int REQUEST_IMAGE_CAPTURE = 104;
    protected MessagesList messagesList;
    protected View bottomBar;

    private static String eventPhotoIconClicked = "photoButtonPressed";
    private static String eventPhotoSent = "photoButtonSent";
    private static String appEventPresenter = "message.message";

    protected ChatKitDisableableMessageInput input;
    protected FragmentManager fragmentManager;

    protected ImageView cameraIcon;

    protected final String extenalStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Permissions already requested once in this activity's lifetime; for these,
     * checkForPermissions only reads the current grant state and never prompts again.
     */
    protected ArrayList<String> askedForPermissions = new ArrayList<>();
    protected boolean hasPermissionsForOrientation = false;
    protected final String cameraPermission = Manifest.permission.CAMERA;
    protected Uri originalSelectedUri = null;

    /**
     * True while the grid is on screen and the icon shows its selected drawable; the icon's click
     * listener uses it to toggle between opening and closing.
     */
    protected Boolean cameraIconSelected = false;
    /**
     * Set once the grid fragment has been added and never cleared here, so later opens show the
     * existing fragment instead of replacing it.
     */
    protected Boolean photoGridFragmentExists = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bottomBar = findViewById(R.id.bottom_bar);

        cameraIcon = findViewById(R.id.camera_icon);
        cameraIcon.setOnClickListener(openPhotoGridFragment);

        input = findViewById(R.id.input);
        fragmentManager = getSupportFragmentManager();
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        // Each touch listener returns false so the view still handles the touch itself, such as
        // focusing and placing the cursor, after the grid is closed.
        input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                useKeyboardWhenMessageInputIsClicked();
                return false;
            }
        });

        // Listening on the inner text field as well as on the input lets a touch close the grid
        // whichever of the two views receives it.
        input.getInputEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                useKeyboardWhenMessageInputIsClicked();
                return false;
            }
        });

        messagesList = findViewById(R.id.messagesList);
        // A touch on the message list closes the grid if it was ever added, hides the keyboard and
        // hides the cursor, leaving the list free to scroll.
        messagesList.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (photoGridFragmentExists) {
                            hidePhotoGridAndUnselectButtons();
                        }
                        hideSoftKeyboard();
                        input.getInputEditText().setCursorVisible(false);
                        return false;
                    }
                }
        );

        // If readOnlyString is set when the screen is created, the camera icon and input start out
        // disabled.
        if (readOnlyString != null) {
            disableMessaging(readOnlyString);
        }

    }

    /**
     * Disables the camera icon too, so no photo can be attached while text entry is blocked.
     */
    public void disableMessaging(String readOnlyString) {
        cameraIcon.setEnabled(false);
        input.disable(readOnlyString);
    }

    public void enableMessaging() {
        cameraIcon.setEnabled(true);
        input.enable();
    }

    /**
     * getCurrentFocus returns null when no view has focus; the exception that follows is
     * swallowed, so the call then does nothing.
     */
    public void hideSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    /**
     * Closes the grid and shows the cursor so the user can type; the keyboard itself comes up
     * through the text field's normal touch handling.
     */
    protected void useKeyboardWhenMessageInputIsClicked() {
        hidePhotoGridAndUnselectButtons();
        input.getInputEditText().setCursorVisible(true);
    }

    /**
     * Hides the photo grid
     */
    public void hidePhotoGridFragment() {

        // A null fragment means the grid was never added to the holder, so there is nothing to
        // stop or hide.
        PhotoGridFragment fragment = (PhotoGridFragment) fragmentManager.findFragmentById(R.id.photogrid_fragment_holder);

        if (fragment == null) {
            return;
        }

        // The grid's camera is stopped before the fragment is hidden, and getImagesActivity
        // resumes it when the grid is shown again.
        fragment.stopCamera();

        // commitAllowingStateLoss lets the hide succeed even after the activity state has been
        // saved, as can happen when this runs following a returned activity result.
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                .hide(fragment)
                .commitAllowingStateLoss();

        input.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the photo grid if it is shown and unselects the camera icon
     */
    public void hidePhotoGridAndUnselectButtons() {
        // Posted to the UI thread because it is also called from the worker thread that uploads a
        // confirmed photo.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cameraIconSelected) {
                    hidePhotoGridFragment();
                }

                cameraIcon.setImageResource(R.drawable.camera_unselected);
                cameraIconSelected = false;
            }
        });
    }

    /**
     * When app returns from background or a different activity the permisions android api requires
     * to be checked again.
     * This function only asks for the permission if it has not already been asked for.
     * If it has, just return the current permission status.
     */
    protected boolean checkForPermissions(Context context, String permission, int premissionCode) {
        //see if permission was already asked for
        if (askedForPermissions.contains(permission)) {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }

        boolean didAskForPermission = CheckingPermissionUtil.ActivityPermissionCheck(context, new String[]{permission}, premissionCode);

        //record we already asked for this permission
        if (didAskForPermission) {
            askedForPermissions.add(permission);
            return true;
        }
        return false;
    }

    protected static final int PERMISSIONS_FOR_ORIENTATION = 101;
    protected static final int ADD_NEW_PICTURE = 102;

    /**
     * Determines what should be shown when the photo gallery button is pressed,
     * and if need be, asks for permissions
     */
    protected View.OnClickListener openPhotoGridFragment = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tap is logged before the toggle check, so taps that close the grid are counted
            // as well as taps that open it.
            AppEvent appEvent = new AppEvent(appEventPresenter, eventPhotoIconClicked, chatReceipientId, "photo");
            LeagueApp.analyticsHelper.logAppEvent(appEvent);

            //close the opened photo grid if exists
            if (cameraIconSelected) {
                hidePhotoGridAndUnselectButtons();
                return;
            }

            //see if we have permission
            if (!checkForPermissions(ChatKitChatExtensionsActivity.this, extenalStoragePermission, PERMISSIONS_FOR_ORIENTATION)) {
                return;
            }
            hideSoftKeyboard();
            input.getInputEditText().setCursorVisible(false);

            //show photo grid fragment
            cameraIcon.setImageResource(R.drawable.camera_selected);
            cameraIconSelected = true;

            getImagesActivity();
        }
    };

    /**
     * Shows the existing photo grid fragment and resumes its camera,
     * or adds a new photo grid fragment if none exists yet
     */
    protected void getImagesActivity() {
        // The existing fragment is shown again and its camera resumed, undoing what
        // hidePhotoGridFragment did.
        if (photoGridFragmentExists) {
            PhotoGridFragment fragment = (PhotoGridFragment) fragmentManager.findFragmentById(R.id.photogrid_fragment_holder);
            if (fragment == null) {
                return;
            }

            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                    .show(fragment)
                    .commit();

            fragment.resumeCamera();
        } else {
            addPhotoGridFragment();
        }
    }

    /**
     * Replaces whatever the holder contains with a new grid, marks the icon selected and records
     * that the fragment now exists.
     */
    public void addPhotoGridFragment() {
        hideSoftKeyboard();

        cameraIcon.setImageResource(R.drawable.camera_selected);
        cameraIconSelected = true;

        fragmentManager
                .beginTransaction()
                .replace(R.id.photogrid_fragment_holder, new PhotoGridFragment())
                .commit();

        photoGridFragmentExists = true;
    }

    public Uri cameraPhotoUri;
    public File cameraPhotofile;

    /**
     * The camera app writes the full-size photo into a fixed file named image1 at the root of
     * external storage, so each capture overwrites the previous one; onActivityResult later reads
     * it back through cameraPhotoUri and cameraPhotofile.
     */
    public void takePictureActivity() {

        cameraPhotoUri = null;
        cameraPhotofile = null;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraPhotofile = new File(Environment.getExternalStorageDirectory(), "image1");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            cameraPhotoUri = Uri.fromFile(cameraPhotofile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);
        } else {
            cameraPhotoUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", cameraPhotofile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app can handle image capture, nothing is started and no result arrives.
        if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }

    protected static final int PERMISSIONS_FOR_IMAGE_CAPTURE = 103;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // PERMISSIONS_FOR_ORIENTATION is the storage request made by the camera icon; a grant adds
        // the grid directly, and PERMISSIONS_FOR_IMAGE_CAPTURE retries the camera intent on a
        // grant.
        switch (requestCode) {
            case PERMISSIONS_FOR_ORIENTATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addPhotoGridFragment();
                } else {
                    if (permissions.length > 0 && userSelectedNeverShowPermissionRequestAgain(permissions[0])) {
                        showOpenSettingsMessage();
                    }
                }
                return;
            }
            case PERMISSIONS_FOR_IMAGE_CAPTURE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePictureActivity();
                } else {
                    if (permissions.length != 0 && userSelectedNeverShowPermissionRequestAgain(permissions[0])) {
                        showOpenSettingsMessage();
                    }
                }
            }
        }
    }

    /**
     * Android reports no rationale both before the first request and after the user picks never
     * ask again; combining it with the stored flag separates them. Example: flag true and
     * shouldShowRequestPermissionRationale false gives true, so the settings snackbar is shown.
     */
    protected boolean userSelectedNeverShowPermissionRequestAgain(String returnedPermission) {
        boolean shownRationaleInPast = SharedPrefUtil.INSTANCE.getHasShownStoragePremissionRationale();
        return shownRationaleInPast && !ActivityCompat.shouldShowRequestPermissionRationale(this, returnedPermission);
    }

    protected void showOpenSettingsMessage() {
        try {
            LeagueUtil.showOpenAppSettingsSnackbar(coordinatorLayout, "Enable storage permissions for a better user experience");
        } catch (Exception e) {
            Timber.e("showOpenSettingsMessage failed: " + e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored for every request code, so an aborted capture
        // leaves the grid state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ADD_NEW_PICTURE:
                // The picked image's Uri is kept in originalSelectedUri and sent as a one-item
                // list to the confirmation screen, whose answer returns as
                // CONFIRM_PICTURE_SELCTION.
                originalSelectedUri = data.getData();
                Intent viewImage = new Intent(getBaseContext(), FullscreenImageViewPagerActivity.class);
                viewImage.putExtra("IMAGE_INDEX", 0);
                viewImage.putExtra("ACTIVITY_TYPE", 2);
                viewImage.putExtra("TITLE", "Send Photo");
                viewImage.putStringArrayListExtra("IMAGES", new ArrayList<String>() {{
                    add(originalSelectedUri.toString());
                }});
                startActivityForResult(viewImage, CONFIRM_PICTURE_SELCTION);
                break;
            case REQUEST_IMAGE_CAPTURE:

                // The camera result carries no data to read, as the photo was written to
                // cameraPhotoUri, so decoding and rotation run on a worker thread.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = getBitmapFromUri(cameraPhotoUri);
                            try {
                                // A failure reading EXIF or rotating is only printed, and the
                                // confirmation screen still opens with the photo as the camera
                                // saved it.
                                ExifInterface exif = null;
                                exif = new ExifInterface(cameraPhotofile.getCanonicalPath());
                                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                                fixPhotoOrientation(orientation, bitmap, cameraPhotofile);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            Intent viewImage = new Intent(getBaseContext(), FullscreenImageViewPagerActivity.class);
                            viewImage.putExtra("IMAGE_INDEX", 0);
                            viewImage.putExtra("ACTIVITY_TYPE", 2);
                            viewImage.putExtra("TITLE", "Send Photo");
                            viewImage.putStringArrayListExtra("IMAGES", new ArrayList<String>() {{
                                add(cameraPhotoUri.toString());
                            }});


                            // fixPhotoOrientation sets loadInProgress and shows the spinner only
                            // when it rotated the photo, so the spinner is hidden only in that
                            // case.
                            if (loadInProgress) {
                                hideLoadingSpinner();
                                loadInProgress = false;
                            }
                            // The capture fields are cleared before the confirmation screen
                            // starts, so a later capture cannot pick up this photo's file.
                            cameraPhotoUri = null;
                            cameraPhotofile = null;
                            startActivityForResult(viewImage, CONFIRM_PICTURE_SELCTION);
                        } catch (Exception e) {
                            Timber.e(e);
                        }

                    }
                });

                break;
            case CONFIRM_PICTURE_SELCTION:
                // The confirmation screen returns the chosen image's Uri under the "data" extra;
                // the bitmap is decoded on the current thread, while upload and closing the grid
                // run on a worker thread.
                final Uri selectedImage = (Uri) data.getExtras().get("data");

                if (selectedImage == null) {
                    Timber.e("CONFIRM_PICTURE_SELCTION selectedImage null");
                    return;
                }

                AppEvent appEvent = new AppEvent(appEventPresenter, eventPhotoSent, chatReceipientId);
                LeagueApp.analyticsHelper.logAppEvent(appEvent);

                final Bitmap image;

                try {
                    image = getBitmapFromUri(selectedImage);
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            uploadPhoto(image, selectedImage);
                            hidePhotoGridAndUnselectButtons();
                        }
                    });
                } catch (Exception e) {
                    Timber.e(e);
                }
                break;
        }
    }

    /*
     *  Takes bitmap image. Rotates it. Overwrites original file.
     * */
    public void fixPhotoOrientation(int orientation, Bitmap bmp, File cameraPhotofile) {

        // Only the three plain rotation EXIF values give an angle; normal, undefined and mirrored
        // values leave it 0, and the file is then left untouched.
        int angle = 0;

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
        }

        if (angle != 0) {
            loadInProgress = true;
            showLoadingSpinner();

            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // Rotating by the EXIF angle turns the pixels upright; for example a 4000 by 3000
            // bitmap tagged ROTATE_90 becomes 3000 by 4000.
            Bitmap adjustedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                    bmp.getHeight(), matrix, true);

            try {
                // The rotated image replaces the camera file as PNG, so the confirmation screen
                // reading cameraPhotoUri shows the upright version.
                FileOutputStream out = new FileOutputStream(cameraPhotofile, false);
                adjustedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    protected Bitmap getBitmapFromUri(Uri uri) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // The Uri is opened read-only through the content resolver, so both file and content Uris
        // work, and the descriptor is closed in the finally block even when decoding throws.
        ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
        try {
            return BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
        } finally {
            parcelFileDescriptor.close();
        }
    }

    /**
     * Builds the local photo message, sets its read receipt and adds it at the start of the list;
     * the adapter change is posted to the UI thread so this can be called from the upload worker
     * thread.
     */
    protected ChatMessage createPhotoMessageFromLocalUri(Bitmap image, Uri uri) {
        final ChatMessage chatMessage = ChatMessage.createPhotoChatMessageFromCurrentUser(chatReceipientId, image, uri);
        chatMessage.setReadReceipt(5);
        setAllowPhotoMessage(chatMessage);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messagesAdapter.addToStart(chatMessage, true);
            }
        });

        return chatMessage;
    }

    public void uploadCameraImage(Bitmap photo, ImageUploader uploader) {
        if (photo != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), imageBytes);
            uploader.upload(photo, imageBody);
        }
    }

    /**
     * Stores the bitmap in the device's MediaStore images collection and returns the Uri of the
     * new entry.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Callback that gets the bitmap with its encoded request body, leaving the network call to the
     * caller of uploadCameraImage.
     */
    public interface ImageUploader {
        void upload(Bitmap photo, RequestBody imageBody);
    }

    /**
     * Called on a worker thread after the user confirms a photo; hidePhotoGridAndUnselectButtons
     * runs as soon as it returns.
     */
    protected abstract void uploadPhoto(Bitmap photo, Uri photoUri);

    protected abstract boolean uploadMessageToServer(ChatMessage chatMessage);

}
