/*
 * Builds and runs the profile-editing screen. updateUIWithUserData reads the inherited getPerson
 * and rebinds every section, hiding, showing or moving cells according to SettingsActivityMode and
 * global settings flags. Edits either save at once through the inherited saveProfile, or go to
 * another activity with startActivityForResult. onActivityResult then sends each request code back
 * to update the Person, rebind the affected cell and save. Photo changes pass through the source
 * dialog, permission checks, a picker, optional cropping, prepareImageUpload and uploadPhoto.
 * selectedPhotoIndex and pendingImageUri carry state between those steps. initEventNames must run
 * in onCreateView before anything logs.
 */
package com.tellarel.theleague.activities.settings.editprofile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.auth.facebook.FacebookAlbumPickerActivity;
import com.tellarel.theleague.activities.instagram.InstagramImagePickerActivity;
import com.tellarel.theleague.activities.auth.linkedin.LinkedinAuthInfoSheetActivity;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.activities.general.MapsActivity;
import com.tellarel.theleague.activities.general.MultiSelectActivity;
import com.tellarel.theleague.activities.onboarding.OnboardingStep;
import com.tellarel.theleague.activities.settings.SettingsCellFactory;
import com.tellarel.theleague.activities.settings.editpreferences.EditPreferencesActivity;
import com.tellarel.theleague.activities.videoprofile.VideoPickerActivity;
import com.tellarel.theleague.db.AuthType;
import com.tellarel.theleague.db.Gender;
import com.tellarel.theleague.db.HasKidsWantsKids;
import com.tellarel.theleague.db.Neighborhood;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.Position;
import com.tellarel.theleague.db.Race;
import com.tellarel.theleague.db.RelationshipStatus;
import com.tellarel.theleague.db.Religion;
import com.tellarel.theleague.db.SettingsActivityMode;
import com.tellarel.theleague.db.VideoAssets;
import com.tellarel.theleague.db.education.Education;
import com.tellarel.theleague.db.education.School;
import com.tellarel.theleague.db.preferences.Preferences;
import com.tellarel.theleague.db.profession.Company;
import com.tellarel.theleague.db.profession.Profession;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.GlobalSettings;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.RelationshipStatusChange;
import com.tellarel.theleague.prompts.StyledDialog;
import com.tellarel.theleague.util.ActivityTransitions;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.BitmapUtil;
import com.tellarel.theleague.util.ImageRotation;
import com.tellarel.theleague.util.MeasurementUnit;
import com.tellarel.theleague.util.MediaCache;
import com.tellarel.theleague.util.PromptDialogs;
import com.tellarel.theleague.util.SpeedDateSettings;
import com.tellarel.theleague.util.WrappedLinearLayoutManager;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.util.social.FacebookLoginHelper;
import com.tellarel.theleague.views.RangeSeekBar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Relies on members it does not declare (cellBuilder, getPerson, getMode, saveProfile, saveImage,
 * changeStatus, isEditable, updatePerson and the view model), which are inherited through
 * SettingsCellFactory. The lint suppressions cover the HashMap keyed by Integer, String.format
 * called without a locale, and literal text passed to setText.
 */
@SuppressLint({"UseSparseArrays", "DefaultLocale", "SetTextI18n"})
public class EditProfileFragment extends SettingsCellFactory {
    //Request and Permission Codes
    private static final int REQUEST_CODE_LOCATION = 1;
    // Request codes passed to startActivityForResult. onActivityResult matches them in its switch
    // to decide which profile field the returned data updates. They must stay distinct from each
    // other and from the cropper's request code, because the cropper's code is checked before the
    // switch and both checks run on every result.
    private static final int REQUEST_CODE_RELIGION = 101;
    private static final int REQUEST_CODE_RACE = 102;
    private static final int REQUEST_CODE_HAS_KIDS = 103;
    private static final int REQUEST_CODE_PHOTO_LIBRARY = 104;
    private static final int REQUEST_CODE_VIDEO_PICKER = 106;
    private static final int REQUEST_CODE_FACEBOOK_ALBUM = 108;
    private static final int REQUEST_CODE_INSTAGRAM_PICKER = 110;
    //Key Values
    public static final String EXTRA_AUTO_SHOW_KEY = "EXTRA_AUTO_SHOW";
    // Values accepted under EXTRA_AUTO_SHOW_KEY in the fragment arguments. onCreateView performs
    // the matching action once and then removes the key from the arguments, so the action is not
    // repeated when the view is created again from the same arguments.
    public static final String AUTO_SHOW_ADD_PROFESSION_KEY = "AUTO_SHOW_ADD_PROFESSION";
    public static final String AUTO_SHOW_ADD_EDUCATION_KEY = "AUTO_SHOW_ADD_EDUCATION";
    public static final String AUTO_SHOW_UPDATE_ABOUT_ME_KEY = "AUTO_SHOW_UPDATE_ABOUT_ME";
    public static final String AUTO_SHOW_ADD_INTEREST_KEY = "AUTO_SHOW_ADD_INTEREST";
    public static final String AUTO_REPLACE_FIRST_PHOTO_KEY = "AUTO_REPLACE_FIRST_PHOTO";
    public static final String AUTO_SCROLL_DOWN_KEY = "AUTO_SCROLL_DOWN";
    //Events
    public static final String SHOW_AGE_UPGRADE_PROMPT_EVENT = "show_age_upgrade_prompt";
    // Sub-event names for the age visibility toggle and its upgrade prompt. buildLogEvent prefixes
    // them with the mode's sub-event presenter before they are logged.
    public static final String SHOW_AGE_UPGRADE_SELL_PAGE_EVENT = "show_age_upgrade_sell_page";
    public static final String CANCEL_AGE_UPGRADE_SELL_PAGE_EVENT = "cancel_age_upgrade_sell_page";
    public static final String HIDE_AGE_EVENT = "hide_age";
    public static final String SHOW_AGE_EVENT = "show_age";
    //codes
    private static final int PERMISSION_REQUEST_READ_STORAGE = 205;
    // Codes for runtime permission requests. onRequestPermissionsResult matches them to decide
    // which picker to open once permission is granted. The read-storage code is requested through
    // ActivityCompat on the host activity, while the video, Facebook and Instagram codes go
    // through the fragment's own requestPermissions.
    private static final int PERMISSION_REQUEST_VIDEO_STORAGE = 207;
    private static final int PERMISSION_REQUEST_FACEBOOK_STORAGE = 209;
    private static final int PERMISSION_REQUEST_INSTAGRAM_STORAGE = 210;
    //Views
    private View editProfileView;
    // optionsContainer is the LinearLayout whose child order bindBirthdateCell and
    // bindGenderSection change in Default mode. scrollView is the target of the scrolls posted
    // after auto-show actions and after the LinkedIn edit dialog.
    private LinearLayout optionsContainer;
    private NestedScrollView scrollView;
    //app context
    private Context appContext;
    //Permissions
    private final String readStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
    //Grids
    private ArrayList<Profession> professions;
    // professions and educations hold the person's full lists, plus any blank entry added for
    // editing. The displayed lists hold the first three of those same objects, not copies. Editing
    // an entry through either list at the same index therefore changes one shared object.
    private ArrayList<Profession> displayedProfessions;
    private ArrayList<Education> educations;
    private ArrayList<Education> displayedEducations;
    private RecyclerView professionRecycler;
    private RecyclerView educationRecycler;
    private RecyclerView interestsRecycler;
    // Fixed grid sizes. The photo adapter always reports maxPhotoCount cells, filled or empty, and
    // photoOrder holds one slot index per cell. The video grid always has a single cell.
    private Integer maxPhotoCount = 6;
    private Integer maxVideoCount = 1;
    // photoOrder lists the original slot indices in their current on-screen order. onMove
    // rearranges it together with the adapter, and onDragFinished sends it to reorderPhotos.
    // photoOrderBeforeDrag is the snapshot taken when a drag starts; it is compared afterwards so
    // that an unchanged order is not sent.
    private ArrayList<Integer> photoOrder = new ArrayList<>();
    private Integer[] photoOrderBeforeDrag;
    // Set to true after a religion, race or family result is handled. While it is true, onResume
    // rebuilds from CurrentSession's user instead of reloading through the view model. No code in
    // this class sets it back to false.
    boolean needsRefreshFromActivity = false;
    //image cropping caching
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    // pendingImageUri keeps the picked image so a failed crop can fall back to uploading the
    // original. selectedPhotoIndex is the slot to replace, or -1 to add a new photo. bitmapCache
    // stores decoded bitmaps keyed by that slot. prepareImageUpload resets the URI and the index
    // after every attempt.
    private Uri pendingImageUri = null;
    private int selectedPhotoIndex = -1;
    //Event Logging
    private static String appEventPresenter = "";
    private static String appSubEventPresenter = "";
    // Sub-event names chosen per mode in initEventNames; null means that mode has no name for the
    // action. logEvent and logEventWithDetails return early on a null name, but buildLogEvent and
    // buildLogEventWithDetails do not check for null.
    private String addPhotoEvent = null;
    private String facebookPhotosEvent = null;
    private String aboutMeEvent = null;
    private String genderEvent = null;
    private String birthdayChangeEvent = null;
    private String birthdayDoneEvent = null;
    private String heightEvent = null;
    private String ethnicityEvent = null;
    private String upgradeEvent = null;
    private String religionEvent = null;
    private String hasKidsEvent = null;
    private String linkedinEvent = null;
    private String interestEvent = null;
    private String overrideNeighborhoodShownEvent = null;
    private String overrideNeighborhoodDoneEvent = null;
    private String changeCityTouchedEvent = null;
    private String reorderPicturesEvent = null;
    private String interestChangedEvent = null;
    private String relationshipChangedEvent = null;
    //Modes
    private boolean debugMode = false;
    // Recomputed at the start of each updateUIWithUserData, and always true for members.
    private boolean manualResumeEditRequired = false;
    // The LinkedIn-linked state last seen by onLinkedinStateChanged, so the UI is rebuilt only
    // when the observed person's linked state changes. It starts as false, so the first
    // observation of an already-linked person also triggers a rebuild.
    private boolean linkedinLinked = false;

    // Sends addPhoto when no slot is selected and replacePhoto for the chosen slot otherwise. The
    // call object is built while prepareImageUpload is still running, before that method resets
    // selectedPhotoIndex to -1, so the target slot is fixed at this point. On a response it saves
    // the person through saveImage and rebuilds the UI on success.
    private void uploadPhoto(FragmentActivity activity, final Person finalPerson,
                             final Bitmap finalBitmap,
                             RequestBody body) {
        Call<Void> uploadCall;
        if(this.selectedPhotoIndex == -1) {
            uploadCall = CurrentSession.getAPIImpl().addPhoto(body);
        } else {
            uploadCall = CurrentSession.getAPIImpl().replacePhoto(this.selectedPhotoIndex, body);
        }
        uploadCall.enqueue(new LeagueCallback<Void>(activity, "Uploading") {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                // The progress indicator was shown in uploadSelectedImage; a failed request hides
                // it and shows the error message in a snackbar.
                LeagueApp.hideProgress();
                LeagueApp.showSnackbar(t.getMessage());
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                // A successful upload is followed by saveImage. The progress indicator stays up
                // until that save reports success or failure, and only success triggers a rebuild.
                saveImage(finalPerson, new NoOpImageCallback() {
                    @Override
                    public void onSuccess() {
                        LeagueApp.hideProgress();
                        updateUIWithUserData();
                    }

                    @Override
                    public void onFailure() {
                        LeagueApp.hideProgress();
                    }
                });
            }
        });
    }

    // Shows the birthdate cell when any of four conditions holds and hides it otherwise: Signup
    // mode with an invalid birthdate or a non-Facebook login; a member while member age editing is
    // enabled; age editing enabled for everyone; or a Facebook login without a valid birthdate.
    private void bindBirthdateCell() {
        final Person person = getPerson();
        if (person == null) {
            Timber.e("Unable to set birthday, user is null");
            return;
        }
        View birthdateCell = editProfileView.findViewById(R.id.birthdate);
        // True in Signup mode whenever the birthdate is invalid, and also for any login type other
        // than Facebook, even when the birthdate is valid.
        final boolean isNewFacebookUser = getMode() == SettingsActivityMode.Signup && (!person.hasValidBirthDate() || CurrentSession.getLoginType() != AuthType.FACEBOOK);
        final boolean isVerifiedMember = person.member() && CurrentSession.getGlobalSettings().is_member_editing_profile_age_enabled;
        final boolean isEditEnabled = CurrentSession.getGlobalSettings().is_editing_profile_age_enabled;
        final boolean shouldShowCell = CurrentSession.getLoginType() == AuthType.FACEBOOK && !person.hasValidBirthDate();

        if (!isNewFacebookUser && !isVerifiedMember && !isEditEnabled && !shouldShowCell) {
            birthdateCell.setVisibility(View.GONE);
        } else {
            TextView label = birthdateCell.findViewById(R.id.field_label);
            label.setText("Birthdate");
            final TextView cellLabel = birthdateCell.findViewById(R.id.cell_label);
            // currentValue is null when there is no valid birthdate. The label then reads "Please
            // Set", and the picker receives null as its starting value.
            final String currentValue = person.hasValidBirthDate() ? person.getBirthDate() : null;
            cellLabel.setText(currentValue == null ? "Please Set" : person.getBirthDate());
            // The calendar is captured once per bind, and every tap reuses it until the section is
            // bound again.
            final Calendar now = Calendar.getInstance();
            birthdateCell.setOnClickListener((View v) -> pickBirthdate(now, currentValue, cellLabel, person, v));
            // In Default mode the cell is moved to child index 4. It is removed first because
            // Android rejects adding a view that still has a parent.
            if (getMode() == SettingsActivityMode.Default) {
                optionsContainer.removeView(birthdateCell);
                optionsContainer.addView(birthdateCell, 4);
            }
        }
    }

    private void onFacebookSourceClicked(String text) {
        connectOrPickFacebook();
    }

    // Copies the person's education list and makes sure it has at least one entry, so there is
    // always a row to tap. When manual editing is on and the last entry is set, a blank entry is
    // added for a new school. For example, two set schools with manual editing become three
    // entries and all three show; four set schools become five, and only the first three show.
    private void bindEducationSection() {
        View educationRecyclerContainer = editProfileView.findViewById(R.id.education_cell);
        this.educationRecycler = educationRecyclerContainer.findViewById(R.id.rvText);
        TextView label = educationRecyclerContainer.findViewById(R.id.field_label);
        label.setText("Education");

        Person person = getPerson();
        educationRecyclerContainer.setVisibility(View.VISIBLE);
        this.educations = person != null ? new ArrayList<>(person.getEducation()) : new ArrayList<>();
        this.displayedEducations = new ArrayList<>();
        if (educations.size() == 0) {
            educations.add(new Education());
        }
        else if (manualResumeEditRequired && this.educations.get(educations.size()-1).isSet()) {
            educations.add(new Education());
        }

        // at most 3 entries are shown
        for (Education education: this.educations) {
            if(this.displayedEducations.size() >= 3) break;
            this.displayedEducations.add(education);
        }

        // While a LinkedIn sync is in progress, the recycler shows a single placeholder school
        // named with the settings' in-progress text instead of the real entries. The education
        // fields are still rebuilt, so the editors work on real data.
        ArrayList<Education> importEducations = new ArrayList<>();
        importEducations.add(new Education(new School(CurrentSession.getGlobalSettings().linkedinInProgressText)));
        ArrayList<Education> recyclerArray = person != null && person.getLinkedInSyncInProgress() ? importEducations : displayedEducations;
        this.educationRecycler.setAdapter(createEducationAdapter(recyclerArray, manualResumeEditRequired));
        // A new layout manager is created and set on every bind, replacing the previous one.
        LinearLayoutManager llm = new WrappedLinearLayoutManager("Education", getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        this.educationRecycler.setLayoutManager(llm);
    }

    private void onInstagramSourceClicked(String s) {
        requestInstagramPermissionAndPick();
    }

    // isAllSelected is true when the person's race count equals the number of race types. Tapping
    // the cell opens MultiSelectActivity with every type and the current selection; the result
    // comes back under REQUEST_CODE_RACE.
    private void bindEthnicitySection() {
        final Person person = getPerson();
        if (person == null) {
            Timber.e("Unable to set ethnicity, user is null");
            return;
        }
        View ethnicityCell = editProfileView.findViewById(R.id.ethnicity_cell);
        boolean isAllSelected = person.getRaces().size() == Race.getAllTypes().length;
        cellBuilder.bindMultiSelectCell(ethnicityCell, "Ethnicity",
                person.getRaces(),
                isAllSelected,
                false,
                (View v) -> openRaceSelector(person, v));
    }

    private void onPhotoLibrarySourceClicked(String selection) {
        openPhotoLibrary();
    }

    // The person's single HasKidsWantsKids value is wrapped in a one-element list for the
    // multi-select cell. The info text under the cell comes from global settings, and the selector
    // result returns under REQUEST_CODE_HAS_KIDS.
    private void bindFamilyPlansSection() {
        final Person person = getPerson();
        if (person == null) {
            Timber.e("Unable to set family plans, user is null");
            return;
        }
        View familyCell = editProfileView.findViewById(R.id.has_kids);
        TextView infoText = editProfileView.findViewById(R.id.has_kids_info);
        infoText.setText(CurrentSession.getGlobalSettings().has_kids_info_text);
        cellBuilder.bindMultiSelectCell(familyCell, "Family",
                Arrays.asList(person.getHasKidsWantKids()),
                false,
                false,
                (View v) -> openHasKidsSelector(person, v));
    }

    // Called from the rationale prompt's "Settings" button with that prompt's string. It opens the
    // system app-details page for this package, built from a package URI, where the user can grant
    // the permission by hand.
    private void openAppSettings(String message) {
        Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        getActivity().startActivity(intent);
    }

    // In Default mode the gender cell is hidden unless member gender editing applies or editing is
    // enabled for everyone; in other modes it is always shown. When it is shown in Default mode it
    // is moved to child index 5.
    private void bindGenderSection() {
        final Person person = getPerson();
        if (person == null) {
            Timber.e("Unable to set gender, user is null.");
            return;
        }
        View genderView = editProfileView.findViewById(R.id.gender);
        boolean isMember = person.member() && CurrentSession.getGlobalSettings().is_member_editing_profile_gender_enabled;
        boolean isEditEnabled = CurrentSession.getGlobalSettings().is_editing_profile_gender_enabled;
        if (getMode() == SettingsActivityMode.Default && !isMember && !isEditEnabled) {
            genderView.setVisibility(View.GONE);
        } else {
            if (getMode() == SettingsActivityMode.Default) {
                optionsContainer.removeView(genderView);
                optionsContainer.addView(genderView, 5);
            }
            // An Unknown gender is set to Female on the local person before binding, so the radio
            // group always starts with a selection. This method does not save that change.
            if (person.getGender() == Gender.Unknown) {
                person.setGender(Gender.Female);
            }
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Timber.e("Tried to set gender, but activity is null");
                return;
            }
            // Index 0 is Male and 1 is Female, matching the order of the labels array.
            // onGenderSelected reads a checkedId of 0 as Male and any other value as Female.
            int indexToSelect = person.getGender() == Gender.Male ? 0 : 1;
            cellBuilder.showSingleChoiceCell(activity, genderView, "Gender", new String[] {"Male","Female"}, indexToSelect,
                    (RadioGroup group, int checkedId) -> onGenderSelected(person, group, checkedId));
        }
    }

    // Back goes to the previous onboarding step when one is attached, and otherwise to the host
    // activity's back handling. Both references are captured once, when the view is created.
    private static void onBackClicked(OnboardingStep step, FragmentActivity activity, View v) {
        if (step != null) {
            step.goBack();
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }

    // Binds the height slider across the allowed preference range and starts it at the range
    // minimum when no height is stored. For example, with an allowed range of 48 to 84 and no
    // height, the slider starts at 48, which formatHeightRange shows with the ≤ prefix.
    private void bindHeightSection() {
        View heightCell = editProfileView.findViewById(R.id.height);
        final Person person = getPerson();

        if (person == null) {
            Timber.e("Unable to set height, user is null");
            return;
        }
        Preferences preferences = person.preferences;
        if (preferences == null) {
            Timber.e("Unable to set height, preferences are null");
            return;
        }
        int currentHeight = person.height == null ? preferences.allowed.heightPreference.getMin() : person.height;

        cellBuilder.bindRangeCell(heightCell,
                "Height",
                preferences.allowed.heightPreference.getMin(),
                preferences.allowed.heightPreference.getMax(), currentHeight,
                (RangeSeekBar seekBar, Number minHeight, Number maxHeight) -> onHeightChanged(person, seekBar, minHeight, maxHeight),
                (Number value, Number minValue, Number maxValue) -> formatHeightRange(value, minValue, maxValue));
    }

    // Wired only in modes other than Onboarding and Default, whose save buttons are hidden. It
    // passes the person captured in onCreateView to signupSave.
    private void onSaveClicked(Person person, View saveButton) {
        signupSave(person);
    }

    // Hidden in Signup mode, where interestsRecycler is never assigned. Otherwise the adapter
    // reads the captured person's interest list directly, so changing that list and calling
    // refreshInterestsAdapter is enough to update the rows. A different Person object needs a new
    // bind.
    private void bindInterestsSection() {
        View interestsContainer = editProfileView.findViewById(R.id.interests_cell);
        TextView label = interestsContainer.findViewById(R.id.label);
        label.setText("Interests");
        if (getMode() == SettingsActivityMode.Signup) {
            interestsContainer.setVisibility(View.GONE);
            return;
        }

        this.interestsRecycler = interestsContainer.findViewById(R.id.recycler);
        final Person currentPerson = getPerson();
        this.interestsRecycler.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                if (currentPerson == null) {
                    return 0;
                }
                return currentPerson.getInterests().size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                InterestViewHolder interestHolder = (InterestViewHolder)holder;
                if (currentPerson != null) {
                    interestHolder.setText(currentPerson.getInterests().get(position));
                }
            }

            class InterestViewHolder extends RecyclerView.ViewHolder {
                TextView labelView;
                private final View removeButton;

                InterestViewHolder(View v) {
                    super(v);
                    labelView = (TextView) v.findViewById(R.id.text);
                    labelView.setSingleLine();
                    labelView.setEllipsize(TextUtils.TruncateAt.END);
                    removeButton = v.findViewById(R.id.removebutton);
                    removeButton.setOnClickListener((View removedView) -> onRemoveClicked(currentPerson, removedView));
                }

                public void setText(String text) {
                    labelView.setText(text);
                }


                private void onRemoveClicked(Person person, View removeButton) {
                    // Removes by the holder's adapter position, which equals the interest's list
                    // index because the adapter maps positions one to one. It then refreshes the
                    // rows and saves with the interest-changed event.
                    person.getInterests().remove(getAdapterPosition());
                    refreshInterestsAdapter();
                    saveProfile(person, buildLogEvent(interestChangedEvent));
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View view = inflater.inflate(R.layout.recyclerview_removable_item, parent, false);
                return new InterestViewHolder(view);
            }
        });
        // This method only ever makes the recycler visible, when at least one interest exists; it
        // never hides it.
        if (currentPerson != null && currentPerson.getInterests().size() > 0) {
            this.interestsRecycler.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager llm = new WrappedLinearLayoutManager("Interests", getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        this.interestsRecycler.setLayoutManager(llm);
        refreshInterestsAdapter();
        TextView addInterestButton = (TextView) editProfileView.findViewById(R.id.additem);
        addInterestButton.setText("Add Interest");
        addInterestButton.setOnClickListener(this::onAddInterestClicked);
    }

    // Observer for the view model's person. When the linked state differs from the last one seen,
    // it rebuilds the UI and records the new state. If the person also needs a manual resume edit
    // and the one-time SpeedDateSettings flag is unset, it opens the first profession editor and
    // sets the flag, so this happens only once.
    private void onLinkedinStateChanged(Person person) {
        boolean isLinked = person != null && person.hasLinkedinId();
        if (linkedinLinked != isLinked) {
            updateUIWithUserData();

            linkedinLinked = isLinked;
            if (person.requiresManualResumeEdit()) {
                SpeedDateSettings speedDateSettings = SpeedDateSettings.INSTANCE;
                if (!speedDateSettings.getHasTriggeredManualEditDueToFailedLinkedInParse()) {
                    showProfessionEditor(0, 0);
                    speedDateSettings.setHasTriggeredManualEditDueToFailedLinkedInParse(true);
                }
            }
        }
    }

    // When the feature is off, returns before touching the cell, so the cell keeps the visibility
    // it was inflated with. Otherwise the cell is shown only in Default and Onboarding modes, and
    // a tap opens the looking-for text prompt.
    private void bindLookingForSection() {
        if (!CurrentSession.getGlobalSettings().isLookingForActive) {
            return;
        }
        View lookingFor = editProfileView.findViewById(R.id.looking_for);
        if (getMode() ==  SettingsActivityMode.Default || getMode() == SettingsActivityMode.Onboarding) {
            TextView label = (TextView) lookingFor.findViewById(R.id.field_label);
            label.setText("Looking For");
            TextView cellLabel = (TextView) lookingFor.findViewById(R.id.cell_label);
            final Person person = getPerson();
            if (person != null) {
                cellLabel.setText(person.getLookingFor());
            }
            lookingFor.setOnClickListener(this::onLookingForClicked);
            lookingFor.setVisibility(View.VISIBLE);
        } else {
            lookingFor.setVisibility(View.GONE);
        }
    }

    // Posted from onCreateView for AUTO_SCROLL_DOWN_KEY, so it runs after layout, when the scroll
    // range is known.
    private void scrollDownToSection() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    // Hidden in Signup mode. Each bind resets photoOrder to 0 through maxPhotoCount-1, for example
    // [0,1,2,3,4,5]. It then sets a new adapter and ends with notifyDataSetChanged, so every cell
    // reloads from the current person.
    @SuppressLint("NotifyDataSetChanged")
    private void bindPhotosSection() {
        View photoContainer = editProfileView.findViewById(R.id.photos);
        TextView label = photoContainer.findViewById(R.id.label);
        label.setText("Photos");
        if (getMode() == SettingsActivityMode.Signup) {
            photoContainer.setVisibility(View.GONE);
            return;
        }

        photoOrder.clear();
        for (int i = 0; i < maxPhotoCount; i++) {
            this.photoOrder.add(i);
        }
        RecyclerView photoRecycler = photoContainer.findViewById(R.id.recycler);
        photoRecycler.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return maxPhotoCount;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                PhotoViewHolder photoHolder = (PhotoViewHolder)holder;

                // A slot without a URL is marked as a placeholder and shows the add-photo overlay.
                // onMove refuses placeholder targets, so a photo can only be dropped onto filled
                // slots.
                Person person = getPerson();
                if (person == null) {
                    photoHolder.isPlaceholder = true;
                    return;
                }
                String url = person.getPictureUrlForIndex(position);
                if (url == null) {
                    photoHolder.isPlaceholder = true;
                    photoHolder.itemView.findViewById(R.id.add_photo).setVisibility(View.VISIBLE);
                    return;
                }
                photoHolder.itemView.findViewById(R.id.add_photo).setVisibility(View.GONE);
                // debugMode starts false and is not changed in this class, so the index overlay
                // stays hidden unless the field is set.
                if (debugMode) {
                    photoHolder.debugIndexView.setText(String.valueOf(position));
                    photoHolder.debugIndexView.setVisibility(View.VISIBLE);
                } else {
                    photoHolder.debugIndexView.setVisibility(View.GONE);
                }
                // Loads using appContext, captured in onAttach, rather than the activity.
                BitmapUtil.loadPhotoGlideContext(appContext, url, photoHolder.photoView);
                photoHolder.isPlaceholder = false;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View view = inflater.inflate(R.layout.recyclerview_photo_item, parent, false);
                return new PhotoViewHolder(view);
            }
        });
        // The layout manager, decoration and touch helper are attached only the first time. This
        // method runs on every updateUIWithUserData, and attaching again would stack a second
        // ItemTouchHelper on the same recycler.
        if (photoRecycler.getLayoutManager() == null) {
            LinearLayoutManager llm = new GridLayoutManager(getContext(), 3);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            photoRecycler.setLayoutManager(llm);
            photoRecycler.addItemDecoration(new GridSpacingDecoration(20));
            ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {
                    // dragging in every direction
                    final int dragFlags = ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                                    | ItemTouchHelper.START | ItemTouchHelper.END);
                    return dragFlags;
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView,
                                      @NonNull RecyclerView.ViewHolder drag,
                                      @NonNull RecyclerView.ViewHolder target) {
                    // A placeholder target returns false and no move happens. Otherwise the
                    // adapter is notified and photoOrder is changed by remove-then-insert, which
                    // matches how the grid shifts items. For example, [0,1,2,3] with a move from 0
                    // to 2 becomes [1,2,0,3].
                    if (((PhotoViewHolder)target).isPlaceholder) {
                        return false;
                    }
                    final int fromPos = drag.getAdapterPosition();
                    final int toPos = target.getAdapterPosition();
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemMoved(fromPos, toPos);
                    }
                    Integer tempValue = photoOrder.remove(fromPos);
                    photoOrder.add(toPos, tempValue);
                    return true;
                }

                @Override
                public void onMoved(@NonNull RecyclerView recyclerView,
                                     @NonNull RecyclerView.ViewHolder viewHolder,
                                     int fromPos,
                                     @NonNull RecyclerView.ViewHolder target,
                                     int toPos, int x, int y) {
                    super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);

                }

                // Empty because getMovementFlags enables only drag directions, so swipes never
                // occur.
                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int swipeDir) {

                }

                // Any state other than idle is treated as a drag start; the snapshot the holder
                // takes there is what onDragFinished compares against.
                @Override
                public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                        if(viewHolder instanceof  ReorderListener) {
                            ((ReorderListener) viewHolder).onDragStarted();
                        }
                    }

                    super.onSelectedChanged(viewHolder, actionState);
                }

                // ItemTouchHelper calls this when the interaction with a holder ends. super
                // restores the view first, and then the holder decides whether the order changed
                // enough to send.
                @Override
                public void clearView(@NonNull RecyclerView recyclerView,
                                         @NonNull RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);

                    if (viewHolder instanceof  ReorderListener) {
                        ((ReorderListener) viewHolder).onDragFinished();
                    }
                }

            };
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(photoRecycler);
        }

        RecyclerView.Adapter adapter = photoRecycler.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // Posted from onCreateView, so the scroll happens after layout. The education key opens the
    // first education editor; any other value, here the profession key, opens the first profession
    // editor.
    private void autoShowEntryEditor(String autoShowValue) {
        scrollView.fullScroll(View.FOCUS_DOWN);
        if(autoShowValue.equals(AUTO_SHOW_ADD_EDUCATION_KEY)) {
            showEducationEditor(0);
        } else {
            showProfessionEditor(0, 0);
        }
    }

    // Hidden in Signup and Onboarding modes. Otherwise it shows a sentence whose last phrase is a
    // link opening EditPreferencesActivity in Default mode with back navigation. The span runs
    // from the end of the first sentence to the end of the string: characters 56 to 72.
    private void bindPreferencesSection() {
        View prefEditor = editProfileView.findViewById(R.id.preferences);
        TextView prefLabel = prefEditor.findViewById(R.id.label);
        TextView preferencesText  = prefEditor.findViewById(R.id.preferences_text);
        prefLabel.setText("Preferences");

        if (getMode() == SettingsActivityMode.Signup || getMode() == SettingsActivityMode.Onboarding) {
            prefEditor.setVisibility(View.GONE);
            return;
        }

        String userFacingPref = "Your preferences will never be visible to your matches. ";
        String hyperLinkedText = "Edit Preferences";
        SpannableString s = new SpannableString(userFacingPref + hyperLinkedText);

        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getActivity(), EditPreferencesActivity.class);
                intent.putExtra("mode", SettingsActivityMode.Default);
                intent.putExtra("SHOW_BACK_NAV", true);
                startActivity(intent);
            }
        };
        int startIndexOfLink = userFacingPref.length();
        int endIndexOfLink = userFacingPref.length() + hyperLinkedText.length();
        s.setSpan(clickable, startIndexOfLink, endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.league_blue)), startIndexOfLink, endIndexOfLink, 33);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it the
        // link would not respond.
        preferencesText.setMovementMethod(LinkMovementMethod.getInstance());
        preferencesText.setText(s);
    }

    // Scrolls the view to its bottom with FOCUS_DOWN; it is posted after the LinkedIn edit dialog
    // returns.
    private void scrollToTopOfFields () {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    // Same setup as bindEducationSection. The list always has at least one entry, and with manual
    // editing a blank entry follows a set last entry. For example, three set jobs with manual
    // editing become four entries, and the first three are displayed.
    private void bindProfessionSection() {
        View professionRecyclerContainer = editProfileView.findViewById(R.id.profession_cell);
        this.professionRecycler = professionRecyclerContainer.findViewById(R.id.rvText);
        TextView label = professionRecyclerContainer.findViewById(R.id.field_label);
        label.setText("Profession");

        Person person = getPerson();
        professionRecyclerContainer.setVisibility(View.VISIBLE);
        this.professions = person != null ? new ArrayList<>(person.getProfession()) : new ArrayList<>();
        this.displayedProfessions = new ArrayList<>();
        if (professions.size() == 0) {
            professions.add(new Profession());
        } else if (manualResumeEditRequired && professions.get(professions.size()-1).isSet()) {
            professions.add(new Profession());
        }
        // at most 3 entries are shown
        for (Profession profession: this.professions) {
            if(this.displayedProfessions.size() >= 3) break;
            this.displayedProfessions.add(profession);
        }

        ArrayList<Profession> importProfessions = new ArrayList<>();
        // While a LinkedIn sync runs, the rows are replaced by one placeholder profession whose
        // company is the in-progress text and whose position is empty.
        importProfessions.add(new Profession(new Company(CurrentSession.getGlobalSettings().linkedinInProgressText), new Position("")));
        ArrayList<Profession> recyclerArray = person != null && person.getLinkedInSyncInProgress() ? importProfessions : displayedProfessions;
        professionRecycler.setAdapter(createProfessionAdapter(recyclerArray, manualResumeEditRequired));
        LinearLayoutManager llm = new WrappedLinearLayoutManager("Professions", getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        professionRecycler.setLayoutManager(llm);
    }

    // Callback from the LinkedIn edit dialog. The scroll is posted so it runs after the current
    // message has finished, not during the dialog callback.
    private void scrollAfterResumeDialog(String autoShow) {
        scrollView.post(this::scrollToTopOfFields);
    }

    // Hidden in onboarding-type modes. In Default mode a stored status decides which button is
    // selected; otherwise, including Default mode with no stored status, the single state comes
    // from SpeedDateSettings.isObSingle.
    private void bindRelationshipStatusSection() {
        View relationshipContainer = editProfileView.findViewById(R.id.relationship_status);
        if (getMode().isOnboarding()) {
            relationshipContainer.setVisibility(View.GONE);
            return;
        }
        TextView label = (TextView) relationshipContainer.findViewById(R.id.label);
        label.setText("Status");

        Button isSingle = (Button)relationshipContainer.findViewById(R.id.single_opt);
        Button inRelationship = (Button)relationshipContainer.findViewById(R.id.nonsingle_opt);
        final Person person = getPerson();
        if (person == null) {
            Timber.e("Unable to set relationship status, user is null");
            return;
        }

        boolean singleSelection = false;
        if (getMode() == SettingsActivityMode.Default && person.relationshipStatus != null) {
            singleSelection = person.relationshipStatus == RelationshipStatus.Single;
        } else {
            singleSelection = SpeedDateSettings.INSTANCE.isObSingle();
        }

        isSingle.setSelected(singleSelection);
        inRelationship.setSelected(!singleSelection);
        isSingle.setOnClickListener((View v) -> onSingleSelected(person, isSingle, inRelationship, v));
        inRelationship.setOnClickListener((View v) -> onRelationshipChangeClicked(person, isSingle, inRelationship, v));
    }

    private void onAboutMeClicked(View v) {
        showProfileTextPrompt(ProfileTextField.AboutMe);
    }

    // isAllSelected compares the number of selected religions with the number of types. Tapping
    // opens the selector, and its result returns under REQUEST_CODE_RELIGION.
    private void bindReligionSection() {
        final Person person = getPerson();
        if (person == null) {
            Timber.e("Unable to set religion, user is null");
            return;
        }
        View aboutMeCell = editProfileView.findViewById(R.id.religion_cell);
        boolean isAllSelected = person.getReligions().size() == Religion.getAllTypes().length;
        cellBuilder.bindMultiSelectCell(aboutMeCell, "Religion",
                person.getReligions(),
                isAllSelected,
                false,
                (View v) -> openReligionSelector(person, v));
    }

    // For non-members, the toggle is forced back off, the prompt-shown event is logged, and an
    // upgrade prompt appears: confirming opens the upgrade page and cancelling logs the
    // cancellation. For members, the switch position becomes the age visibility and is saved. The
    // show or hide event depends on the hidden state captured when the cell was bound.
    private void onAgeVisibilityToggled(boolean isVerifiedMember, Person person, boolean currentlyHidden, CompoundButton ageToggle, boolean isSwitchedTowardsLeft) {
        if (!isVerifiedMember) {
            PromptDialogs.createPromptWithListener(getContext(),
                    CurrentSession.getGlobalSettings().hideAgeAlertTitle, CurrentSession.getGlobalSettings().hideAgeAlertMsg,
                    "Sign Me Up", "Not Now",
                    new PromptDialogs.ConfirmCancelCallback() {
                        @Override
                        public void onConfirm(@Nullable String message) {
                            openInterstitialAndLog("age_hidden", "profile",
                                    SHOW_AGE_UPGRADE_SELL_PAGE_EVENT);
                        }

                        @Override
                        public void onCancelled() {
                            LeagueApp.analyticsLogger.log(buildLogEvent(CANCEL_AGE_UPGRADE_SELL_PAGE_EVENT));
                        }
                    }).show();
            ageToggle.setChecked(false);
            LeagueApp.analyticsLogger.log(buildLogEvent(SHOW_AGE_UPGRADE_PROMPT_EVENT));
        } else {
            person.setAgeVisibility(isSwitchedTowardsLeft);
            saveProfile(person, buildLogEvent(currentlyHidden ? SHOW_AGE_EVENT : HIDE_AGE_EVENT));
        }
    }

    // Does nothing when video profiles are disabled or in Signup and Onboarding modes. The single
    // cell shows a placeholder drawable when there is no thumbnail key, and otherwise loads
    // through MediaCache. The time-based Glide signature gives each load a new cache key, so an
    // updated thumbnail is fetched again instead of reused.
    private void bindVideoSection() {
        GlobalSettings globalSettings = CurrentSession.getGlobalSettings();
        if (!globalSettings.isVideoProfileEnabled || getMode() == SettingsActivityMode.Signup || getMode() == SettingsActivityMode.Onboarding) {
           return;
        }
        View videoContainer = editProfileView.findViewById(R.id.video);
        videoContainer.setVisibility(View.VISIBLE);
        TextView label = videoContainer.findViewById(R.id.label);
        label.setText("Video");
        RecyclerView videoRecycler = videoContainer.findViewById(R.id.recycler);
        videoRecycler.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return maxVideoCount;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                VideoViewHolder videoHolder = (VideoViewHolder)holder;

                final ImageView videoView = videoHolder.videoView;

                final VideoAssets assets = CurrentSession.getCurrentUser().videoAssets;
                final String videoImageId = assets != null ? assets.image_key : null;
                if (videoImageId == null) {
                    Glide.with(appContext).load(R.drawable.vid_pholder).into(videoView);
                } else {
                    MediaCache.getInstance().loadImage(videoImageId, new MediaCache.MediaCallback() {
                        @Override
                        public void onImageReady(Bitmap bitmap) {
                            Glide.with(appContext)
                                    .asBitmap()
                                    .load(bitmap)
                                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))).into(videoView);
                        }

                        @Override
                        public void onVideoReady(final String videoUrl) {
                            Glide.with(appContext)
                                    .asBitmap()
                                    .load(videoUrl)
                                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))).into(videoView);
                        }
                    });
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View view = inflater.inflate(R.layout.recyclerview_photo_item, parent, false);
                return new VideoViewHolder(view);
            }
        });
        // The grid layout manager is set only on the first bind; later binds only replace the
        // adapter.
        if (videoRecycler.getLayoutManager() == null) {
            LinearLayoutManager llm = new GridLayoutManager(getContext(), 3);
            videoRecycler.setLayoutManager(llm);
        }
    }

    // Returns without changes if the person or host activity is missing. manualResumeEditRequired
    // is recomputed first because the profession, education and refresh binds read it.
    // bindBirthdateCell runs after bindGenderSection has moved the gender cell, so the final child
    // positions of both depend on this order.
    @Override
    protected void updateUIWithUserData() {
        Person person = getPerson();
        if (person == null || getActivity() == null) {
           return;
        }
        manualResumeEditRequired = person.requiresManualResumeEdit();
        if (person.member()) {
            manualResumeEditRequired = true;
        }

        bindPreferencesSection();
        bindPhotosSection();
        bindVideoSection();
        bindRelationshipStatusSection();
        bindAboutMeSection();
        bindLookingForSection();
        bindGenderSection();
        bindAgeSection();
        bindHeightSection();
        bindEthnicitySection();
        bindLocationSection();
        bindReligionSection();
        bindFamilyPlansSection();
        bindProfessionSection();
        bindEducationSection();
        bindRefreshSection();
        bindInterestsSection();
        bindBirthdateCell();
    }

    // Logs the change event, then shows the birthday picker seeded with the current time and
    // value. A chosen date updates the label and the person at once and saves with the done event;
    // a failure leaves everything unchanged.
    private void pickBirthdate(Calendar now, String currentValue, TextView cellLabel, Person person, View view) {
        logEvent(birthdayChangeEvent);
        PromptDialogs.showBirthdayPicker(getContext(), now, currentValue, new CurrentSession.GenericCallback<String>() {
            @Override
            public void onSuccess(String newDate) {
                cellLabel.setText(newDate);
                person.setBirthDate(newDate);
                saveProfile(person, buildLogEvent(birthdayDoneEvent));
            }

            @Override
            public void onFailure(Throwable t) {}
        });
    }

    // Every result first goes to FacebookLoginHelper, which completes a login started by
    // connectFacebookAccount. A cropper result is then handled, and RESULT_OK results are
    // dispatched by request code. The cropper's code has no switch case, so the first block is the
    // only handler for crops.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookLoginHelper.INSTANCE.handleActivityResult(requestCode, resultCode, data);
        // cropper result
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // A successful crop uploads the cropped file. On result code 204, the code reads the
            // crop error, shows a toast, logs the error text and uploads the original picked image
            // instead.
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                uploadSelectedImage(resultUri);
            } else if (resultCode == 204) {
                Exception error = result.getError();
                String messageToShow = "Problem cropping photo, uploading original";
                Toast.makeText(this.getActivity(), messageToShow, Toast.LENGTH_SHORT).show();
                Timber.e(messageToShow + ": " + (error.getMessage() == null ? error.toString() : error.getMessage()));
                //attempt to use the original pendingImageUri as fallback
                uploadSelectedImage(pendingImageUri);
            }
        }
        Person person = getPerson();
        if (person == null) {
            Timber.e("Got activity result, but user is null");
            return;
        }

        // The save callback wraps this fragment and is used only for the religion, race and family
        // saves below.
        EditProfileSaveCallback saveCallback = new EditProfileSaveCallback(this);
        if (resultCode == Activity.RESULT_OK) {
            //If the activity was ok
            switch (requestCode) {
                case REQUEST_CODE_LOCATION:
                    updateLocationFromMapActivityResult(data, new ResultCallback() {
                        @Override
                        public void onSuccess() {
                            updateUIWithUserData();
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                    break;
                // Marks the fragment for a CurrentSession-based rebuild on resume, even when the
                // extras turn out to be missing. The returned selection is copied into a new list,
                // only the religion cell is rebound, and the save logs the selection as event
                // detail.
                case REQUEST_CODE_RELIGION: {
                    Bundle args = data.getExtras();
                    this.needsRefreshFromActivity = true;
                    if (args == null) {
                        return;
                    }
                    List<Religion> newReligions = new LinkedList<>();
                    List<Religion> selectedReligions = (List<Religion>) args.getSerializable(MultiSelectActivity.SELECTED_RESULT_EXTRA);
                    if (selectedReligions == null) {
                        Timber.e("Modified religion, but results are null");
                        return;
                    }
                    for (Religion selectedObject : selectedReligions) {
                        newReligions.add(selectedObject);
                    }
                    person.setReligions(newReligions);
                    bindReligionSection();
                    AppEvent appEvent = buildLogEventWithDetails(religionEvent, newReligions.toString(), null);
                    saveProfile(person, appEvent, saveCallback);
                }
                break;
                // Same flow as religion: the selection is copied, the ethnicity cell is rebound,
                // and the save logs the chosen races as detail.
                case REQUEST_CODE_RACE: {
                    Bundle args = data.getExtras();
                    this.needsRefreshFromActivity = true;
                    if (args == null) {
                        return;
                    }
                    List<Race> newRaces = new LinkedList<>();
                    List<Race> selectedRaces = (List<Race>) args.getSerializable(MultiSelectActivity.SELECTED_RESULT_EXTRA);

                    if (selectedRaces == null) {
                        Timber.e("Modified race, but results are null");
                        return;
                    }

                    for (Race selectedObject : selectedRaces) {
                        newRaces.add(selectedObject);
                    }
                    person.setRaces(newRaces);
                    bindEthnicitySection();
                    AppEvent appEvent = buildLogEventWithDetails(ethnicityEvent, newRaces.toString(), null);
                    saveProfile(person, appEvent, saveCallback);
                }
                break;
                // The selector was opened in single-select mode, so only the first element of the
                // returned list is used as the person's value.
                case REQUEST_CODE_HAS_KIDS: {
                    Bundle args = data.getExtras();
                    this.needsRefreshFromActivity = true;
                    if (args == null) {
                        return;
                    }
                    List<HasKidsWantsKids> selectedOption = (List<HasKidsWantsKids>) args.getSerializable(MultiSelectActivity.SELECTED_RESULT_EXTRA);
                    if (selectedOption == null) {
                        Timber.e("Modified Has Kids, but results are null");
                        return;
                    }
                    HasKidsWantsKids hasKidsOption = selectedOption.get(0);
                    person.setHasKidsWantKids(hasKidsOption);
                    bindFamilyPlansSection();
                    AppEvent appEvent = buildLogEventWithDetails(hasKidsEvent, hasKidsOption.toString(), null);
                    saveProfile(person, appEvent, saveCallback);
                }
                break;
                // The picked URI is kept as pendingImageUri so a failed crop can still upload it.
                // If launching the cropper throws, the original is uploaded straight away.
                case REQUEST_CODE_PHOTO_LIBRARY: {
                    Uri photoUri = data.getData();
                    pendingImageUri = photoUri;
                    //Launch cropper if we can pick a photo
                    try {
                        launchCropper(photoUri);
                    } catch (Exception ex) {
                        Timber.e("Failed to launchCropper, replacing image as-is");
                        uploadSelectedImage(pendingImageUri);
                    }
                }
                break;
                // Images from the Facebook and Instagram pickers skip cropping and go directly to
                // upload.
                case REQUEST_CODE_FACEBOOK_ALBUM:
                case REQUEST_CODE_INSTAGRAM_PICKER: {
                    Uri photoUri = data.getData();
                    this.pendingImageUri = photoUri;
                    uploadSelectedImage(photoUri);
                }
                break;
                // A returned video needs only a rebuild from the current person data here.
                case REQUEST_CODE_VIDEO_PICKER: {
                    updateUIWithUserData();
                }
                break;
            }
        }
    }

    // Keeps the attached context for the Glide and photo loads done by the adapters.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context;
    }

    // Sets the event names first, then inflates the layout and wires back navigation. In modes
    // other than Onboarding and Default it wires the save button. It then binds all sections,
    // subscribes to person updates for the LinkedIn observer, and runs the one-time auto-show
    // action from the arguments.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initEventNames();
        editProfileView = inflater.inflate(R.layout.edit_profile_layout, container,false);
        optionsContainer = (LinearLayout) editProfileView.findViewById(R.id.editProfileOptions);
        this.scrollView = (NestedScrollView) editProfileView.findViewById(R.id.edit_profile_scrollview);
        Button saveButton = (Button) editProfileView.findViewById(R.id.action);
        final OnboardingStep step = getOnboardingStep();
        final FragmentActivity activity = getActivity();
        editProfileView.findViewById(R.id.back_button).setOnClickListener((View v) -> onBackClicked(step, activity, v));
        TextView titleView = editProfileView.findViewById(R.id.title);
        final Person person = getPerson();
        if (getMode() == SettingsActivityMode.Onboarding) {
            saveButton.setVisibility(View.GONE);
            titleView.setText("Edit Profile");
            if (activity != null) {
                activity.setTitle("Edit Profile");
            }
        } else if (getMode() == SettingsActivityMode.Default) {
            saveButton.setVisibility(View.GONE);
            titleView.setText("Edit Profile");
            if (activity != null) {
                activity.setTitle("Edit Profile");
            }
        } else {
            if (person != null) {
                saveButton.setOnClickListener((View v) -> onSaveClicked(person, v));
            }
        }
        updateUIWithUserData();
        if (getViewModel() != null) {
            // Observing with the view lifecycle owner stops delivery when the view is destroyed.
            // LiveData delivers the current value when observation starts, which is why
            // linkedinLinked starting at false matters.
            getViewModel().getPersonData().observe(getViewLifecycleOwner(), (Person currentPerson) -> onLinkedinStateChanged(currentPerson));
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            return editProfileView;
        }
        // getString returns null when the key is missing, and a switch on a null String throws
        // NullPointerException. The catch logs that at info level, and the removal below is then
        // skipped.
        try {
            String autoShowValue = arguments.getString(EXTRA_AUTO_SHOW_KEY, null);
            switch (autoShowValue) {
                // Non-members who do not need a manual resume edit are sent to LinkedIn linking if
                // they are not linked yet; if they are linked, nothing happens. Everyone else gets
                // the entry editor after the scroll view has been laid out.
                case (AUTO_SHOW_ADD_PROFESSION_KEY): {
                    if (person == null)
                        return editProfileView;
                    if (!person.member() && !person.requiresManualResumeEdit()) {
                        if (!person.hasLinkedinId()) {
                            LinkedinAuthInfoSheetActivity.Companion.launch(activity);
                        }
                    } else {
                        scrollView.post(() -> autoShowEntryEditor(autoShowValue));
                    }
                    break;
                }
                case (AUTO_SHOW_ADD_EDUCATION_KEY): {
                    if (person == null)
                        return editProfileView;
                    if (!person.member() && !person.requiresManualResumeEdit()) {
                        if (!person.hasLinkedinId()) {
                            LinkedinAuthInfoSheetActivity.Companion.launch(activity);
                        }
                    } else {
                        scrollView.post(() -> autoShowEntryEditor(autoShowValue));
                    }
                    break;
                }
                case (AUTO_SHOW_UPDATE_ABOUT_ME_KEY): {
                    showProfileTextPrompt(ProfileTextField.AboutMe);
                    break;
                }
                case (AUTO_SHOW_ADD_INTEREST_KEY): {
                    showAddInterestDialog();
                    break;
                }
                // Selecting slot 0 before the source dialog opens makes the later upload call
                // replacePhoto for the first photo.
                case (AUTO_REPLACE_FIRST_PHOTO_KEY): {
                    this.selectedPhotoIndex = 0;
                    showPhotoSourceDialog();
                    break;
                }
                case (AUTO_SCROLL_DOWN_KEY): {
                    scrollView.post(this::scrollDownToSection);
                    break;
                }
                default:
                    // do nothing
                    break;
            }
            // Removing the key makes the auto-show action run only once per argument bundle.
            arguments.remove(EXTRA_AUTO_SHOW_KEY);
        } catch(Exception e) {
            Timber.i(e);
        }
        return editProfileView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A storage denial shows the settings snackbar only when shouldShowStorageRationale holds;
        // otherwise nothing happens. The video and Facebook cases return without feedback on
        // denial, and the Instagram case simply does not launch.
        if (requestCode == PERMISSION_REQUEST_READ_STORAGE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoLibrary();
            } else {
                if (shouldShowStorageRationale()) {
                    showOpenSettingsMessage();
                }
            }
        } else if (requestCode == PERMISSION_REQUEST_VIDEO_STORAGE) {
            if (grantResults.length <= 0 ||
                    grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Intent intent = new Intent(getActivity(), VideoPickerActivity.class);
            startActivityForResult(intent, REQUEST_CODE_VIDEO_PICKER);
        } else if (requestCode == PERMISSION_REQUEST_FACEBOOK_STORAGE) {
            if (grantResults.length <= 0 ||
                    grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Intent intent = new Intent(getActivity(), FacebookAlbumPickerActivity.class);
            startActivityForResult(intent, REQUEST_CODE_FACEBOOK_ALBUM);
        } else if (requestCode == PERMISSION_REQUEST_INSTAGRAM_STORAGE) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchInstagramPicker();
            }
        }
    }

    // Reloads through the view model unless a multi-select result was handled; in that case it
    // rebuilds from CurrentSession's user. On that path, a required manual resume edit shows the
    // LinkedIn edit dialog once, tracked by a SpeedDateSettings flag, and afterwards checks the
    // server for a changed resume state. Otherwise it may show the one-time video prompt.
    @Override
    public void onResume() {
        super.onResume();
        if (getViewModel() != null && !this.needsRefreshFromActivity) {
            getViewModel().reload();
         } else {
            updatePerson(CurrentSession.getCurrentUser());
            updateUIWithUserData();
            if (getPerson() == null) {
                Timber.d("EditProfileFragment onResume User is null");
                return;
            }
            if (getPerson().requiresManualResumeEdit()) {
                SpeedDateSettings speedDateSettings = SpeedDateSettings.INSTANCE;
                if (!speedDateSettings.getHasTriggeredManualEditDueToFailedLinkedInParse()) {
                    this.updateUIWithUserData();
                    PromptDialogs.createLinkedInEditDialog(getContext(), (String s) -> scrollAfterResumeDialog(s)).show();
                    speedDateSettings.setHasTriggeredManualEditDueToFailedLinkedInParse(true);
                } else {
                    refreshUserIfResumeChanged();
                }
            } else {
                maybePromptVideoProfile();
            }
        }
    }

    // Row holder for the profession and education lists. Binding sets the same text on both labels
    // and shows either the tappable one or the static one, depending on manual editing.
    class ActionableTextViewHolder extends RecyclerView.ViewHolder {
        FrameLayout cellFrame;
        TextView actionableLabel;
        TextView staticLabel;

        ActionableTextViewHolder(View v) {
            super(v);
            cellFrame = (FrameLayout) v.findViewById(R.id.cell_frame);
            actionableLabel = (TextView) v.findViewById(R.id.actionable_label);
            staticLabel = (TextView)v.findViewById(R.id.static_label);
        }
    }

    // One photo grid cell. A tap chooses a source for replacing this slot, and the drag callbacks
    // compare photoOrder before and after a drag to decide whether to send a reorder.
    class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ReorderListener {
        public ImageView photoView;
        boolean isPlaceholder = true;
        TextView debugIndexView;

        PhotoViewHolder(View v) {
            super(v);
            photoView = (ImageView)v.findViewById(R.id.photo);
            debugIndexView = (TextView) v.findViewById(R.id.debug_index);
            photoView.setOnClickListener(this);
        }

        /**
         * Copies photoOrder into a new array, so the snapshot taken at drag start is not changed
         * by later moves.
         */
        private Integer[] getPhotoOrder() {
            Integer[] photoOrdering = new Integer[photoOrder.size()];
            for (int i = 0; i < photoOrder.size(); i++) {
                photoOrdering[i] = photoOrder.get(i);
            }
            return photoOrdering;
        }

        /**
         * Builds the tag, ": ", then each slot followed by a space, and logs it at error level.
         * For example, tag "After: " with [1,2,0] gives "After: : 1 2 0 ".
         */
        private void logPhotoOrder(String tag, Integer[] ordering) {
            StringBuilder logString = new StringBuilder(tag + ": ");
            for (int position : ordering) {
                logString.append(position);
                logString.append(" ");
            }
            Timber.e(logString.toString());
        }

        /**
         * Sends the order only when a snapshot exists, has the same length, and differs in at
         * least one slot; for example, [0,1,2,3,4,5] against [1,2,0,3,4,5] differs at slot 0. The
         * bitmap cache is cleared because its keys are slot indices that no longer match. A
         * successful reorder is followed by saveProfile with the reorder event.
         */
        @Override
        public void onDragFinished() {
            final Integer[] photoOrder = getPhotoOrder();
            logPhotoOrder("Before: ", photoOrderBeforeDrag);
            logPhotoOrder("After: ", photoOrder);
            //ensure photoOrder actually changed
            if (photoOrderBeforeDrag == null || photoOrderBeforeDrag.length != photoOrder.length) {
                return;
            }
            boolean hasChanged = false;
            for (int i = 0; i < photoOrderBeforeDrag.length; i++) {
                if (!photoOrderBeforeDrag[i].equals(photoOrder[i])) {
                    hasChanged = true;
                    break;
                }
            }
            if (!hasChanged) {
                return;
            }

            if (debugMode) {
                Toast.makeText(getActivity(), Arrays.toString(photoOrder), Toast.LENGTH_LONG).show();
            }
            bitmapCache.clear();//reset all photos
            CurrentSession.getAPIImpl()
                    .reorderPhotos(photoOrder)
                    .enqueue(new LeagueCallback<Void>(getActivity()) {
                        @Override
                        public void onRequestFailure(Call<Void> call, Throwable t) {
                        }

                        @Override
                        public void onRequestResponse(Call<Void> call, Response<Void> response) {
                            final Person person = getPerson();
                            if (person == null) {
                                Timber.e("Tried to save profile after reordering photos, but user is null");
                                return;
                            }
                            saveProfile(person, buildLogEvent(reorderPicturesEvent));
                        }
                    });
        }

        /**
         * Snapshot taken from onSelectedChanged when a drag begins.
         */
        @Override
        public void onDragStarted() {
            photoOrderBeforeDrag = getPhotoOrder();
        }

        /**
         * Every tapped cell, empty ones included, sets selectedPhotoIndex to its position. An
         * upload that follows a tap therefore goes through replacePhoto with that position.
         */
        @Override
        public void onClick(View v) {
            selectedPhotoIndex = getAdapterPosition();
            showPhotoSourceDialog();
        }
    }

    // The single video cell. A tap with no stored video key starts picking a video; otherwise it
    // offers to update or delete the existing one.
    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView videoView;

        VideoViewHolder(View v) {
            super(v);
            videoView = (ImageView)v.findViewById(R.id.photo);
            videoView.setOnClickListener(this);
        }

        /**
         * Without read permission, it asks the fragment for it when no rationale is due, or shows
         * the rationale prompt that leads to app settings. onRequestPermissionsResult opens the
         * picker once permission is granted. With permission, it logs the event and opens the
         * picker directly.
         */
        private void pickVideo() {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    readStoragePermission) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS = {readStoragePermission};
                if (!shouldShowRequestPermissionRationale(readStoragePermission)) {
                    requestPermissions(PERMISSIONS,
                            PERMISSION_REQUEST_VIDEO_STORAGE);
                } else {
                    showPermissionRationale("Read Storage Permission Request",
                            "The League needs permission to read your device storage for Video Profiles.");
                }
            } else {
                logEvent("vid_profile_tapped_add");
                Intent intent = new Intent(getActivity(), VideoPickerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_VIDEO_PICKER);
            }
        }

        private void onUpdateVideoSelected(String ignored) {
            pickVideo();
        }

        private void onDeleteVideoSelected(String ignored) {
            deleteVideo();
        }


        /**
         * Offers update, which repeats pickVideo, or delete, which calls deleteVideo, plus a
         * cancel button. The dialog is shown through the host BaseActivity.
         */
        private void showVideoOptions() {
            StyledDialog dialog = new StyledDialog(EditProfileFragment.this.requireContext());
            dialog.setTitleText("Change Video");
            dialog.setMessageText("Profile videos must be less than 10s long");
            dialog.addPrimaryButton("Update Video", this::onUpdateVideoSelected);
            dialog.addSecondaryButton("Delete Video", this::onDeleteVideoSelected);
            dialog.showDefaultCancelButton();
            ((BaseActivity)EditProfileFragment.this.requireActivity()).showDialog(dialog);
        }

        @Override
        public void onClick(View v) {
            final VideoAssets assets = CurrentSession.getCurrentUser().videoAssets;
            final String videoUrl = assets != null ? assets.video_key : null;
            if (videoUrl == null) {
                pickVideo();
            } else {
                showVideoOptions();
            }

        }
    }

    // On success, it evicts the cached video and thumbnail under the old keys before clearing
    // videoAssets, because the keys are gone afterwards. It then pushes the updated user into the
    // fragment and rebuilds. Both outcomes hide the progress indicator, and a failure shows an
    // alert.
    private void deleteVideo() {
        LeagueApp.showProgressAsync("Deleting Video...");
        CurrentSession.getAPIImpl().deleteVideoAsset().enqueue(new LeagueCallback<Void>(getActivity(), "Deleting Video...") {
            @Override
            public void onRequestFailure(Call<Void> call, Throwable t) {
                LeagueApp.hideProgressAsync();
                LeagueApp.showAlert("There was an issue deleting your video, please try again later");
            }

            @Override
            public void onRequestResponse(Call<Void> call, Response<Void> response) {
                logEvent("vid_profile_deleted_asset");
                VideoAssets assets = CurrentSession.getCurrentUser().videoAssets;

                if (assets != null && assets.video_key != null) {
                    MediaCache.getInstance().evict(assets.video_key, MediaCache.MediaType.video);
                }
                if (assets != null && assets.image_key != null) {
                    MediaCache.getInstance().evict(assets.image_key, MediaCache.MediaType.image);
                }
                CurrentSession.getCurrentUser().videoAssets = null;
                updatePerson(CurrentSession.getCurrentUser());
                updateUIWithUserData();
                LeagueApp.hideProgressAsync();
            }
        });
    }

    // Chooses between the two free-text fields; limits are read from global settings each time
    // they are needed. For example, with an About Me limit of 500, the hint reads "Introduce
    // yourself. You have 500 characters."
    private enum ProfileTextField {
        AboutMe,
        LookingFor;

        public static String getPlaceholderText(ProfileTextField field) {
            int remainingCharacters = getTextLimit(field);
            switch (field) {
                case AboutMe:
                    return String.format("Introduce yourself. You have %d characters.", remainingCharacters);
                case LookingFor:
                    return String.format("What kind of person are you hoping to meet? You have %d characters to catch their attention.", remainingCharacters);
                default:
                    return "";
            }
        }

        /**
         * Any field other than AboutMe uses the looking-for limit.
         */
        public static int getTextLimit(ProfileTextField field) {
            return field == AboutMe
                ? CurrentSession.getGlobalSettings().max_about_me_length
                : CurrentSession.getGlobalSettings().max_looking_for_length;
        }
    }

    // With more than one entry, adapter position 1 is a header and the entries fill positions 0
    // and 2 onward. For example, three professions give four rows: position 0 shows entry 0,
    // position 1 the header, and positions 2 and 3 show entries 1 and 2. With a single entry there
    // is no header.
    private RecyclerView.Adapter createProfessionAdapter(ArrayList<Profession> mProfessions, boolean manualResumeEditRequired) {
        return new RecyclerView.Adapter() {
            int headerType = 1;
            int itemType = 0;

            class HeaderViewHolder extends RecyclerView.ViewHolder {
                TextView headerView;
                HeaderViewHolder(View v) {
                    super(v);
                    headerView = (TextView) v.findViewById(android.R.id.text1);
                    headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    headerView.setGravity(Gravity.TOP);
                    headerView.setPadding(0,0 ,0 , 0);
                    headerView.setSingleLine();
                    headerView.setEllipsize(TextUtils.TruncateAt.END);
                    headerView.setTextSize(16);
                }
            }

            @Override
            public int getItemCount() {
                // the header row is added once there is more than one entry
                int returnCount = mProfessions.size() > 1 ? mProfessions.size() + 1 : mProfessions.size();
                return returnCount;
            }

            @Override
            public int getItemViewType(int position) {
                if(position == 1) return headerType;
                return itemType;
            }

            private void openEditor(int index, int rowIndex, View ignored) {
                showProfessionEditor(index, rowIndex);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (position == 1) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
                    SpannableString message = new SpannableString("Former jobs visible post-match only" + "\n");
                    // The spans cover characters 0 to 35, which is the whole sentence without the
                    // trailing newline.
                    message.setSpan(new RelativeSizeSpan(.8f), 0, 35, 0);
                    message.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 35, 0);
                    headerViewHolder.headerView.setText(message);
                    headerViewHolder.headerView.setHeight(headerViewHolder.headerView.getHeight());
                } else {
                    ActionableTextViewHolder actionableTextViewHolder = (ActionableTextViewHolder)holder;
                    // Maps adapter rows to list indices: row 0 stays 0, and rows after the header
                    // shift down by one.
                    int index = position == 0 ? position : position-1;
                    String labelText = mProfessions.get(index).toString();
                    actionableTextViewHolder.actionableLabel.setText(labelText);
                    actionableTextViewHolder.staticLabel.setText(labelText);
                    if (!manualResumeEditRequired) {
                        actionableTextViewHolder.staticLabel.setVisibility(View.VISIBLE);
                        actionableTextViewHolder.actionableLabel.setVisibility(View.GONE);
                        actionableTextViewHolder.actionableLabel.setOnClickListener(null);
                    } else {
                        actionableTextViewHolder.staticLabel.setVisibility(View.GONE);
                        actionableTextViewHolder.actionableLabel.setVisibility(View.VISIBLE);
                        // Passes both the list index and the adapter row. onProfessionEntered
                        // updates the data at the index and refreshes the row at the position;
                        // past the header the two differ by one.
                        actionableTextViewHolder.actionableLabel.setOnClickListener((View v) -> openEditor(index, position, v));
                    }
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater;
                View view;
                if (viewType == headerType) {
                    inflater = getActivity().getLayoutInflater();
                    view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                    return new HeaderViewHolder(view);
                } else {
                    inflater = getActivity().getLayoutInflater();
                    view = inflater.inflate(R.layout.settings_recycler_actionable_text, parent, false);
                    return new EditProfileFragment.ActionableTextViewHolder(view);
                }
            }
        };
    }

    // No header here, so adapter positions equal list indices, and the position is passed straight
    // to the education editor.
    private RecyclerView.Adapter createEducationAdapter(ArrayList<Education> mEducations, boolean manualResumeEditRequired) {
        return new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return mEducations.size();
            }

            private void openEditor(int index, View ignored) {
                showEducationEditor(index);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ActionableTextViewHolder actionableTextViewHolder = (ActionableTextViewHolder)holder;
                String labelText = mEducations.get(position).toString();
                actionableTextViewHolder.actionableLabel.setText(labelText);
                actionableTextViewHolder.staticLabel.setText(labelText);
                if (!manualResumeEditRequired) {
                    actionableTextViewHolder.staticLabel.setVisibility(View.VISIBLE);
                    actionableTextViewHolder.actionableLabel.setVisibility(View.GONE);
                    actionableTextViewHolder.actionableLabel.setOnClickListener(null);
                } else {
                    actionableTextViewHolder.staticLabel.setVisibility(View.GONE);
                    actionableTextViewHolder.actionableLabel.setVisibility(View.VISIBLE);
                    actionableTextViewHolder.actionableLabel.setOnClickListener((View v) -> openEditor(position, v));
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View view = inflater.inflate(R.layout.settings_recycler_actionable_text, parent, false);
                return new EditProfileFragment.ActionableTextViewHolder(view);
            }
        };
    }

    // Captures the current manual-edit state, fetches the user from the server, and rebuilds only
    // when that state has changed. Failures are ignored.
    private void refreshUserIfResumeChanged() {
        final boolean wasManualResumeRequired = getPerson().requiresManualResumeEdit();
        CurrentSession.forceGetUserFromServer("Refreshing...", new CurrentSession.GenericCallback<Person>() {
            @Override
            public void onSuccess(Person info) {
                if (wasManualResumeRequired != info.requiresManualResumeEdit()) {
                    updatePerson(info);
                    updateUIWithUserData();
                }
            }

            @Override
            public void onFailure(Throwable t) { }
        });
    }

    // Adds the given spacing to the right and bottom of every item, leaving left and top at zero.
    // The photo grid uses 20.
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.right = spacing;
            outRect.bottom = spacing;
        }
    }

    // Drag lifecycle hooks that the touch helper calls on holders implementing it; PhotoViewHolder
    // does.
    public interface ReorderListener {
        void onDragFinished();

        void onDragStarted();
    }

    // Decodes the full image through the activity's ContentResolver with MediaStore. A missing
    // activity is reported as an IOException, so prepareImageUpload's catch handles it like any
    // read failure.
    private Bitmap loadBitmap(Uri selectedImage) throws IOException {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IOException("Tried to get bitmap from Uri, but activity is null");
        }
        ContentResolver resolver = activity.getContentResolver();
        return MediaStore.Images.Media.getBitmap(resolver, selectedImage);
    }

   // Returns without changes while interestsRecycler is unset, as in Signup mode, where the
   // interests section returns before assigning it.
   @SuppressLint("NotifyDataSetChanged")
   private void refreshInterestsAdapter() {
        if (interestsRecycler == null) {
            return;
        }
        RecyclerView.Adapter adapter = interestsRecycler.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // Combines neighborhood and city. For example, "Downtown" and "Springfield" give "Downtown,
    // Springfield", and equal values give the city alone. If only one is present, that one is
    // returned. With neither, a stored longitude gives "Unrecognized (lat, lon)"; otherwise the
    // result is "Pick Location".
    @NonNull
    private String buildLocationString() {
        String unknownLocationText = "Pick Location";
        Person person = getPerson();
        if (person == null) {
            Timber.e("Unable to get location string, user is null");
            return unknownLocationText;
        }
        final String city = person.city;
        final String neighborhoodText = person.neighborhood == null ? null : person.neighborhood.description;
        if (city == null || neighborhoodText == null) {
            if (neighborhoodText != null) {
                return neighborhoodText;
            }
            if (city != null) {
                return city;
            }
            return (person.longitude == null ? unknownLocationText : "Unrecognized (" + person.latitude + ", " + person.longitude + ")");
        } else if (city.equals(neighborhoodText)) {
            return city;
        } else {
            return neighborhoodText + ", " + city;
        }
    }

    // Shown only in Default and Onboarding modes. A tap opens the About Me text prompt, which
    // updates this cell's label directly after saving.
    private void bindAboutMeSection() {
        View aboutMeCell = editProfileView.findViewById(R.id.about_me);
        if (getMode() ==  SettingsActivityMode.Default || getMode() == SettingsActivityMode.Onboarding) {
             TextView label = (TextView) aboutMeCell.findViewById(R.id.field_label);
            label.setText("About Me");
            TextView cellLabel = (TextView) aboutMeCell.findViewById(R.id.cell_label);
            final Person person = getPerson();
            if (person != null) {
                cellLabel.setText(person.getAboutMe());
            }
            aboutMeCell.setOnClickListener(this::onAboutMeClicked);
        } else {
            aboutMeCell.setVisibility(View.GONE);
        }
    }

    // Ignores null and trims surrounding whitespace, so "  hiking " becomes "hiking". Empty and
    // limit checks are left to addInterest.
    private void onInterestEntered(String interest) {
        if (interest == null) {
            return;
        }
        interest = interest.trim();
        addInterest(interest);
    }

    // A hidden age on a non-member is made visible and saved during the bind, so only members keep
    // a hidden age. The hidden state given to the toggle listener is the value after that
    // correction.
    private void bindAgeSection() {
        final Person person = getPerson();
        if (person == null) {
            Timber.e("Unable to set age, user is null.");
            return;
        }
        View ageView = editProfileView.findViewById(R.id.age);
        boolean isHiddenAge = person.isAgeHidden();
        boolean isVerifiedMember = person.member();
        Integer age = person.getAge();
        String ageString = age == null ? "" : age.toString();
        if (!isVerifiedMember && isHiddenAge) {
            person.setAgeVisibility(false);
            saveProfile(person, buildLogEvent(SHOW_AGE_EVENT));
            isHiddenAge = false;
        }
        boolean finalIsHiddenAge = isHiddenAge;
        cellBuilder.bindToggleCell(ageView, "Age", "Hide my age in Scout",
                isHiddenAge, ageString, (CompoundButton ageToggle, boolean isSwitchedTowardsLeft) ->
                onAgeVisibilityToggled(isVerifiedMember, person, finalIsHiddenAge, ageToggle, isSwitchedTowardsLeft));
    }

    // The location cell is bound before the context and person checks, so it gets a label even
    // when those are missing. The override button works only in Default mode, while change-city is
    // wired in every mode that reaches the end of this method.
    @Override
    protected void bindLocationSection() {
        View mapCell = editProfileView.findViewById(R.id.location_cell);
        cellBuilder.bindLinkCell(mapCell, "Location",
                buildLocationString(), this::onMapPickerClicked);

        final Context context = getContext();
        if (context == null) {
            Timber.e("Unable to set location, context is null");
            return;
        }
        final Person person = getPerson();
        if (person == null) {
            Timber.e("Unable to set location, user is null");
            return;
        }

        TextView overrideButton = (TextView) editProfileView.findViewById(R.id.override_neighborhood);
        if (getMode() == SettingsActivityMode.Default) {
            overrideButton.setOnClickListener((View v) -> showOverrideNeighborhoodDialog(context, person, mapCell, v));
        }
        else {
            overrideButton.setVisibility(View.GONE);
        }

        TextView changeCityDialogButton = (TextView) editProfileView.findViewById(R.id.change_city);
        changeCityDialogButton.setOnClickListener(this::onChangeCityClicked);
    }

    // Checks the currently loaded person, not the argument, and adds one line per missing field;
    // for example, "Location\nBirthdate\n" when both are missing. Profession and education are
    // required only when a manual resume edit is needed. Missing fields are listed in a dialog.
    // Otherwise the argument is sent with saveSignupAbout, and the returned user becomes current
    // before navigating by its state.
    @Override
    protected void signupSave(@NonNull Person updatedUserInfo) {
        final Context context = getContext();
        if (context == null) {
            Timber.e("Tried to save signup, but context was null");
            return;
        }
        final Person currentUser = getPerson();
        if (currentUser == null) {
            Timber.e("Tried to save signup, but user was null");
            return;
        }
        String errors = "";
        if (currentUser.city == null) {
            errors += "Location\n";
        }
        if (currentUser.getRaces().size() == 0) {
            errors += "Ethnicity\n";
        }
        if (!currentUser.hasValidBirthDate()) {
            errors += "Birthdate\n";
        }
        if (currentUser.requiresManualResumeEdit()) {
            if (currentUser.getNonEmptyProfessionCount() == 0) {
                errors += "Profession\n";
            }
            if (currentUser.getNonEmptyEducationCount() == 0) {
                errors += "Education\n";
            }
        }
        if (errors.length() > 0) {
            StyledDialog errorDialog = new StyledDialog(context);
            errorDialog.setTitleText("Missing profile information");
            errorDialog.setMessageText(errors);
            errorDialog.addPrimaryButton("Got it!", null);
            errorDialog.show();
        } else {
            CurrentSession.getAPIImpl()
                .saveSignupAbout(updatedUserInfo).enqueue(new LeagueCallback<Person>(getActivity()) {
                @Override
                public void onRequestFailure(Call<Person> call, Throwable t) {
                }

                @Override
                public void onRequestResponse(Call<Person> call, Response<Person> response) {
                    Person updatedUser = response.body();
                    if (updatedUser == null) {
                        Timber.e("Tried to save signup about, but response body is null");
                        return;
                    }
                    CurrentSession.updateCurrentUser(updatedUser);
                    // isAdded prevents navigating from a fragment that was detached while the
                    // request ran.
                    if (isAdded()) {
                        AppHelper.goToActivityByUserState(getActivity(), updatedUser.userState, false);
                    }
                }
            });
        }
    }

    // Creates a Neighborhood when none exists. The location cell text is rebuilt from the updated
    // person before the save with the override-done event.
    private void onNeighborhoodOverrideEntered(Person person, View locationCell, String text) {
        String trimmed = text != null ? text.trim() : "";
        if (person.neighborhood == null) {
            person.neighborhood = new Neighborhood();
        }
        // an empty override falls back to the city
        person.neighborhood.description = trimmed.length() <= 0 ? person.city : trimmed;
        cellBuilder.updateLinkCell(locationCell, buildLocationString());
        saveProfile(person, buildLogEvent(overrideNeighborhoodDoneEvent));
    }

    // Logs in through the Facebook helper, whose result arrives via onActivityResult. On success
    // it links Facebook to the session user and then performs the Facebook login. No picker opens
    // afterwards, so the user taps the Facebook source again to choose photos. The other outcomes
    // do nothing.
    private void connectFacebookAccount() {
        FacebookLoginHelper.INSTANCE.logIn(getActivity(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (getActivity() != null) {
                    CurrentSession.connectUserWithFacebook(getActivity(), true, true, new CurrentSession.ConnectCallback() {
                        @Override
                        public void onAuthConnectFailure() {
                        }

                        @Override
                        public void onAuthConnectSuccess() {
                            CurrentSession.fbLogin(getActivity(), new CurrentSession.LoginCallback() {
                                @Override
                                public void onFailure(Throwable t) {
                                }

                                @Override
                                public void onSuccess(Person person) {
                                }
                            });
                            Timber.e("facebook -> league auth success");
                        }

                        @Override
                        public void onExistingAccount(boolean connected) {
                        }
                    });
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        }, true);
    }

    // Pre-fills the dialog with the current neighborhood description, or an empty string when
    // there is none, and logs that the dialog was shown.
    private void showOverrideNeighborhoodDialog(Context context, Person person, View locationCell, View v) {
        StyledDialog dialog = new StyledDialog(context);
        dialog.setTitleText("Override neighborhood");
        Neighborhood neighborhood = person.neighborhood;
        dialog.setInputText(neighborhood != null ? neighborhood.description : "");
        dialog.addPrimaryButton("Change", (String s) -> onNeighborhoodOverrideEntered(person, locationCell, s));
        dialog.showDefaultCancelButton();
        dialog.show();
        logEvent(overrideNeighborhoodShownEvent);
    }

    // Rejects empty text and refuses once the list has reached the global maximum; for example,
    // with a maximum of 10, an eleventh interest gets a toast. Otherwise it appends, refreshes and
    // saves. interestsRecycler is used without a check, and the only caller path, through
    // showAddInterestDialog, returns earlier while it is null.
    @SuppressLint("NotifyDataSetChanged")
    private void addInterest(String interest) {
        if (interest.isEmpty()) {
            return;
        }
        Person person = getPerson();
        if (person == null) {
            Timber.e("Unable to add new interest popup, user is null ");
            return;
        }
        if (person.getInterests().size() >= CurrentSession.getGlobalSettings().max_interest_count) {
            Toast.makeText(requireContext(), "We're Sorry. You\u2019ve entered the maximum number of interests", Toast.LENGTH_SHORT).show();
            return;
        }
        person.getInterests().add(interest);
        RecyclerView.Adapter adapter = interestsRecycler.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        saveProfile(person, buildLogEvent(interestChangedEvent));
    }

    // args[0] is the school name. The displayed entry gets a School when it has none, and the
    // full-list entry at the same index is the same object, so its school exists by the next step.
    // The whole list, including a blank entry now filled in, replaces the person's education
    // before saving.
    private void onSchoolEntered(int index, Person person, String[] args) {
        if (args.length >= 1) {
            String schoolText = args[0];
            if (this.displayedEducations.get(index).school == null)
                this.displayedEducations.get(index).school = new School(schoolText);
            else
                this.displayedEducations.get(index).school.name = schoolText;
            RecyclerView.Adapter adapter = educationRecycler.getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(index);
            }
            this.educations.get(index).school.name = schoolText;
            person.setEducation(this.educations);
            saveProfile(person);
        } else {
            Timber.e("showAddChangeEducation returned invalid params");
        }
    }

    // args[0] is the position title and args[1] the company. Both lists are updated at index; they
    // hold the same objects, so one entry is written twice. rowIndex is the adapter row to
    // refresh. When the person has no education yet, the education editor opens next.
    private void onProfessionEntered(int index, int rowIndex, Person person, String[] args) {
        if (args.length >= 2) {
            String positionText = args[0];
            String companyText = args[1];
            this.displayedProfessions.get(index).position.title = positionText;
            this.displayedProfessions.get(index).company.name = companyText;
            RecyclerView.Adapter adapter = professionRecycler.getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(rowIndex);
            }
            this.professions.get(index).position.title = positionText;
            this.professions.get(index).company.name = companyText;
            person.setProfession(this.professions);
            saveProfile(person);
            if (person.getEducation().size() == 0) {
                showEducationEditor(0);
            }
        } else {
            Timber.e("showAddChangeProfession returned invalid params");
        }
    }

    // Opens the upgrade page and logs the upgrade event with membership and profile details.
    private void onRefreshOrUpgradeClicked(View v) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Timber.e("Tried to refresh or upgrade, but activity is null");
            return;
        }
        InterstitialWebViewActivity.launchUpgrade(getActivity());
        EditProfileFragment.logEventWithDetails(upgradeEvent, "membership", "profile");
    }

    // Starts LinkedIn linking through its info sheet and logs the refresh event.
    private void onLinkedinRefreshClicked(View v) {
        LinkedinAuthInfoSheetActivity.Companion.launch(getActivity());
        logEvent(linkedinEvent);
    }

    // Reads the text from the dialog rather than from the callback argument. About Me saves with
    // its event and Looking For saves without one; the cell label is then updated and the dialog
    // closed.
    private void onProfileTextSaved(StyledDialog dialog, ProfileTextField field, Person person, TextView cellLabel, final String ignored) {
        String newText = dialog.getInputText();
        if (field == ProfileTextField.AboutMe) {
            person.setAboutMe(newText);
            saveProfile(person, buildLogEvent(aboutMeEvent));
        } else {
            person.setLookingFor(newText);
            saveProfile(person);
        }
        cellLabel.setText(newText);
        dialog.dismiss();
    }

    // Reads the image's required rotation when possible and falls back to 0. It then starts the
    // cropper with guidelines and a square 1:1 crop. The result returns to this fragment's
    // onActivityResult under the cropper's own request code.
    private void launchCropper(Uri selectedImage) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Timber.e("Attempted to launch cropper, but activity is null.");
            return;
        }

        int requiredRotation = 0;
        try {
            requiredRotation = ImageRotation.getRotationFromUri(activity, selectedImage);
        } catch (Exception ex) {
            Timber.e("launchCropper could not determine selectedImage requiredRotation");
        }
        CropImage.activity(selectedImage)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setInitialRotation(requiredRotation)
                .start(activity, EditProfileFragment.this);
    }

    // With a Facebook id and an active access token, it goes straight to the permission check and
    // album picker; otherwise it connects the account first.
    private void connectOrPickFacebook() {
        if (CurrentSession.getCurrentUser().hasFacebookId() && AccessToken.isCurrentAccessTokenActive()) {
            requestFacebookPermissionAndPick();
        } else {
            connectFacebookAccount();
        }
    }

    private void launchInstagramPicker() {
        Intent startIntent = new Intent(getActivity(), InstagramImagePickerActivity.class);
        startActivityForResult(startIntent, REQUEST_CODE_INSTAGRAM_PICKER);
    }

    // With permission, it opens the system content picker for any image type and logs the
    // add-photo event. Without it, it asks for permission or shows the rationale prompt. The grant
    // case returns to onRequestPermissionsResult under PERMISSION_REQUEST_READ_STORAGE.
    private void openPhotoLibrary() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                readStoragePermission) != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS = {readStoragePermission};
            if (!shouldShowRequestPermissionRationale(readStoragePermission)) {
                ActivityCompat.requestPermissions(requireActivity(), PERMISSIONS,
                        PERMISSION_REQUEST_READ_STORAGE);
            } else {
                showPermissionRationale("Read Storage Permission Request",
                        "The League needs permission to read your device storage so that we can help correct image orientation issues that appear on some devices.");
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_PHOTO_LIBRARY);
            logEvent(addPhotoEvent);
        }
    }

    // Does nothing while the interests recycler is unset, as in Signup mode. The dialog enforces a
    // minimum of 3 characters and the global maximum length, and passes the text to
    // onInterestEntered.
    private void showAddInterestDialog() {
        if (interestsRecycler == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            Timber.e("Unable to add new interest popup, context is null");
            return;
        }
        StyledDialog dialog = new StyledDialog(context);
        dialog.setTitleText("Enter a new interest");
        dialog.setInputHint("Interest");
        dialog.setMinTextLength(3);
        dialog.setTextLimit(CurrentSession.getGlobalSettings().max_interest_length);
        dialog.addPrimaryButton("Add", this::onInterestEntered);
        dialog.showDefaultCancelButton();
        dialog.show();
    }

    // With Facebook upload disabled, it goes straight to the photo library. Otherwise it lists
    // Facebook; Instagram only when both Instagram flags are on; then the photo library.
    private void showPhotoSourceDialog() {
        if (!CurrentSession.getGlobalSettings().isFacebookUploadEnabled) {
            openPhotoLibrary();
            return;
        }
        StyledDialog dialog = new StyledDialog(requireContext());
        dialog.setTitleText("Photo Source");
        dialog.addPrimaryButton("Facebook", this::onFacebookSourceClicked);
        if (CurrentSession.getGlobalSettings().isInstagramSyncEnabled && CurrentSession.getGlobalSettings().isInstagramPhotoSyncEnabled) {
            dialog.addPrimaryButton("Instagram", this::onInstagramSourceClicked);
        }
        dialog.addPrimaryButton("Photo Library", this::onPhotoLibrarySourceClicked);
        dialog.showDefaultCancelButton();
        ((BaseActivity)requireActivity()).showDialog(dialog);
    }

    // Shows progress before preparing the image; uploadPhoto or prepareImageUpload's failure paths
    // hide it again. The person and activity are captured here and passed to the upload.
    private void uploadSelectedImage(final Uri selectedImage) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Timber.e("Tried to add or replace image, but activity is null");
            return;
        }
        final Person finalPerson = getPerson();
        if (finalPerson == null) {
            Timber.e("Tried to add or replace image, but user is null");
            return;
        }
        LeagueApp.showProgress("Please wait...");
        prepareImageUpload(selectedImage, (Bitmap finalBitmap, RequestBody body) -> uploadPhoto(activity, finalPerson, finalBitmap, body));
    }

    // Shows a prompt whose "Settings" choice opens the app-details page; "Deny" has no handler
    // here.
    private void showPermissionRationale(String title, String message) {
        PromptDialogs.createPromptWithStringCallback(requireActivity(), title, message, "Settings", "Deny",
                (String s) -> openAppSettings(s)).show();
    }

    // Asks the fragment for write-storage permission when no rationale is due, or shows the
    // rationale prompt. A grant returns under PERMISSION_REQUEST_INSTAGRAM_STORAGE, which launches
    // the picker.
    private void requestInstagramPermissionAndPick() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(PERMISSIONS,
                        PERMISSION_REQUEST_INSTAGRAM_STORAGE);
            } else {
                showPermissionRationale("Storage Permission Request",
                        "The League needs storage permission in Settings to use photos from Instagram");
            }
        } else {
            launchInstagramPicker();
        }
    }

    // Same permission flow as Instagram. With permission, it logs and opens the album picker; a
    // later grant returns under PERMISSION_REQUEST_FACEBOOK_STORAGE, which opens the picker
    // without logging.
    private void requestFacebookPermissionAndPick() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(PERMISSIONS,
                        PERMISSION_REQUEST_FACEBOOK_STORAGE);
            } else {
                showPermissionRationale("Storage Permission Request",
                        "The League needs storage permission in Settings to upload images from Facebook.");
            }
        } else {
            EditProfileFragment.logEvent(facebookPhotosEvent);
            Intent intent = new Intent(getActivity(), FacebookAlbumPickerActivity.class);
            startActivityForResult(intent, REQUEST_CODE_FACEBOOK_ALBUM);
        }
    }

    // Shorthand for logging an event without details; a null name is not logged.
    public static void logEvent(@Nullable String presenter) {
        EditProfileFragment.logEventWithDetails(presenter, null, null);
    }

    // Returns early on a null name, so sub-events that initEventNames leaves null for a mode are
    // not logged through this path.
    public static void logEventWithDetails(@Nullable String presenter, @Nullable String firstDetail, @Nullable String secondDetail) {
        if (presenter == null) {
            return;
        }

        LeagueApp.logEvent(buildLogEventWithDetails(presenter, firstDetail, secondDetail));
    }

    private static AppEvent buildLogEvent(@Nullable String presenter) {
        return buildLogEventWithDetails(presenter, null, null);
    }

    // Stores Default mode under "mode" together with the auto-show value, which may be null.
    // onCreateView acts on the auto-show value once and then removes it.
    public static Fragment newDefaultInstance(String autoShowExtra) {
        Fragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable("mode", SettingsActivityMode.Default);
        args.putSerializable(EditProfileFragment.EXTRA_AUTO_SHOW_KEY, autoShowExtra);
        fragment.setArguments(args);

        return fragment;
    }
    // Joins the static sub-event prefix and the name; for example, prefix "onboarding." and
    // "height" give "onboarding.height". A null name gives the prefix followed by the text "null",
    // because string concatenation converts null.
    private static AppEvent buildLogEventWithDetails(@Nullable String presenter, @Nullable String firstDetail, @Nullable String secondDetail) {
        String subeventValue = appSubEventPresenter+presenter;
        return new AppEvent(appEventPresenter, subeventValue, firstDetail, secondDetail);
    }

    // Same as newDefaultInstance but in Onboarding mode, which hides the save button, the
    // preferences and video sections, and renames the events.
    public static Fragment newOnboardingInstance(String autoShowExtra) {
        Fragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable("mode", SettingsActivityMode.Onboarding);
        args.putSerializable(EditProfileFragment.EXTRA_AUTO_SHOW_KEY, autoShowExtra);
        fragment.setArguments(args);

        return fragment;
    }

    // Reads both prefixes from the mode and chooses each sub-event name by whether the mode is
    // Onboarding. Every other mode, Signup included, gets the Default-side names.
    private void initEventNames() {
        EditProfileFragment.appEventPresenter = getMode().appEventPresenter();
        EditProfileFragment.appSubEventPresenter = getMode().appSubEventPresenter();
        boolean isOnboarding = getMode() == SettingsActivityMode.Onboarding;
        this.addPhotoEvent = isOnboarding ? "add_photo" : null;
        this.facebookPhotosEvent = isOnboarding ? null : "photos.facebook";
        this.aboutMeEvent  = isOnboarding ? "about" : null;
        this.genderEvent = isOnboarding ? "gender" : "changeGender";
        this.birthdayDoneEvent  = isOnboarding ? "birthday" : "birthday.done";
        this.heightEvent = isOnboarding ? "height" : null;
        this.ethnicityEvent  = isOnboarding ? "ethnicity" : null;
        this.upgradeEvent = isOnboarding ? "upgrade" : "upgradeMembership";
        this.religionEvent = isOnboarding ? "religion" : "changeReligion";
        this.hasKidsEvent = isOnboarding ? null : "changeHasKids";
        this.linkedinEvent = isOnboarding ? "linkedin" : "linkedinRefresh";
        this.interestEvent = isOnboarding ? "interest" : null;
        this.birthdayChangeEvent = isOnboarding ? null : "birthday.change";
        this.overrideNeighborhoodShownEvent = isOnboarding ? null : "overrideNeighborhood.shown";
        this.overrideNeighborhoodDoneEvent = isOnboarding ? null : "overrideNeighborhood.done";
        this.changeCityTouchedEvent = isOnboarding ? null : "changeCityTouched";
        this.reorderPicturesEvent = isOnboarding ? null : "reorderPictures";
        this.interestChangedEvent = isOnboarding ? null : "interest.changed";
        this.relationshipChangedEvent = isOnboarding ? null : "changeRelationshipStatus";
    }

    // Sends every race type and the current selection; the result returns under REQUEST_CODE_RACE
    // and is handled in onActivityResult.
    private void openRaceSelector(Person person, View clickedView) {
        Intent intent = new Intent(getContext(), MultiSelectActivity.class);
        intent.putExtra(MultiSelectActivity.DATA_ARGUMENT_EXTRA, Race.getAllTypes());
        intent.putExtra(MultiSelectActivity.SELECTED_ARGUMENT_EXTRA, (Serializable) person.getRaces());
        startActivityForResult(intent, REQUEST_CODE_RACE);
    }

    // Looks the entry up in the full list; an out-of-range index is caught and logged, and the
    // method returns. Editability comes from isEditable, and the entered school goes to
    // onSchoolEntered with the same index.
    private void showEducationEditor(int index) {
        Education target;
        try {
            target = educations.get(index);
        } catch (Exception e) {
            Timber.e("showChangeEducationPopup error");
            return;
        }

        final Context context = getContext();
        if (context == null) {
            Timber.e("Unable to show change education popup, context is null");
            return;
        }
        Person person = getPerson();
        if (person == null) {
            Timber.e("Unable to show change education popup, user is null");
            return;
        }
        String inputText = target != null && target.school != null ? target.school.name : null;
        PromptDialogs.showEducationPrompt(context, inputText,
                        isEditable(), true, (args) -> onSchoolEntered(index, person, args));
    }

    // Opens the selector in single-select mode, with every option, the current value and the info
    // text from global settings.
    private void openHasKidsSelector(Person person, View clickedView) {
        Intent intent = new Intent(getContext(), MultiSelectActivity.class);
        intent.putExtra(MultiSelectActivity.IS_MULTI_SELECT_EXTRA, false);
        intent.putExtra(MultiSelectActivity.DATA_ARGUMENT_EXTRA, HasKidsWantsKids.getAllTypes());
        intent.putExtra(MultiSelectActivity.SELECTED_ARGUMENT_EXTRA, (Serializable) Arrays.asList(person.getHasKidsWantKids()));
        intent.putExtra(MultiSelectActivity.NOTES_ARGUMENT, CurrentSession.getGlobalSettings().has_kids_info_text);
        startActivityForResult(intent, REQUEST_CODE_HAS_KIDS);
    }

    // Looks the entry up in the full list, catching an out-of-range index, and passes the whole
    // target to the prompt. The result goes to onProfessionEntered with both indices.
    private void showProfessionEditor(int index, int rowIndex) {
        // index Profession row in this.professions
        // rowIndex refers to row in adapter
        Profession target;
        try {
            target = this.professions.get(index);
        } catch (Exception e) {
            Timber.e("showChangeProfessionPopup error");
            return;
        }
        final Context context = getContext();
        if (context == null) {
            Timber.e("Unable to show change profession popup, context is null");
            return;
        }
        final Person person = getPerson();
        if (person == null) {
            Timber.e("Unable to show change profession popup, user is null");
            return;
        }
        PromptDialogs.showProfessionPrompt(
                context, target,
                isEditable(),
                true, (args) -> onProfessionEntered(index, rowIndex, person,args));
    }

    // A checkedId of 0 means Male and any other value means Female. The save logs the gender value
    // as detail.
    private void onGenderSelected(Person person, RadioGroup group, int checkedId) {
        Gender gender = checkedId == 0 ? Gender.Male : Gender.Female;
        person.setGender(gender);
        AppEvent event = buildLogEventWithDetails(this.genderEvent, gender.getValue(), null);
        saveProfile(person, event);
    }

    // Opens the web interstitial for the given page with a slide-in animation. The parameter named
    // appEventPresenter becomes the source extra, while the logged event uses the static field of
    // the same name and the given sub-event, without the prefix that buildLogEvent adds.
    private void openInterstitialAndLog(String url, String appEventPresenter, String appEventSubEventPresenter) {
        //Launch interstitial
        Intent startIntent = new Intent(getActivity(), InterstitialWebViewActivity.class);
        startIntent.putExtra(InterstitialWebViewActivity.EXTRA_PAGE, url);
        startIntent.putExtra(InterstitialWebViewActivity.EXTRA_SOURCE, appEventPresenter);
        ActivityTransitions.startActivityWithSlideIn(requireActivity(), startIntent);
        if (appEventSubEventPresenter != null) {
            AppEvent event = new AppEvent(EditProfileFragment.appEventPresenter, appEventSubEventPresenter);
            LeagueApp.analyticsLogger.log(event);
        }
    }

    // Stores the slider's second value as the height and ignores the first; for example, values
    // (48, 70) save 70. The new height is logged as detail.
    private void onHeightChanged(Person person, RangeSeekBar seekBar, Number newMinHeight, Number clickedHeight) {
        Integer newHeight =  person.height = clickedHeight.intValue();
        AppEvent heightEditEvent = buildLogEventWithDetails(heightEvent, newHeight.toString(), null);
        saveProfile(person, heightEditEvent);
    }

    // Casts the host to EditProfileActivity to get its root layout for the snackbar; under any
    // other host the catch only logs.
    private void showOpenSettingsMessage() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Timber.e("showOpenSettingsMessage failed, activity is null");
            return;
        }
        try {
            String message = "Enable storage permissions for a better user experience";
            AppHelper.showSnackbar(((EditProfileActivity) activity).getRootLayout(), message);
        } catch(Exception e) {
            Timber.e("showOpenSettingsMessage failed: " + e);
        }
    }

    // Adds ≤ at the minimum and ≥ at the maximum, comparing integer values. For example, in a
    // range of 48 to 84, a value of 84 reads "≥ " followed by the formatted height.
    private static String formatHeightRange(Number newHeight, Number min, Number max) {
        String rawString = MeasurementUnit.getHeight(newHeight);
        if (newHeight.intValue() == min.intValue()) {
            return "\u2264 " + rawString;
        } else if (newHeight.intValue() == max.intValue()) {
            return "\u2265 " + rawString;
        }
        return rawString;
    }

    // Hidden whenever a manual resume edit applies, which updateUIWithUserData sets for every
    // member. For others it shows the upgrade button and either a verifying message, with the
    // refresh button invisible but still taking space, or the refresh explanation.
    private void bindRefreshSection() {
        View refreshCell = editProfileView.findViewById(R.id.refresh_cell);
        View upgradeButton = editProfileView.findViewById(R.id.upgrade_button);
        View refreshButton = editProfileView.findViewById(R.id.refresh_profile_button);
        TextView refreshText = editProfileView.findViewById(R.id.refresh_text);

        final Person person = getPerson();

        if (person == null) {
            Timber.e( "Unable to show refresh section, user is null");
            return;
        }
        String refreshMsg = "";
        if (manualResumeEditRequired) {
            refreshCell.setVisibility(View.GONE);
            return;
        }
        if(person.member()) {
            refreshCell.setVisibility(View.GONE);
        } else {
            refreshCell.setVisibility(View.VISIBLE);
            if (CurrentSession.getCurrentUser().getLinkedInSyncInProgress()) {
                refreshButton.setVisibility(View.INVISIBLE);
                refreshMsg = "Verifying LinkedIn details..";
            } else {
                refreshButton.setVisibility(View.VISIBLE);
                refreshMsg += "Profession and education info is pulled from LinkedIn... Push the refresh button or upgrade to customize in app.";
            }
            upgradeButton.setVisibility(View.VISIBLE);
            upgradeButton.setOnClickListener(this::onRefreshOrUpgradeClicked);
        }
        refreshText.setText(refreshMsg);
        refreshButton.setOnClickListener(this::onLinkedinRefreshClicked);
    }

    // Logs the interest event before opening the add dialog.
    private void onAddInterestClicked(View v) {
        logEvent(interestEvent);
        showAddInterestDialog();
    }

    // Finds the chosen field's cell label so the saved text can show without a rebind. Existing
    // text pre-fills the input; otherwise the field's placeholder is shown as a hint. The limit is
    // applied to the dialog input.
    private void showProfileTextPrompt(ProfileTextField field) {
        View cell = editProfileView.findViewById(field == ProfileTextField.AboutMe ? R.id.about_me : R.id.looking_for);
        final TextView cellLabel = cell.findViewById(R.id.cell_label);
        final Context context = getContext();
        if (context == null) {
            Timber.e("Tried to show About me/Looking for update, but context is null");
            return;
        }
        Person person = getPerson();
        if (person == null) {
            Timber.e("Tried to show About me/Looking for update, but user is null");
            return;
        }
        StyledDialog profilePrompt = new StyledDialog(requireContext());
        String defaultText = field == ProfileTextField.AboutMe ? person.getAboutMe() : person.getLookingFor();

        if (defaultText != null && defaultText.length() > 0) {
            profilePrompt.setInputText(defaultText);
        } else {
            profilePrompt.setInputHint(ProfileTextField.getPlaceholderText(field));
        }
        profilePrompt.setTextLimit(ProfileTextField.getTextLimit(field));
        profilePrompt.addPrimaryButton("Add", (String text) -> onProfileTextSaved(profilePrompt, field, person, cellLabel, text));
        profilePrompt.showCancelButton("Cancel", null);
        ((BaseActivity)requireActivity()).showDialog(profilePrompt);
    }


    // Opens the map picker; its result under REQUEST_CODE_LOCATION updates the location and
    // rebuilds on success.
    private void onMapPickerClicked(View v) {
        Intent intent = new Intent(getContext(), MapsActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOCATION);
    }

    // Shows the video prompt at most once, tracked in SpeedDateSettings, and only in Default mode
    // with video profiles enabled.
    private void maybePromptVideoProfile() {
        GlobalSettings globalSettings = CurrentSession.getGlobalSettings();
        if (globalSettings.isVideoProfileEnabled) {
            SpeedDateSettings speedDateSettings = SpeedDateSettings.INSTANCE;
            if (!speedDateSettings.getSeenVideoProfilePrompt() && getMode() == SettingsActivityMode.Default) {
                Dialog dialog = PromptDialogs.createOkPrompt(getActivity(), globalSettings.videoProfilePromptTitle,
                        globalSettings.videoProfilePromptMsg, "OK", null);
                ((BaseActivity) getActivity()).showDialog(dialog);
                speedDateSettings.setSeenVideoProfilePrompt(true);
                logEvent("vid_profile_prompt_shown");
            }
        }
    }

    // Uses the same request code as the map cell, so both results are handled identically; only
    // this path logs the change-city event.
    private void onChangeCityClicked(View v) {
        Intent intent = new Intent(getContext(), MapsActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOCATION);
        logEvent(changeCityTouchedEvent);
    }

    // True only when the app's flag says a rationale was shown before and the system now declines
    // to show one, which Android does after the user chooses not to be asked again.
    private boolean shouldShowStorageRationale() {
        FragmentActivity activity = getActivity();
        if(activity == null) return false;
        return SpeedDateSettings.INSTANCE.getHasShownStoragePremissionRationale() &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, readStoragePermission);
    }


    // Does nothing when the stored status is already Single. Otherwise it asks changeStatus for
    // Single, logs the event and updates both buttons at once.
    private void onSingleSelected(Person person,Button singleButton, Button taken, View v1) {
        if (person.relationshipStatus == RelationshipStatus.Single) {
            return;
        }
        changeStatus(new RelationshipStatusChange(RelationshipStatus.Single, null, false));
        logEvent(this.relationshipChangedEvent);
        singleButton.setSelected(true);
        taken.setSelected(false);
    }

    // Empty input becomes null. The third argument is true here and false in
    // onMetElsewhereConfirmed; otherwise the two handlers are the same.
    private void onMetInLeagueConfirmed(StyledDialog dialog, Button singleButton, Button taken, String s) {
        String met = dialog.getInputText();
        met = met.isEmpty() ? null : met;
        changeStatus(new RelationshipStatusChange(RelationshipStatus.NotSingle, met, true));
        logEvent(this.relationshipChangedEvent);
        singleButton.setSelected(false);
        taken.setSelected(true);
    }

    private void onMetElsewhereConfirmed(StyledDialog dialog, Button singleButton, Button taken, String s1) {
        String met = dialog.getInputText();
        met = met.isEmpty() ? null : met;
        changeStatus(new RelationshipStatusChange(RelationshipStatus.NotSingle, met, false));
        logEvent(this.relationshipChangedEvent);
        singleButton.setSelected(false);
        taken.setSelected(true);
    }

    // Cancelling restores Single as selected, since the dialog opens only when the stored status
    // is not NotSingle.
    private static void resetRelationshipButtons(Button singleButton, Button taken, String s1) {
        singleButton.setSelected(true);
        taken.setSelected(false);
    }

    // Does nothing when the stored status is already NotSingle. Otherwise it asks how the couple
    // met, and both confirm buttons read the dialog input.
    private void onRelationshipChangeClicked(Person person,Button singleButton, Button taken, View v1) {
        if (person.relationshipStatus == RelationshipStatus.NotSingle) {
            return;
        }
        if (getActivity() == null) {
            Timber.e("Unable to set relationship status, context is null");
            return;
        }
        StyledDialog dialog = new StyledDialog(requireContext());

        dialog.setTitleText("Change Relationship Status");
        dialog.setMessageText("Awww, congrats! Did you find your love in The League?");
        dialog.setInputHint("How did you guys meet?");
        dialog.addPrimaryButton("Yes, It's a League Love", (String s) -> onMetInLeagueConfirmed(dialog, singleButton, taken, s));
        dialog.addSecondaryButton("No, met somewhere else", (String s) -> onMetElsewhereConfirmed(dialog, singleButton, taken, s));
        dialog.showCancelButton("Cancel", (String s) -> resetRelationshipButtons(singleButton, taken, s));
        dialog.show();
    }

    // Sends every religion type and the current selection; the result returns under
    // REQUEST_CODE_RELIGION.
    private void openReligionSelector(Person person, View clickedView) {
        Intent intent = new Intent(getContext(), MultiSelectActivity.class);
        intent.putExtra(MultiSelectActivity.DATA_ARGUMENT_EXTRA, Religion.getAllTypes());
        intent.putExtra(MultiSelectActivity.SELECTED_ARGUMENT_EXTRA, (Serializable) person.getReligions());
        startActivityForResult(intent, REQUEST_CODE_RELIGION);
    }


    // ResultCallback with empty handlers, so callers override only the outcomes they need, as
    // uploadPhoto does.
    class NoOpImageCallback implements ResultCallback {
        @Override
        public void onSuccess() { }

        @Override
        public void onFailure() { }
    }

    // Receives the decoded bitmap and its JPEG request body; prepareImageUpload calls it
    // synchronously.
    public interface BitmapReadyCallback {
        void onBitmapReady(Bitmap bitmap, RequestBody body);
    }

    // Decodes the image, caches the bitmap under the selected slot, then compresses it and calls
    // the callback before returning. The callback therefore still sees selectedPhotoIndex. The
    // reset at the end runs after success, a null bitmap and an exception alike, so a replace of
    // slot 2 leaves the index at -1 for the next pick.
    private void prepareImageUpload(Uri selectedImage, final BitmapReadyCallback callback) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            final Bitmap finalBitmap = loadBitmap(selectedImage);

            //Add image to the cache
            bitmapCache.put(selectedPhotoIndex, finalBitmap);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // When decoding yields null or throws, the callback is never invoked and no upload
            // request is made, so the upload's progress is hidden here. Compression uses JPEG at
            // quality 100.
            if (finalBitmap != null) {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                callback.onBitmapReady(finalBitmap, RequestBody.create(MediaType.parse("image/*"), byteArray));
            } else {
                LeagueApp.hideProgress();
            }
        } catch (Exception iox) {
            iox.printStackTrace();
            LeagueApp.hideProgress();
        }
        pendingImageUri = null;
        selectedPhotoIndex = -1;
    }

    // Opens the Looking For text prompt; the saved text is shown in this cell's label.
    private void onLookingForClicked(View v) {
        showProfileTextPrompt(ProfileTextField.LookingFor);
    }
}
