/*
 * Base fragment for settings and onboarding screens. It fills settings cell views and saves the
 * edited person to the server. Static helpers set a cell's label and value views and attach
 * listeners, and CellBuilder forwards to them. Profile, preference and settings edits share one
 * delay timer: each save cancels the pending task and schedules a new one that sends the request.
 * On success the session user is replaced by the server's copy and updateUIWithUserData redraws
 * the screen. On failure the session user is rolled back. In Signup mode no timer is scheduled and
 * no request is made. onCreate reads the mode from the fragment arguments.
 */
package com.tellarel.theleague.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.internal.LinkedTreeMap;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.onboarding.OnboardingStep;
import com.tellarel.theleague.db.Neighborhood;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.Region;
import com.tellarel.theleague.db.RelationshipStatus;
import com.tellarel.theleague.db.SettingsActivityMode;
import com.tellarel.theleague.db.preferences.Preferences;
import com.tellarel.theleague.eventbus.OnUserChanged;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.LocationInfoResponseContainer;
import com.tellarel.theleague.network.containers.PreferencesContainer;
import com.tellarel.theleague.network.containers.RelationshipStatusChange;
import com.tellarel.theleague.network.containers.SettingsContainer;
import com.tellarel.theleague.util.ConfirmationUtil;
import com.tellarel.theleague.util.logging.AppEvent;
import com.tellarel.theleague.views.RangeSeekBar;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.NotImplementedException;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Concrete screens must implement signupSave and must override updateUIWithUserData, because the
 * base version throws and the save paths call it.
 */
public abstract class SettingsCellFactory extends Fragment {


    /**
     * Reports the outcome of a delayed profile save. saveProfile calls one of the two methods when
     * the request completes, and calls neither in Signup mode.
     */
    public interface ResultCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * The person re-fetched from the server while onboarding; shared by the onboarding screens of
     * one activity.
     */
    public static class PersonViewModel extends ViewModel {
        /**
         * Kept private and exposed only as read-only LiveData, so only reload can change the value
         * observers see.
         */
        private final MutableLiveData<Person> personData = new MutableLiveData<>();

        public LiveData<Person> getPersonData() {
            return personData;
        }

        public void reload() {
            CurrentSession.forceGetUserFromServer(new CurrentSession.GenericCallback<Person>() {
                @Override
                public void onSuccess(Person person) {
                    // postValue may be called from any thread, so this works whichever thread the
                    // callback runs on.
                    personData.postValue(person);
                }

                @Override
                public void onFailure(Throwable t) {
                    // On failure nothing is posted, so observers keep the last person they
                    // received.
                    Timber.e("PersonViewModel reload failed: " + t);
                }
            });
        }
    }

    /**
     * Binds the settings cells of a screen by kind: multi-select, single choice, range, toggle
     * and link cells.
     */
    public class CellBuilder {
        public void bindMultiSelectCell(View cell, String label, List items, boolean noPreference, boolean multiLine, View.OnClickListener onClickListener) {
            showMultiCell(cell, label, items, noPreference, multiLine, onClickListener);
        }

        public void showSingleChoiceCell(Activity activity, View cell, String label, String[] items, int selectedIndex, RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
            showRadioCell(activity, cell, label, items, selectedIndex, onCheckedChangeListener);
        }

        public void bindRangeCell(View cell, String label, int rangeMin, int rangeMax, int selected, RangeSeekBar.OnRangeSeekBarChangeListener onRangeSeekBarChangeListener, RangeSeekBar.ProgressToString<Number> progressToString) {
            showHeightCell(cell, label, rangeMin, rangeMax, selected, onRangeSeekBarChangeListener, progressToString);
        }

        /**
         * The extra value text goes into settings_checkbox_value before showCheckboxCell binds the
         * label, description and check box.
         */
        public void bindToggleCell(View cell, String label, String description, boolean checked, String value, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
            ((TextView) cell.findViewById(R.id.settings_checkbox_value)).setText(value);
            showCheckboxCell(cell, label, description, checked, onCheckedChangeListener);
        }

        public void bindLinkCell(View cell, String label, String value, View.OnClickListener onClickListener) {
            showValueCell(cell, label, value, onClickListener);
        }

        /**
         * Changes only the value text of a link cell; its label and tap listener stay as they were
         * bound.
         */
        public void updateLinkCell(View cell, String value) {
            updateLabel(cell, value);
        }
    }

    /**
     * One builder per fragment. It is an inner class, but its methods only forward to the static
     * helpers.
     */
    protected final CellBuilder cellBuilder = new CellBuilder();

    /**
     * A text cell (settings_edittext_item): its label and an edit text that reports each change.
     */
    public static void showTextCell(View cell, String label, String value, TextWatcher textWatcher) {
        ((TextView) cell.findViewById(R.id.field_label)).setText(label);
        EditText editText = cell.findViewById(R.id.cell_edit_text);
        // The text is set before the watcher is added, so the initial value is not reported to it.
        // Watchers accumulate: each call adds one more and none are removed here.
        editText.setText(value);
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * A value cell: its label, the value shown, and a tap on the row.
     */
    public static void showValueCell(View cell, String label, String value, View.OnClickListener onClickListener) {
        setTextItem(cell, label, value, onClickListener);
    }

    /**
     * A multi-select cell: its label, a summary of the chosen items, and a tap on the row.
     */
    public static void showMultiCell(View cell, String label, List items, boolean noPreference, boolean multiLine, View.OnClickListener onClickListener) {
        // noPreference takes priority over the list contents when the summary is chosen; see the
        // list form of updateLabel.
        setTextItem(cell, label, items, noPreference, onClickListener);
    }

    /**
     * A one-thumb seek bar cell, as the height cells use it.
     */
    public static void showHeightCell(View cell, String label, int rangeMin, int rangeMax, int selected, RangeSeekBar.OnRangeSeekBarChangeListener onRangeSeekBarChangeListener, RangeSeekBar.ProgressToString<Number> progressToString) {
        // The selected value is placed on the seek bar's max thumb; see setSeekBar.
        setSeekBar(cell, label, rangeMin, rangeMax, selected, onRangeSeekBarChangeListener, progressToString);
    }

    /**
     * A check box cell (settings_checbox_item): its label, description and check box.
     */
    public static void showCheckboxCell(View cell, String label, String description, boolean checked, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        ((TextView) cell.findViewById(R.id.field_label)).setText(label);
        ((TextView) cell.findViewById(R.id.settings_checkbox_description)).setText(description);
        CompoundButton checkbox = cell.findViewById(R.id.settings_checkbox);
        // Detached while the state is set, so only the user's taps are reported.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(checked);
        checkbox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * The person being edited. savePreferences, updateLocation and the location lookup dereference
     * it, so it must be set through updatePerson or a subclass first.
     */
    protected Person user;

    /**
     * Replaced in onCreate when arguments are present.
     */
    protected SettingsActivityMode mode = SettingsActivityMode.Default;

    public Person getPerson() {
        return user;
    }

    public void updatePerson(Person person) {
        user = person;
    }

    public SettingsActivityMode getMode() {
        return mode;
    }

    /**
     * The onboarding step hosting this screen, or null outside onboarding.
     */
    protected OnboardingStep getOnboardingStep() {
        return getActivity() instanceof OnboardingStep ? (OnboardingStep) getActivity() : null;
    }

    /**
     * Shared with the other onboarding screens of the activity; null outside onboarding.
     */
    protected PersonViewModel getViewModel() {
        // Returns null before the fragment is attached, as well as outside onboarding.
        if (mode != SettingsActivityMode.Onboarding || getActivity() == null) {
            return null;
        }
        // The provider is scoped to the activity, so every fragment of that activity gets the same
        // PersonViewModel instance and its LiveData.
        return new ViewModelProvider(requireActivity()).get(PersonViewModel.class);
    }

    /**
     * Whether work and education may be typed in by hand: always for members, else when the
     * imported resume needs it.
     */
    protected boolean isEditable() {
        // A null user is never editable.
        return user != null && (user.member() || user.requiresManualResumeEdit());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // If arguments exist but hold no "mode", getSerializable returns null and replaces the
            // default. mode then matches neither Signup nor Onboarding in the checks below.
            mode = (SettingsActivityMode) getArguments().getSerializable("mode");
        }
    }

    /**
     * Builds one radio button per item and gives each a view id equal to its index, so the group's
     * checked id equals the selected index. For example, items {"A","B","C"} with selectedIndex 1
     * give ids 0, 1 and 2, and the child at 1 is checked.
     */
    public static void showRadioCell(Activity activity, View rootLayout, String label, String[] items, int selectedIndex, RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {

        TextView tvLabel = rootLayout.findViewById(R.id.label);
        tvLabel.setText(label);

        RadioGroup radioButtons = rootLayout.findViewById(R.id.radio_buttons);
        // A group that is already built with the same selection is left alone. In that case the
        // listener passed in is not attached, and the earlier one stays.
        if (radioButtons.getChildCount() > 0  && radioButtons.getCheckedRadioButtonId() == selectedIndex) {
            return;
        }

        // The listener is detached first, so clearing the group and checking the initial button do
        // not reach it.
        radioButtons.setOnCheckedChangeListener(null);
        radioButtons.clearCheck();
        radioButtons.removeAllViews();

        int rbIndex = 0;
        for (String item : items) {
            // Below API 21, RadioButton has no setButtonTintList, so AppCompatRadioButton's
            // support tint is used. Both branches apply the same league_blue color list.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                AppCompatRadioButton rb = new AppCompatRadioButton(activity);
                rb.setText(item);
                rb.setSupportButtonTintList(ContextCompat.getColorStateList(activity, R.color.league_blue));
                rb.setId(rbIndex);
                radioButtons.addView(rb);
            } else {
                RadioButton rb = new RadioButton(activity);
                rb.setText(item);
                rb.setButtonTintList(ContextCompat.getColorStateList(activity, R.color.league_blue));
                rb.setId(rbIndex);
                radioButtons.addView(rb);
            }
            ++rbIndex;
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // selectedIndex must lie within 0 to items.length - 1. Otherwise getChildAt returns
            // null and setChecked throws a NullPointerException.
            AppCompatRadioButton selectedButton = (AppCompatRadioButton)radioButtons.getChildAt(selectedIndex);
            selectedButton.setChecked(true);
        } else {
            RadioButton selectedButton = (RadioButton)radioButtons.getChildAt(selectedIndex);
            selectedButton.setChecked(true);
        }

        // Attached only after the initial check is set, so only the user's later choices are
        // reported.
        radioButtons.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Sets the text format, then the range with its minimum gap between thumbs. A thumb is moved
     * only when its current value differs from the requested one. The listener is attached last,
     * after both thumbs are placed.
     */
    protected static void setRangeSeekBar(RangeSeekBar rangeSeekBar, int rangeMin, int rangeMax, int selectedMin, int selectedMax, int minDiff, RangeSeekBar.OnRangeSeekBarChangeListener onRangeSeekBarChangeListener, RangeSeekBar.ProgressToString progressToString) {

        rangeSeekBar.setProgressToString(progressToString);
        rangeSeekBar.setRangeValues(rangeMin, rangeMax, minDiff );
        if (selectedMin != rangeSeekBar.getSelectedMinValue().intValue())
            rangeSeekBar.setSelectedMinValue(selectedMin);
        if (selectedMax != rangeSeekBar.getSelectedMaxValue().intValue())
            rangeSeekBar.setSelectedMaxValue(selectedMax);

        rangeSeekBar.setOnRangeSeekBarChangeListener(onRangeSeekBarChangeListener);
    }

    /**
     * Single-value form. Only the max thumb is set, from selectedMax, and the two-argument
     * setRangeValues is used.
     */
    protected static void setSeekBar(View rootLayout, String label, int rangeMin, int rangeMax, int selectedMax, RangeSeekBar.OnRangeSeekBarChangeListener onRangeSeekBarChangeListener, RangeSeekBar.ProgressToString progressToString) {
        TextView tvLabel = rootLayout.findViewById(R.id.label);
        tvLabel.setText(label);

        RangeSeekBar seekBar = rootLayout.findViewById(R.id.seekbar);
        seekBar.setProgressToString(progressToString);
        seekBar.setRangeValues(rangeMin, rangeMax);
        if (selectedMax != seekBar.getSelectedMaxValue().intValue())
            seekBar.setSelectedMaxValue(selectedMax);

        seekBar.setOnRangeSeekBarChangeListener(onRangeSeekBarChangeListener);
    }

    /**
     * The tap listener goes on item_click_target inside the cell rather than on the cell root.
     */
    protected static void setTextItem(View item, String label, String cellLabel, View.OnClickListener onClickListener) {
        TextView labelTextView = item.findViewById(R.id.field_label);
        labelTextView.setText(label);
        updateLabel(item, cellLabel);
        View cell = item.findViewById(R.id.item_click_target);
        cell.setOnClickListener(onClickListener);
    }

    protected static void updateLabel(View rootLayout, String cellLabel) {
        TextView cellLabelTextView = rootLayout.findViewById(R.id.cell_label);
        cellLabelTextView.setText(cellLabel);
    }

    protected static void setTextItem(View item, String label, List cellLabel, boolean noPreference, View.OnClickListener onClickListener) {
        TextView labelTextView = item.findViewById(R.id.field_label);
        labelTextView.setText(label);
        updateLabel(item, cellLabel, noPreference);
        View cell = item.findViewById(R.id.item_click_target);
        cell.setOnClickListener(onClickListener);
    }

    /**
     * Summary rules, in order. noPreference shows "No Preference" whatever the list holds. An
     * empty list shows "None Stated". More than one item shows a count, so three items give "3
     * Selected". A single item shows its string form. cellLabels must be non-null unless
     * noPreference is true.
     */
    protected static void updateLabel(View rootLayout, List cellLabels, boolean noPreference) {
        TextView cellLabel = rootLayout.findViewById(R.id.cell_label);
        if (noPreference) {
            cellLabel.setText("No Preference");
        } else if (cellLabels.size() == 0) {
            cellLabel.setText("None Stated");
        } else if (cellLabels.size() > 1) {
            cellLabel.setText(cellLabels.size() + " Selected");
        } else {
            cellLabel.setText("" + cellLabels.get(0));
        }
    }

    /**
     * The one pending save task, shared by saveProfile, savePreferences and saveSettings. Starting
     * a save of any kind cancels a pending save of any other kind.
     */
    protected Timer timer;

    protected void cancelTimer() {
        // Cancelling a timer whose task already ran, or that was already cancelled, has no effect.
        if (timer != null)
            timer.cancel();
    }

    protected void changeStatus(RelationshipStatusChange relationshipStatusChange) {

        // Sent at once, without the shared timer, so a pending delayed save is not cancelled.
        CurrentSession.getAPIImpl().changeRelationship(relationshipStatusChange).enqueue(
                new LeagueCallback<Person>(getActivity()){

                    @Override
                    public void onRequestResponse(Call<Person> call, Response<Person> response) {
                        // Only relationshipStatus is copied from the response onto the session
                        // user. The OnUserChanged event is posted even when the fragment is no
                        // longer attached.
                        CurrentSession.getCurrentUser().relationshipStatus = response.body().relationshipStatus;
                        EventBus.getDefault().post(new OnUserChanged(SettingsCellFactory.this));

                        // The toast, redraw and dialogs need a context, so they run only while the
                        // fragment is attached.
                        if(isAdded()) {
                            Toast.makeText(getContext(), "Saved", Toast.LENGTH_LONG).show();
                            updateUIWithUserData();

                            // NotSingle gets a dialog whose confirm button sends the user to login
                            // via bounceToLogin. Any other status gets an informational dialog
                            // with no callback.
                            if (relationshipStatusChange.status.equals(RelationshipStatus.NotSingle)) {

                                ConfirmationUtil.YesConfirmationCallback callback = new ConfirmationUtil.YesConfirmationCallback() {
                                    @Override
                                    public void onYes(String inputText) {
                                        LeagueApp.bounceToLogin();
                                    }
                                };

                                ConfirmationUtil.createSimpleConfirmationDialog(getActivity(), "Relationship Status Changed", "Your profile is no longer visible in Scout. You need to login regularly to avoid getting kicked out for inactivity.", "Got it!", callback).show();

                            } else {

                                ConfirmationUtil.createSimpleConfirmationDialog(getActivity(), "Relationship Status Changed", "Smart thinking - never settle! You will now be visible to other people in Scout.", "Got it!", null).show();
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(Call<Person> call, Throwable t) {
                        // The session user was not changed before the request, so a redraw is
                        // enough to show the old status again.
                        if(isAdded())
                            updateUIWithUserData();
                    }
                }
        );
    }

    protected void updateUIWithUserData() {

        // Subclasses must override this. It is called after saves, location updates and status
        // changes.
        throw new NotImplementedException("updateUIWithUserData must be implemented");
    }

    protected void saveImage(Person user, ResultCallback onSuccess) {
        // A zero delay with no analytics event, so the image save is scheduled at once with the
        // given callback.
        saveProfile(user, 0, null, onSuccess);
    }

    // Cancel existing save job and retrigger with small delay
    private int defaultSaveDelayMs = 4000;
    /**
     * The overloads differ only in delay, analytics event and callback. With the 4000 ms default,
     * edits at 0 s, 1 s and 2 s each cancel the previous task, so one request is sent at about 6 s
     * carrying the last person passed in.
     */
    protected void saveProfile(Person user, AppEvent analyticsEvent) {
        saveProfile(user, defaultSaveDelayMs, analyticsEvent, null);
    }

    protected void saveProfile(Person user) {
        saveProfile(user, defaultSaveDelayMs, null, null);
    }

    protected void saveProfile(Person user, AppEvent analyticsEvent, ResultCallback onSuccess) {
        saveProfile(user, defaultSaveDelayMs, analyticsEvent, onSuccess);
    }

    protected void saveProfileImmediately(Person user, AppEvent analyticsEvent){
        // A zero delay still runs on the timer's background thread and still cancels any pending
        // save.
        saveProfile(user, 0, analyticsEvent, null);
    }

    protected void saveProfile(Person user, long delayMs, AppEvent analyticsEvent, ResultCallback onSuccess) {
        cancelTimer();

        // In Signup mode the session user is updated and the screen redrawn at once. onSuccess is
        // not called.
        if(mode == SettingsActivityMode.Signup) {
            CurrentSession.updateCurrentUser(user);
            updateUIWithUserData();
        } else {
            // A new Timer, with its own thread, is created per save and stored in timer so the
            // next save can cancel it. The local copy lets the task cancel its own timer even
            // after the field has been replaced.
            final Timer saveTimer = new Timer();
            timer = saveTimer;
            saveTimer.schedule(new TimerTask(){
                @Override
                public void run() {
                    // Released when the task fires so its thread does not linger; cancelling it
                    // again later does nothing.
                    saveTimer.cancel();

                    // Logged when the task fires, so a save cancelled by a later edit logs
                    // nothing.
                    if(analyticsEvent != null) {
                        LeagueApp.analyticsLogger.logAppEvent(analyticsEvent);
                    }

                    // The Person object captured at scheduling time is sent with whatever state it
                    // holds when the task fires.
                    CurrentSession.getAPIImpl().saveProfile(user).enqueue(
                            new LeagueCallback<Person>(getActivity()){

                                @Override
                                public void onRequestResponse(Call<Person> call, Response<Person> response) {
                                    // The server's returned person becomes the session's current
                                    // user.
                                    handleCurrentUserSaveSuccess(response.body());
                                    if (onSuccess != null)
                                        onSuccess.onSuccess();
                                }

                                @Override
                                public void onRequestFailure(Call<Person> call, Throwable t) {
                                    handleCurrentUserSaveFail(t);
                                    if (onSuccess != null)
                                        onSuccess.onFailure();
                                }
                            }
                    );
                }
            },delayMs);}
    }

    protected void savePreferences(final Preferences user, final AppEvent analyticsEvent) {
        cancelTimer();
        // The parameter named user is a Preferences object. It is stored on the fragment's person
        // before the mode check, so the change is kept locally even in Signup mode; this.user must
        // be non-null.
        this.user.preferences = user;

        if(mode == SettingsActivityMode.Signup) {
            updateUIWithUserData();
        } else {
            final Timer saveTimer = new Timer();
            timer = saveTimer;
            saveTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    saveTimer.cancel();

                    if (analyticsEvent != null) {
                        LeagueApp.analyticsLogger.logAppEvent(analyticsEvent);
                    }

                    // Sent wrapped in a PreferencesContainer. The response is a whole Person,
                    // handled the same way as a profile save.
                    CurrentSession.getAPIImpl().savePreferences(new PreferencesContainer(user)).enqueue(
                            new LeagueCallback<Person>(getActivity()) {

                                @Override
                                public void onRequestResponse(Call<Person> call, Response<Person> response) {
                                    handleCurrentUserSaveSuccess(response.body());
                                }

                                @Override
                                public void onRequestFailure(Call<Person> call, Throwable t) {
                                    handleCurrentUserSaveFail(t);
                                }
                            }
                    );
                }
            }, defaultSaveDelayMs);
        }
    }

    private void handleCurrentUserSaveSuccess(Person user) {
        CurrentSession.updateCurrentUser(user);
        // The fragment may have been detached during the delay and the request, so the redraw runs
        // only while it is attached.
        if(isAdded())
            updateUIWithUserData();
    }

    private void handleCurrentUserSaveFail(Throwable t) {
        // Rolls the session user back to its last saved copy, so unsaved local edits are dropped
        // and the redraw shows the saved values.
        CurrentSession.resetToLastSavedCurrentUser();
        Timber.e("Settings/Preferences, failed: " + t.getMessage());
        LeagueApp.showSnackbar("Failed to save");
        if(isAdded())
            updateUIWithUserData();
    }

    // Used for the two way commit settings switches
    protected void saveSettings(Person user, final CompoundButton switchView, final CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // Shares the timer with the other saves but waits only 500 ms. Only the person's
        // appSettings are sent.
        cancelTimer();

        if(mode == SettingsActivityMode.Signup) {
            // In Signup mode only a redraw happens. Nothing is sent and the switch keeps its new
            // state.
            updateUIWithUserData();
        } else {
            final Timer saveTimer = new Timer();
            timer = saveTimer;
            saveTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    saveTimer.cancel();

                    SettingsContainer container = new SettingsContainer(user.appSettings);

                    CurrentSession.getAPIImpl().saveSettings(container).enqueue(
                            new LeagueCallback<Person>(getActivity()) {

                                @Override
                                public void onRequestResponse(Call<Person> call, Response<Person> response) {
                                    // On success only OnUserChanged is posted. The session user is
                                    // not replaced here and no redraw happens.
                                    EventBus.getDefault().post(new OnUserChanged(SettingsCellFactory.this));
                                }

                                @Override
                                public void onRequestFailure(Call<Person> call, Throwable t) {
                                    Timber.e("Settings/Preferences, failed: " + t.getMessage());
                                    LeagueApp.showSnackbar("Failed to save");
                                    // The switch is flipped back with its listener detached, so
                                    // the revert is not treated as a new user change. For example,
                                    // a switch turned on whose save fails is set back to off, and
                                    // then the given listener is reattached.
                                    switchView.setOnCheckedChangeListener(null);
                                    switchView.setChecked(!switchView.isChecked());
                                    switchView.setOnCheckedChangeListener(onCheckedChangeListener);
                                }
                            }
                    );
                }
            },500);
        }
    }

    protected void updateLocationFromMapActivityResult(Intent intent, ResultCallback onSuccess) {
        if (intent != null && intent.getExtras() != null) {
            // Reads the picked LatLng from the "Location" extra. An intent without extras does
            // nothing, and the callback is not called.
            final LatLng location = intent.getExtras().getParcelable("Location");

            // The lookup is called with longitude first, then latitude.
            Call<LocationInfoResponseContainer> call = CurrentSession.getAPIImpl().getLocationDescription(location.longitude, location.latitude);

            call.enqueue(new LeagueCallback<LocationInfoResponseContainer>(getActivity(), "Finding Location") {
                @Override
                public void onRequestResponse(Call<LocationInfoResponseContainer> call, Response<LocationInfoResponseContainer> response) {
                    // Results that arrive after the fragment is detached are dropped, and the
                    // callback is not called.
                    if (!isAdded()) {
                        return;
                    }

                    final Neighborhood neighborhood = response.body().neighborhood;
                    final String city = response.body().city;
                    final Object regionAsObject = response.body().region;

                    boolean existingRegionLive = false;
                    // True only when the user's region is non-null and its regionLive flag is set
                    // and true; a null flag counts as not live.
                    if (user.region != null && user.region.regionLive != null && user.region.regionLive)
                        existingRegionLive = true;
                    boolean newRegionLive = false;
                    try {

                        // The region arrives as an untyped object. It is serialised to JSON and
                        // parsed again as a Region. Any exception during the conversion leaves
                        // newRegionLive false.
                        String regionJson = LeagueApp.gson.toJson(regionAsObject, LinkedTreeMap.class);
                        Region region = LeagueApp.gson.fromJson(regionJson, Region.class);
                        if(region != null && region.regionLive)
                            newRegionLive = true;

                    } catch (Exception ex) {
                            //  Do nothing
                    }

                    // Both neighborhood and city are required. Otherwise an "Unrecognized
                    // Location" dialog is shown, nothing is saved and the callback is not called.
                    if (neighborhood != null && city != null) {
                        // Confirmation is asked only outside Signup when moving from a live region
                        // to one that is not live. A move from a non-live region saves directly,
                        // and Signup mode never asks. Choosing No keeps the old location.
                        if (mode != SettingsActivityMode.Signup && existingRegionLive && !newRegionLive) {

                            ConfirmationUtil.YesNoConfirmationCallback onClickListener = new ConfirmationUtil.YesNoConfirmationCallback() {

                                @Override
                                public void onYes(String inputText) {
                                    updateLocation(location, neighborhood, city, onSuccess);
                                }

                                @Override
                                public void onNo() {
                                }
                            };

                            String title = "Moving to non-live location";
                            String message = "You are setting your location to a city that is not currently live. If you continue you will lose you spot in your current city and The League may not go live in the new city for some time.";
                            LeagueApp.showDialog(ConfirmationUtil.createSimpleYesNoDialog(getActivity(), title, message, "Change Location", "Cancel", onClickListener));

                        } else
                            updateLocation(location, neighborhood, city, onSuccess);

                    } else {

                        String title2 = "Unrecognized Location";
                        String message2 = "You have set your location to a city that we don't recognize. Please try another location closer to a major city.";
                        LeagueApp.showDialog(ConfirmationUtil.createSimpleConfirmationDialog(getActivity(), title2, message2, "OK", null));
                    }
                }

                @Override
                public void onRequestFailure(Call<LocationInfoResponseContainer> call, Throwable t) {
                    // Failure is only logged; the location is unchanged and the callback is not
                    // called.
                    Timber.e("getLocationDescription failed: " + t);
                }
            });
        }
    }

    protected void updateLocation(LatLng location, Neighborhood neighborhood, String city, ResultCallback onSuccess){

        // Coordinates, neighborhood and city are written onto the person first.
        // bindLocationSection lets the subclass redraw that section before the zero-delay save. In
        // Signup mode, saveProfile only updates the session.
        user.longitude = location.longitude;
        user.latitude = location.latitude;
        user.neighborhood = neighborhood;
        user.city = city;
        bindLocationSection();

        saveProfile(user, 0, null, onSuccess);
    }

    //called in activity override, if needed
    protected void bindLocationSection(){}
    protected abstract void signupSave(Person user);
}
