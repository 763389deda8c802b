/*
 * Shows the signed-in person's match preferences (seeking, age, height, distance, ethnicity,
 * education, religion) as settings rows, and writes each change into that person's preferences and
 * saves it together with an analytics event. onCreateView takes the user from CurrentSession and
 * binds the views, and onResume redraws every row through updateUIWithUserData. List choices go
 * out to MultiSelectActivity under a request code and come back through onActivityResult, which
 * updates the user, rebinds the row and saves. Outside Default mode, a join button submits the
 * preferences through signupSave and then routes by the user state the server returns. Static pick
 * methods let other screens drive the age, distance and height bars without this fragment.
 */
package com.tellarel.theleague.activities.settings.editpreferences;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.general.MultiSelectActivity;
import com.tellarel.theleague.activities.settings.SettingsCellFactory;
import com.tellarel.theleague.activities.settings.editprofile.EditProfileActivity;
import com.tellarel.theleague.db.Gender;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.preferences.Preferences;
import com.tellarel.theleague.db.Race;
import com.tellarel.theleague.db.RelationshipStatus;
import com.tellarel.theleague.db.Religion;
import com.tellarel.theleague.db.SettingsActivityMode;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.db.preferences.EducationPreference;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.ConfirmationUtil;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.views.RangeSeekBar;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class EditPreferencesFragment extends SettingsCellFactory {

    /**
     * Argument key; when the fragment's arguments hold true under it, onCreateView makes the back
     * button visible.
     */
    public static final String SHOW_BACK_NAV = "SHOW_BACK_NAV";
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them, so each
     * must stay distinct.
     */
    private static final int RELIGION_CODE = 101;
    private static final int RACE_CODE = 102;
    private static final int EDUCTION_CODE = 103;
    private View mainView;
    private View ethnicity;
    private View religion;
    private View distance;
    private View education;
    private View seeking;
    private RangeSeekBar ageRangeSeek;
    private RangeSeekBar heightRangeSeek;
    private Button joinLeagueButton;
    private View preferencesDisabledOverlay;
    private View preferencesDisabledClickTarget;
    /**
     * Set by onActivityResult when a list choice narrows. It is read and cleared in onResume
     * because onActivityResult runs before the fragment resumes, so the snackbar appears once the
     * screen is back.
     */
    private boolean showPreferenceReducedWarning = false;

    //only show the reduced preferences warning once
    private boolean enableShowPreferenceReducedWarning = true;

    private boolean enableShowLimitedProspectsWarning = true;

    /**
     * Passed as the first AppEvent argument on every change. The event names below are the second
     * argument and say which preference changed.
     */
    private static String appEventPresenter = "preferences.preferences";
    private static String eventEthnicity = "races";
    private static String eventReligion = "religion";
    private static String eventDistance = "distance";
    private static String eventAge = "age";
    private static String eventHeight = "height";
    private static String eventEducation = "education";
    private static String eventGender = "gender";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A warning deferred from onActivityResult is shown first and then cleared, so it does not
     * repeat on the next resume; the rows are then redrawn from the current user.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.showPreferenceReducedWarning) {
            showReducedPreferencesWarning();
            this.showPreferenceReducedWarning = false;
        }
        updateUIWithUserData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps a reference to the session user; the row handlers below mutate this object's
        // preferences before saving them.
        user = CurrentSession.getCurrentUser();
        mainView = inflater.inflate(R.layout.preferences_layout, container, false);

        // The listener is attached whatever the arguments say; the SHOW_BACK_NAV check below only
        // changes visibility.
        mainView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        this.ethnicity = mainView.findViewById(R.id.ethnicity);
        this.religion = mainView.findViewById(R.id.religion);
        this.distance = mainView.findViewById(R.id.distance);
        this.education = mainView.findViewById(R.id.education);
        this.seeking = mainView.findViewById(R.id.seeking);
        this.ageRangeSeek = (RangeSeekBar) mainView.findViewById(R.id.age_range_seek);
        this.heightRangeSeek = (RangeSeekBar) mainView.findViewById(R.id.height_range_seek);
        this.preferencesDisabledOverlay = mainView.findViewById(R.id.preferences_disabled_overlay);
        // The overlay and its click target start hidden; updateUIWithUserData shows them only for
        // a not-single user in Default mode.
        this.preferencesDisabledOverlay.setVisibility(View.GONE);
        this.preferencesDisabledClickTarget = mainView.findViewById(R.id.preferences_disabled_click_target);
        this.preferencesDisabledClickTarget.setVisibility(View.GONE);

        this.joinLeagueButton = (Button) mainView.findViewById(R.id.action);
        // In Default mode each row saves as soon as it changes, so the join button is hidden; in
        // any other mode it submits everything through signupSave.
        if (this.mode == SettingsActivityMode.Default) {
            this.joinLeagueButton.setVisibility(View.GONE);
        } else {
            this.joinLeagueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signupSave(user);
                }
            });
        }

        if (getArguments() != null && getArguments().getBoolean(SHOW_BACK_NAV, false)) {
            View backButton = mainView.findViewById(R.id.back_button);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }

        return mainView;
    }

    /**
     * The button is disabled for the whole request so a second tap cannot send a duplicate. Only
     * the failure path turns it back on; on success the screen moves to the activity for the
     * returned user state.
     */
    @Override
    protected void signupSave(Person user) {
        joinLeagueButton.setEnabled(false);
        getContext();
        Call<Person> requestCall = CurrentSession.getAPIImpl().saveSignupPreferences(user);

        requestCall.enqueue(new LeagueCallback<Person>(getActivity()) {
            @Override public void onRequestResponse(Call<Person> call, Response<Person> response) {
                LeagueApp.analyticsLogger.trackRegistration();
                // The session is updated before the isAdded check, so it holds the server's copy
                // even if the fragment has already left its activity.
                CurrentSession.updateCurrentUser(response.body());

                // A detached fragment has no activity to navigate from, so handling stops once the
                // session is stored.
                if(isAdded() == false)
                    return;

                // The target state is captured now so the dialog callback, which may run later,
                // routes by this response's value.
                final UserState goToState = response.body().userState;
                // Checked on the freshly stored session user. With few potentials left, navigation
                // waits until the warning dialog is dismissed; otherwise it happens at once.
                if(CurrentSession.getCurrentUser().hasLimitedPotentialsRemaining()){
                    showLimitedProspectsWarning(new ConfirmationUtil.YesConfirmationCallback() {
                        @Override
                        public void onYes(String data) {
                            AppHelper.goToActivityByUserState(getActivity(), goToState, false);
                        }
                    });
                } else {
                    AppHelper.goToActivityByUserState(getActivity(), goToState, false);
                }

            }

            @Override
            public void onRequestFailure(Call<Person> call, Throwable throwable) {
                // Re-enabling lets the user retry after a failed request.
                joinLeagueButton.setEnabled(true);
            }
        });
    }

    @Override
    protected void updateUIWithUserData() {
        Timber.v("EditPreferencesFragment updateUIWithUserData");

        if(user != null) {
            setSeeking();
            setAge();
            setHeight();
            setDistance();
            setEthnicity();
            setEducation();
            setReligion();
        }

        // if we're in default mode and user is in a relationship,
        //disable preferences
        if (this.mode == SettingsActivityMode.Default && this.user != null && this.user.relationshipStatus == RelationshipStatus.NotSingle) {
            this.preferencesDisabledOverlay.setVisibility(View.VISIBLE);
            this.preferencesDisabledClickTarget.setVisibility(View.VISIBLE);
            this.preferencesDisabledClickTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), EditProfileActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            this.preferencesDisabledOverlay.setVisibility(View.GONE);
            this.preferencesDisabledClickTarget.setVisibility(View.GONE);
        }
    }

    private void checkRelationshipStatus() {
        this.user = CurrentSession.getCurrentUser();
        if (user.relationshipStatus == RelationshipStatus.NotSingle) {
            // @TODO - show a warning to user to say they can't edit prefs as they arent single
            return;
        }
    }

    private void setReligion() {
        // The row shows "all" when every religion type is selected, e.g. a list whose size equals
        // Religion.getAllTypes().length. The click listener captures this exact list as the
        // preselection, so the row is rebound after each change to pass the new list.
        final List<Religion> religionPreferences = this.user.preferences.getReligions();
        boolean isAll = false;
        if (religionPreferences.size() == Religion.getAllTypes().length) {
            isAll = true;
        }
        setTextItem(this.religion, "Religion", religionPreferences, isAll, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MultiSelectActivity.class);
                intent.putExtra(MultiSelectActivity.DATA_ARGUMENT_EXTRA, Religion.getAllTypes());
                intent.putExtra(MultiSelectActivity.SELECTED_ARGUMENT_EXTRA, (Serializable) religionPreferences);
                startActivityForResult(intent, RELIGION_CODE);
            }
        });
    }

    /**
     * Education is single-choice: the current value is the only preselected item and
     * IS_MULTI_SELECT_EXTRA is false, so onActivityResult reads just the first returned element.
     */
    private void setEducation() {
        setTextItem(this.education, "Education", this.user.preferences.education.toString(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MultiSelectActivity.class);
                intent.putExtra(MultiSelectActivity.DATA_ARGUMENT_EXTRA, EducationPreference.getAllTypes());

                List<EducationPreference> preselected = new LinkedList<EducationPreference>();
                preselected.add(user.preferences.education);

                intent.putExtra(MultiSelectActivity.SELECTED_ARGUMENT_EXTRA, (Serializable) preselected);
                intent.putExtra(MultiSelectActivity.IS_MULTI_SELECT_EXTRA, false);
                startActivityForResult(intent, EDUCTION_CODE);
            }
        });
    }

    /**
     * Works like setReligion, using Race types and RACE_CODE, so the "all" test compares against
     * Race.getAllTypes().length.
     */
    private void setEthnicity() {
        final List<Race> racePreferences = this.user.preferences.getRaces();
        boolean isAll = false;
        if (racePreferences.size() == Race.getAllTypes().length) {
            isAll = true;
        }
        setTextItem(this.ethnicity, "Ethnicity", racePreferences, isAll, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MultiSelectActivity.class);
                intent.putExtra(MultiSelectActivity.DATA_ARGUMENT_EXTRA, Race.getAllTypes());
                intent.putExtra(MultiSelectActivity.SELECTED_ARGUMENT_EXTRA, (Serializable) racePreferences);
                startActivityForResult(intent, RACE_CODE);
            }
        });
    }

    private void setDistance() {

        //keep the distance preference at least 5 miles
        if(this.user.preferences.distanceInMiles < 5) {
            // Raising a stored value below the floor, e.g. 2 to 5, is saved with a null event, so
            // this correction is not logged as a user change.
            this.user.preferences.distanceInMiles = 5;
            savePreferences(this.user.preferences, null);
        }

        // The bar's lower bound of 5 matches the floor above, and its upper bound comes from the
        // allowed maximum in the user's preferences.
        setSeekBar(this.distance, "Distance", 5, this.user.preferences.allowed.distance.getMax(),
                this.user.preferences.distanceInMiles, new RangeSeekBar.OnRangeSeekBarChangeListener() {
                    @Override
                    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue) {
                        // The old value is read before being overwritten, so the event records the
                        // change, e.g. 25 then 10. That move also triggers the narrowing warning
                        // because 10 < 25.
                        int prevDistance = user.preferences.distanceInMiles;

                        // Only maxValue is used; the distance is a single value taken from the
                        // bar's upper thumb.
                        int selectedDistance = maxValue.intValue();
                        if (maxValue.intValue() < user.preferences.distanceInMiles) {
                            showReducedPreferencesWarning();
                        }
                        user.preferences.distanceInMiles = selectedDistance;
                        AppEvent event = new AppEvent(appEventPresenter, eventDistance, String.valueOf(prevDistance), String.valueOf(selectedDistance));
                        savePreferences(user.preferences, event);
                    }
                }, new RangeSeekBar.ProgressToString<Number>() {
                    @Override
                    public String progressToString(Number value, Number extra1, Number extra2) {
                        return value.intValue() + " miles";
                    }
                });
    }

    private void setHeight() {
        // These two values are read before any widening below, so the span test uses the stored
        // range. For example, 60 to 62 inches has a span of 2, which is under 5, so the max
        // becomes 65 and is saved without an event.
        final int minInches = this.user.preferences.getHeightMin();
        final int maxInches = this.user.preferences.getHeightMax();
        final int allowedMin = this.user.preferences.allowed.heightPreference.getMin();
        final int allowedMax = this.user.preferences.allowed.heightPreference.getMax();

        //keep the height preference span at least (minSpan)
        final int minSpan = 5;
        if(maxInches - minInches < minSpan) {
            this.user.preferences.heightPreference.setMax(minInches+minSpan);
            savePreferences(this.user.preferences, null);
        }

        // The 5 here matches minSpan above. Bounds are re-read, so the bar shows any widened
        // maximum.
        setRangeSeekBar(this.heightRangeSeek, allowedMin, allowedMax, this.user.preferences.getHeightMin(), this.user.preferences.getHeightMax(), 5, new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue) {
                int min = minValue.intValue();
                int max = maxValue.intValue();
                // Either end moving inward counts as narrowing, e.g. 60–72 to 62–72. Widening on
                // one side while narrowing on the other still warns.
                if ((min > user.preferences.heightPreference.getMin()) ||
                        (max < user.preferences.heightPreference.getMax())) {
                    showReducedPreferencesWarning();
                }
                user.preferences.heightPreference.setMin(min);
                user.preferences.heightPreference.setMax(max);
                // Unlike distance, the height event carries the new min and max rather than the
                // old and new values.
                savePreferences(user.preferences, new AppEvent(appEventPresenter, eventHeight, String.valueOf(min), String.valueOf(max)));
            }
        }, HEIGHT_TO_STRING);
    }

    /**
     * Converts inches to feet and inches, e.g. 70 gives 5' 10''. A value at the bar's lower or
     * upper bound gets a ≤ or ≥ prefix to show the range is open-ended. Both setHeight and
     * pickHeightRange use it.
     */
    private static final RangeSeekBar.ProgressToString<Number> HEIGHT_TO_STRING = new RangeSeekBar.ProgressToString<Number>() {
            @Override
            public String progressToString(Number value, Number minValue, Number maxValue) {
                String label = (value.intValue() / 12) + "' " +
                        (value.intValue() % 12) + "''";
                if (value.intValue() == minValue.intValue()) {
                    label = "\u2264 " + label;
                } else if (value.intValue() == maxValue.intValue()) {
                    label = "\u2265 " + label;
                }

                return label;
            }
        };

    /**
     * Lets a screen outside this fragment (onboarding) pick a range on its own bar: the person's
     * preferences take each picked range, and the callback hears of it.
     */
    public interface Callback {
        /**
         * Receives the bar's new bounds after the person's preferences have already been updated.
         */
        void onConfirm(int min, int max);

        void onDismiss();
    }

    /**
     * Uses the same minimum span of 4 as setAge, but saves nothing and shows no narrowing warning;
     * it only writes the range into the given person's preferences and notifies the callback.
     */
    public static void pickAgeRange(Person person, RangeSeekBar view, Callback callback) {
        final Preferences preferences = person.preferences;
        setRangeSeekBar(view, preferences.allowed.agePreference.getMin(), preferences.allowed.agePreference.getMax(),
                preferences.agePreference.getMin(), preferences.agePreference.getMax(), 4,
                (RangeSeekBar bar, Number minValue, Number maxValue) -> {
                    preferences.agePreference.setMin(minValue.intValue());
                    preferences.agePreference.setMax(maxValue.intValue());
                    callback.onConfirm(minValue.intValue(), maxValue.intValue());
                }, (RangeSeekBar.ProgressToString<Number>) (value, extra1, extra2) -> value.intValue() + "");
    }

    /**
     * Mirrors setDistance with the same floor of 5 and the upper thumb as the distance. The
     * callback still gets both thumb values, while only the upper one is stored.
     */
    public static void pickDistanceRange(Person person, View view, Callback callback) {
        final Preferences preferences = person.preferences;
        setSeekBar(view, "Distance", 5, preferences.allowed.distance.getMax(), preferences.distanceInMiles,
                (RangeSeekBar bar, Number minValue, Number maxValue) -> {
                    preferences.distanceInMiles = maxValue.intValue();
                    callback.onConfirm(minValue.intValue(), maxValue.intValue());
                }, (RangeSeekBar.ProgressToString<Number>) (value, extra1, extra2) -> value.intValue() + " miles");
    }

    /**
     * Uses the same span of 5 and the same label formatter as setHeight, without saving or
     * warning.
     */
    public static void pickHeightRange(Person person, RangeSeekBar view, Callback callback) {
        final Preferences preferences = person.preferences;
        setRangeSeekBar(view, preferences.allowed.heightPreference.getMin(), preferences.allowed.heightPreference.getMax(),
                preferences.getHeightMin(), preferences.getHeightMax(), 5,
                (RangeSeekBar bar, Number minValue, Number maxValue) -> {
                    preferences.heightPreference.setMin(minValue.intValue());
                    preferences.heightPreference.setMax(maxValue.intValue());
                    callback.onConfirm(minValue.intValue(), maxValue.intValue());
                }, HEIGHT_TO_STRING);
    }

    private void setAge() {
        // The age range is kept at least 4 years wide, e.g. 30–32 becomes 30–34. This correction
        // is saved through saveProfile with the whole person and no event.
        Integer minAge = this.user.preferences.agePreference.getMin();
        Integer maxAge = this.user.preferences.agePreference.getMax();
        if(maxAge - minAge < 4) {
            this.user.preferences.agePreference.setMax(minAge+4);
            saveProfile(this.user);
        }
        // The bar bounds are re-read after the widening, so the thumbs show the corrected maximum.
        setRangeSeekBar(this.ageRangeSeek, this.user.preferences.allowed.agePreference.getMin(),
                this.user.preferences.allowed.agePreference.getMax(), this.user.preferences.agePreference.getMin(), this.user.preferences.agePreference.getMax(),
                4, new RangeSeekBar.OnRangeSeekBarChangeListener() {
                    @Override
                    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue) {
                        int min = minValue.intValue();
                        int max = maxValue.intValue();
                        // Same narrowing rule as height, e.g. 25–40 to 27–40 warns. The new range
                        // is then saved through saveProfile with an age event.
                        if (    (min > user.preferences.agePreference.getMin()) ||
                                (max < user.preferences.agePreference.getMax())) {
                            showReducedPreferencesWarning();
                        }
                        user.preferences.agePreference.setMin(min);
                        user.preferences.agePreference.setMax(max);
                        saveProfile(user, new AppEvent(appEventPresenter, eventAge, String.valueOf(min), String.valueOf(max)));
                    }
                }, new RangeSeekBar.ProgressToString<Number>() {
                    @Override
                    public String progressToString(Number value, Number extra1, Number extra2) {
                        return value.intValue() + "";
                    }
                });
    }

    /**
     * Maps the stored genders to a button index: more than one gender gives 2 (Both), a single
     * Male gives 1, a single Female gives 0. An empty list or any other single value leaves −1, so
     * no button is highlighted.
     */
    private void setSeeking() {
        final String[] seekingOptions = new String[]{"Women", "Men", "Both"};
        int seekingIndex = -1;

        List<Gender> genders = this.user.preferences.genders;
        if (genders.size() > 1) {
            seekingIndex = 2;
        } else if (genders.size() == 1) {
            if (genders.get(0) == Gender.Male) {
                seekingIndex = 1;
            } else if (genders.get(0) == Gender.Female) {
                seekingIndex = 0;
            }
        }

        TextView label = ((TextView) this.seeking.findViewById(R.id.label));
        label.setText("Seeking");

        // The order here must match the index mapping above and the switch in the click handler:
        // women, men, both.
        final Button[] seekingViews = new Button[]{
                (Button) this.seeking.findViewById(R.id.women_opt),
                (Button) this.seeking.findViewById(R.id.men_opt),
                (Button) this.seeking.findViewById(R.id.both)
        };

        for (int i = 0; i < seekingViews.length; i++) {
            final Button button = seekingViews[i];
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the tapped button by identity and restyles all three in the same pass,
                    // so exactly one shows as selected.
                    int index = -1;
                    for (int i = 0; i < seekingViews.length; i++) {
                        Button button = seekingViews[i];
                        if (v == button) {
                            index = i;
                            button.setTextColor(getActivity().getResources().getColor(R.color.white));
                            button.setBackgroundResource(R.drawable.border_selection_full);
                        } else {
                            button.setTextColor(getActivity().getResources().getColor(R.color.league_blue));
                            button.setBackgroundResource(R.drawable.border_selection);
                        }
                    }
                    //save option state
                    List<Gender> seeking = new LinkedList<Gender>();
                    if (index == 0) {
                        seeking.add(Gender.Female);
                    } else if (index == 1) {
                        seeking.add(Gender.Male);
                    } else if (index == 2) {
                        seeking.add(Gender.Female);
                        seeking.add(Gender.Male);
                    }
                    // The list is replaced rather than edited in place, so the list setSeeking
                    // read earlier is left unchanged.
                    EditPreferencesFragment.this.user.preferences.genders = seeking;

                    AppEvent event = new AppEvent(appEventPresenter, eventGender, TextUtils.join(", ", seeking));
                    savePreferences(user.preferences, event);
                }
            });

            // Initial styling uses the same colours and backgrounds as the click handler, so the
            // first draw matches a tap.
            if (seekingIndex == i) {
                button.setTextColor(getActivity().getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.border_selection_full);
            } else {
                button.setTextColor(getActivity().getResources().getColor(R.color.league_blue));
                button.setBackgroundResource(R.drawable.border_selection);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns a code other than RESULT_OK, and the preferences are
        // left as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RELIGION_CODE:
                    // Copies the returned selection into a new list before storing it in the
                    // preferences.
                    List<Religion> religions = new LinkedList<Religion>();
                    List<Religion> selectedReligions = (List<Religion>) data.getExtras().getSerializable(MultiSelectActivity.SELECTED_RESULT_EXTRA);
                    for (Religion item : selectedReligions) {
                        religions.add(item);
                    }
                    // Only a smaller count counts as narrowing, e.g. 5 religions down to 3.
                    // Swapping one religion for another keeps the count and does not warn.
                    if (religions.size() < this.user.preferences.getReligions().size()) {
                        showPreferenceReducedWarning = true;
                    }
                    this.user.preferences.setReligions(religions);
                    // Rebinds the row so its text and click listener pick up the new list before
                    // it is saved.
                    setReligion();

                    AppEvent event = new AppEvent(appEventPresenter, eventReligion, TextUtils.join(", ", religions));
                    savePreferences(user.preferences, event);
                    break;
                case RACE_CODE:
                    List<Race> races = new LinkedList<Race>();
                    List<Race> selectedRaces = (List<Race>) data.getExtras().getSerializable(MultiSelectActivity.SELECTED_RESULT_EXTRA);
                    for (Race item : selectedRaces) {
                        races.add(item);
                    }
                    // Same count-based narrowing test as religion, here comparing the returned
                    // list with the stored races.
                    if (selectedRaces.size() < this.user.preferences.getRaces().size()) {
                        showPreferenceReducedWarning = true;
                    }
                    this.user.preferences.setRaces(races);
                    setEthnicity();

                    event = new AppEvent(appEventPresenter, eventEthnicity, TextUtils.join(", ", races));
                    savePreferences(user.preferences, event);
                    break;
                case EDUCTION_CODE:
                    // The picker runs in single-select mode, so element 0 is the only choice.
                    EducationPreference educationPreference = (EducationPreference) ((List) data.getExtras().getSerializable(MultiSelectActivity.SELECTED_RESULT_EXTRA)).get(0);
                    // Warns only when moving from NoPreference to a specific level; changing
                    // between two specific levels does not warn.
                    if (educationPreference.equals(EducationPreference.NoPreference) == false
                            && this.user.preferences.education.equals(EducationPreference.NoPreference)) {
                        showPreferenceReducedWarning = true;
                    }
                    this.user.preferences.education = educationPreference;
                    setEducation();


                    event = new AppEvent(appEventPresenter, eventEducation, educationPreference.toString());
                    savePreferences(user.preferences, event);
                    break;
            }
        }
    }

    /**
     * Shows a single-button warning dialog through LeagueApp. The callback passed in carries the
     * navigation that signupSave wants to run after the warning.
     */
    private void showLimitedProspectsWarning(final ConfirmationUtil.YesConfirmationCallback callback){
        if(this.enableShowLimitedProspectsWarning == false)
            return;

        AlertDialog alert = ConfirmationUtil.createSimpleConfirmationDialog(getActivity(), "Warning: Low Potentials",
                "Based on your preferences, you have a very limited pool of prospects and may only see a few profiles per week. If you’d like to see more per day, please widen your preferences.", "Ok", null);
        // Ok dismisses the dialog; every dismissal, Ok included, forwards to the callback once.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) { callback.onYes(null); }
        });

        LeagueApp.showDialog(alert);
    }

    /**
     * Shows the snackbar and then turns the gate off, so later narrowing changes in this fragment
     * stay silent.
     */
    private void showReducedPreferencesWarning() {
        if (this.enableShowPreferenceReducedWarning == false) {
            return;
        }
        LeagueApp.showSnackbar("Warning - Narrowing your preferences could lower the number of potentials you see per day");

        this.enableShowPreferenceReducedWarning = false;
    }
}
