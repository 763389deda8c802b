/*
 * Runs the onboarding screen where the user sets partner preferences: the gender sought, age,
 * height and distance ranges, ethnicity, religion and education. Each time the fragment resumes it
 * asks the presenter to refresh, then rebuilds every section from presenter().currentPerson(). The
 * range pickers and gender buttons write back through updatePerson followed by scheduleSave(0L).
 * The list sections open MultiSelectActivity for a result, and onActivityResult applies the
 * choice, matching it by the request codes 101 to 103. Analytics go through trackEvent, and
 * onPause schedules one more save.
 */
package com.tellarel.theleague.activities.onboarding.v2.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.general.MultiSelectActivity
import com.tellarel.theleague.activities.settings.SettingsCellFactory
import com.tellarel.theleague.activities.settings.editpreferences.EditPreferencesFragment
import com.tellarel.theleague.databinding.OnboardingPreferencesBinding
import com.tellarel.theleague.db.Gender
import com.tellarel.theleague.db.Race
import com.tellarel.theleague.db.Religion
import com.tellarel.theleague.db.preferences.EducationPreference
import com.tellarel.theleague.db.preferences.Preferences
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.DelayedAction
import com.tellarel.theleague.util.logging.AppEvent
import java.io.Serializable
import java.util.LinkedList

/**
 * Holds no preference state of its own; every read and write goes through
 * presenter().currentPerson().
 */
class OnboardingPreferencesFragment : OnboardingBaseFragment() {
    companion object {
        /**
         * Takes no arguments, because everything shown comes from the presenter at resume time.
         */
        fun createInstance(): OnboardingPreferencesFragment {
            return OnboardingPreferencesFragment()
        }
    }

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException; the listeners and refreshAllSections all run later in
     * the lifecycle.
     */
    private lateinit var binding: OnboardingPreferencesBinding
    private val appEventPresenter = "onboarding"
    /**
     * The sub-presenter is a prefix of each event name, so the gender event is named
     * "preferences.gender" under the presenter "onboarding".
     */
    private val appEventSubPresenter = "preferences."

    private val eventUpdatedGender = "${appEventSubPresenter}gender"
    private val eventUpdatedAge = "${appEventSubPresenter}age"
    private val eventUpdatedHeight = "${appEventSubPresenter}height"
    private val eventUpdatedDistance = "${appEventSubPresenter}distance"
    private val eventUpdatedEducation = "${appEventSubPresenter}education"
    private val eventUpdatedRaces = "${appEventSubPresenter}races"
    private val eventUpdatedReligion = "${appEventSubPresenter}religion"

    /**
     * These are passed to startActivityForResult and matched again in onActivityResult, so they
     * must stay distinct.
     */
    private val RELIGION_CODE = 101
    private val RACE_CODE = 102
    private val EDUCATION_CODE = 103

    /**
     * Puts the full option list, the current selection and the single or multi flag into the
     * intent. The argument named resultCode is actually used as the request code, and the reply
     * comes back to this fragment's onActivityResult.
     */
    private fun launchMultiSelect(
        data: Serializable,
        selected: Serializable,
        resultCode: Int,
        multiSelect: Boolean = true
    ) {
        val intent = Intent(activity, MultiSelectActivity::class.java).apply {
            putExtra(MultiSelectActivity.DATA_ARGUMENT_EXTRA, data)
            putExtra(MultiSelectActivity.SELECTED_ARGUMENT_EXTRA, selected)
            putExtra(MultiSelectActivity.IS_MULTI_SELECT_EXTRA, multiSelect)
        }

        startActivityForResult(intent, resultCode)
    }

    /**
     * value2 is optional: age and height events log min and max, while distance and gender events
     * log only one value.
     */
    private fun trackEvent(event: String, value: String, value2: String? = null) {
        LeagueApp.logEvent(AppEvent(appEventPresenter, event, value, value2))
    }

    private fun onBackClick(v: View) {
        presenter().navigateBack()
    }

    private fun onNextClick(v: View) {
        presenter().submitPreferences()
    }

    /**
     * Binds the age range seek bar rather than opening a dialog. It returns without binding
     * anything when there is no current person. On confirm it pushes that same person object back
     * to the presenter and saves at once; min and max are used only for the event.
     */
    private fun showAgeDialog() {
        val person = presenter().currentPerson() ?: return
        val delayed = DelayedAction()
        val callback = object : EditPreferencesFragment.Callback {
            override fun onConfirm(min: Int, max: Int) {
                presenter().updatePerson(person)
                presenter().scheduleSave(0L)
                // The event is handed to this DelayedAction with a 2000 ms delay, so it is not
                // logged inline with the save.
                delayed.scheduleWithCallback({
                    trackEvent(
                        this@OnboardingPreferencesFragment.eventUpdatedAge,
                        min.toString(),
                        max.toString()
                    )
                }, 2000L)
            }

            // Dismissing changes nothing and logs nothing.
            override fun onDismiss() {

            }
        }

        EditPreferencesFragment.pickAgeRange(person, binding.ageRangeSeek, callback)
    }

    private fun showDistanceDialog() {
        val person = presenter().currentPerson() ?: return
        val delayed = DelayedAction()
        val callback = object : EditPreferencesFragment.Callback {
            override fun onConfirm(min: Int, max: Int) {
                presenter().updatePerson(person)
                presenter().scheduleSave(0L)
                delayed.scheduleWithCallback({
                    // Only max is logged for distance; min is not used.
                    trackEvent(
                        eventUpdatedDistance,
                        max.toString()
                    )
                }, 2000L)
            }

            override fun onDismiss() {

            }
        }

        EditPreferencesFragment.pickDistanceRange(
            person,
            binding.distanceSeek.root,
            callback
        )
    }

    /**
     * Shows the current education as a single-value cell, and a tap on the cell starts the
     * selector.
     */
    private fun showEducationSelector() {
        val person = presenter().currentPerson() ?: return
        val preferences = person.preferences ?: return

        val view = binding.education.root
        val name = getString(R.string.education)
        val current = preferences.education
        SettingsCellFactory.showValueCell(view, name, current.toString()) {
            onEducationClick(preferences, it)
        }
    }

    private fun onEducationClick(preferences: Preferences, v: View) {

        // Opens in single-select mode (false), wrapping the one current education in a list so it
        // matches the selection format MultiSelectActivity expects.
        launchMultiSelect(
            EducationPreference.getAllTypes(),
            listOf(preferences.education) as Serializable,
            EDUCATION_CODE,
            false
        )
    }

    private fun showEthnicitySelector() {
        val person = presenter().currentPerson() ?: return
        val preferences = person.preferences ?: return

        // True only when the number of selected races equals the number of all race types, for
        // example every type ticked.
        val allCount = Race.getAllTypes().size == preferences.races.size
        val ethnicityOnboardingEnabled = CurrentSession.getGlobalSettings().isEthnicityOnboardingEnabled
        // The setting is compared against true and false explicitly, so a null setting leaves the
        // cell's visibility as it already was.
        if (ethnicityOnboardingEnabled == true) {
            binding.ethnicityCell.root.visibility = View.VISIBLE
            val view = binding.ethnicityCell.root
            val name = getString(R.string.ethnicity)
            val current = preferences.races
            SettingsCellFactory.showMultiCell(view, name, current, allCount, false) {
                onRaceClick(preferences, it)
            }
        } else if (ethnicityOnboardingEnabled == false) {
            binding.ethnicityCell.root.visibility = View.GONE
        }
    }

    private fun onRaceClick(preferences: Preferences, view: View) {

        launchMultiSelect(Race.getAllTypes(),
            preferences.races as Serializable, RACE_CODE)
    }

    /**
     * Works like showAgeDialog but on the height seek bar, logging both bounds.
     */
    private fun showHeightDialog() {
        val person = presenter().currentPerson() ?: return
        val delayed = DelayedAction()
        val callback = object : EditPreferencesFragment.Callback {
            override fun onConfirm(min: Int, max: Int) {
                presenter().updatePerson(person)
                presenter().scheduleSave(0L)
                delayed.scheduleWithCallback({
                    trackEvent(eventUpdatedHeight, min.toString(), max.toString())
                }, 2000L)
            }

            override fun onDismiss() {

            }
        }

        EditPreferencesFragment.pickHeightRange(
            person,
            binding.heightRangeSeek,
            callback
        )
    }

    private fun setupGenderButtons() {
        val p = presenter().currentPerson() ?: return
        // A person with no preferences counts as seeking 0 genders, so no button is selected.
        val seeking = p.preferences?.genders?.size ?: 0
        val isFemale = p.preferences?.genders?.firstOrNull() == Gender.Female

        val buttons = arrayListOf(
            binding.seeking.womenOpt, binding.seeking.menOpt, binding.seeking.both
        )
        // Index i here is the gender list written when buttons[i] is tapped, so the two lists must
        // stay in the same order.
        val genderSelection = arrayListOf(
            listOf(Gender.Female),
            listOf(Gender.Male),
            listOf(Gender.Female, Gender.Male)
        )

        // Maps the stored genders to a button. An empty list gives no selection, and two entries
        // give index 2 ("both"). Any other count falls to the first entry: [Female] gives 0 and
        // [Male] gives 1.
        val selectedIndex = when (seeking) {
            0 -> null
            2 -> 2
            else -> if (isFemale) 0 else 1
        }

        for (i in buttons.indices) {
            buttons[i].setOnClickListener { onGenderButtonClick(buttons[i], genderSelection, i, buttons, it) }
        }

        // Every button is first reset to the outlined style so that only the chosen one ends up
        // filled.
        resetButtonStyles(buttons)
        if (selectedIndex != null) {
            selectButton(buttons[selectedIndex])
        }
    }

    /**
     * Applies the unselected, outlined look. It does nothing while the fragment has no activity.
     */
    private fun highlightButton(button: Button) {
        val ctx = activity ?: return
        button.setTextColor(ContextCompat.getColor(ctx, R.color.league_blue))
        button.setTextColor(ContextCompat.getColor(ctx, R.color.league_blue))
        button.setBackgroundResource(R.drawable.border_selection)
    }

    private fun resetButtonStyles(buttons: ArrayList<Button>) {
        for (b in buttons) {
            highlightButton(b)
        }
    }

    /**
     * tag is the index into selection, so tapping "both" stores [Female, Male]. It restyles the
     * buttons, saves right away and logs the new list.
     */
    private fun onGenderButtonClick(
        button: Button,
        selection: ArrayList<List<Gender>>,
        tag: Int,
        buttons: ArrayList<Button>,
        view: View
    ) {
        val p = presenter().currentPerson() ?: return
        resetButtonStyles(buttons)
        selectButton(button)
        p.preferences?.genders = selection[tag]
        presenter().updatePerson(p)
        presenter().scheduleSave(0L)
        trackEvent(eventUpdatedGender, p.preferences?.genders.toString())
    }

    /**
     * Applies the filled, selected look with white text; like highlightButton, it skips when
     * detached.
     */
    private fun selectButton(button: Button) {
        val ctx = activity ?: return
        button.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        button.setBackgroundResource(R.drawable.border_selection_full)
    }

    /**
     * Matches showEthnicitySelector except that this cell has no setting that hides it.
     */
    private fun showReligionSelector() {
        val person = presenter().currentPerson() ?: return
        val preferences = person.preferences ?: return

        val allCount = Religion.getAllTypes().size == preferences.religions.size
        val root = binding.religion.root
        val nameCell = getString(R.string.religion)
        SettingsCellFactory.showMultiCell(root, nameCell, preferences.religions, allCount, false) {
            onReligionClick(preferences, it)
        }
    }

    private fun onReligionClick(preferences: Preferences, view: View) {

        launchMultiSelect(Religion.getAllTypes(),
            preferences.religions as Serializable, RELIGION_CODE)
    }

    /**
     * Each section reads currentPerson on its own and returns early if data is missing, so one
     * empty section does not stop the others.
     */
    private fun refreshAllSections() {
        setupGenderButtons()
        showAgeDialog()
        showHeightDialog()
        showDistanceDialog()
        showEthnicitySelector()
        showReligionSelector()
        showEducationSelector()
    }

    /**
     * The listeners are attached here, after onCreateView has assigned binding.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.nextButton.setOnClickListener { onNextClick(it) }
    }

    /**
     * Canceled results are ignored. For each request code the method reads SELECTED_RESULT_EXTRA,
     * gives up if the result is not a List, and keeps only elements of the expected type. It then
     * writes them straight into the preferences and schedules a save, without calling
     * updatePerson. The cells are redrawn by refreshAllSections in onResume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == RACE_CODE) {
            val args = data?.extras ?: return
            val selected = args.getSerializable(MultiSelectActivity.SELECTED_RESULT_EXTRA) ?: return
            // The return inside let is a non-local return, so it leaves onActivityResult itself;
            // filterIsInstance silently drops elements of any other type.
            val items = selected.let {
                if (it is List<*>) {
                    it.filterIsInstance<Race>()
                } else {
                    return
                }
            }

            val list = LinkedList<Race>(items)
            val person = presenter().currentPerson()?.preferences
            person?.races = list
            presenter().scheduleSave(0L)
            trackEvent(eventUpdatedRaces, list.toString())
        } else if (requestCode == RELIGION_CODE) {
            val args = data?.extras ?: return
            val selected = args.getSerializable(MultiSelectActivity.SELECTED_RESULT_EXTRA) ?: return
            val items = selected.let {
                if (it is List<*>) {
                    it.filterIsInstance<Religion>()
                } else {
                    return
                }
            }

            val list = LinkedList<Religion>(items)
            val person = presenter().currentPerson()?.preferences
            person?.religions = list
            presenter().scheduleSave(0L)
            trackEvent(eventUpdatedReligion, list.toString())
        } else if (requestCode == EDUCATION_CODE) {
            val args = data?.extras ?: return
            val selected = args.getSerializable(MultiSelectActivity.SELECTED_RESULT_EXTRA) ?: return
            val items = selected.let {
                if (it is List<*>) {
                    it.filterIsInstance<EducationPreference>()
                } else {
                    return
                }
            }

            val list = LinkedList<EducationPreference>(items)

            // Education holds a single value, so only the first chosen item is kept; an empty
            // selection sets it to null. The event still logs the whole list.
            val first = list.firstOrNull()
            val person = presenter().currentPerson()?.preferences
            person?.education = first
            presenter().scheduleSave(0L)
            trackEvent(eventUpdatedEducation, list.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = OnboardingPreferencesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Schedules a save with no delay so that edits are persisted when the user leaves the
        // screen.
        presenter().scheduleSave(0L)
    }

    override fun onResume() {
        super.onResume()

        // The presenter refreshes before the sections are rebuilt, so the sections read the
        // refreshed person.
        presenter().refresh()
        refreshAllSections()
    }
}
