/*
 * Shows and edits the onboarding profile fields (name, email, phone, height, gender, looking-for,
 * ethnicity, religion, location and birthday), writing each change straight onto
 * viewModel.currentPerson and then asking the view model to schedule a save. Every resume rebuilds
 * all the cells from the current person, then may show the one-time location prompt. Edits made on
 * other screens (the map picker and the multi-select list) come back through onActivityResult,
 * keyed by the request codes. Automatic location goes through EasyPermissions and the fused
 * location provider, and a server lookup then fills in city and neighborhood. Both forward buttons
 * either show a verification dialog from the view model or check that the email is still free
 * before calling submitAbout.
 */
package com.tellarel.theleague.activities.onboarding.v2.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.tellarel.theleague.R
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.activities.PhoneVerificationIntentFactory
import com.tellarel.theleague.activities.auth.sms.SmsAuthFlow.SmsAuthSource
import com.tellarel.theleague.activities.general.MapsActivity
import com.tellarel.theleague.activities.general.MultiSelectActivity
import com.tellarel.theleague.activities.settings.SettingsCellFactory
import com.tellarel.theleague.databinding.NewOnboardingAboutFragmentBinding
import com.tellarel.theleague.db.AuthType
import com.tellarel.theleague.db.Gender
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.db.Race
import com.tellarel.theleague.db.Religion
import com.tellarel.theleague.extensions.AccountDialogs
import com.tellarel.theleague.extensions.formatBirthdayShort
import com.tellarel.theleague.extensions.setVisibleIf
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueCallback
import com.tellarel.theleague.network.containers.LocationInfoResponseContainer
import com.tellarel.theleague.network.exceptions.HTTPException
import com.tellarel.theleague.util.AppPreferences
import com.tellarel.theleague.util.DelayedAction
import com.tellarel.theleague.util.MeasurementUnit
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.logging.AppEvent
import com.tellarel.theleague.util.logging.AppEventSender
import dagger.hilt.android.AndroidEntryPoint
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber
import java.io.Serializable
import java.util.Calendar
import java.util.LinkedList
import javax.inject.Inject

/**
 * Onboarding fragment where the user fills in the basic information for their account
 */
@AndroidEntryPoint
class AboutYouFragment : HiltOnboardingAboutFragment() {

    /**
     * Hilt injects this factory; only the phone cell uses it, to open the SMS verification screen.
     */
    @Inject
    lateinit var activityFactory: PhoneVerificationIntentFactory

    /**
     * Request codes for startActivityForResult; onActivityResult tells the results apart only by
     * these values, so the three must stay distinct.
     */
    private val locationRequestCode = 100
    private val religionRequestCode = 101
    private val raceRequestCode = 102

    /**
     * Assigned in onCreateView; any update method that runs before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: NewOnboardingAboutFragmentBinding
    /**
     * A getter rather than a stored value, so every access fetches the view model again from the
     * base class's getViewModel.
     */
    private val viewModel get() = getViewModel()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result to EasyPermissions lets it call autoDetermineLocation, the method
        // annotated with the matching code, once the location permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Category for every AppEvent this fragment logs; it is also passed with eventPrefix to
     * createVerificationDialog, so the dialog's events share this namespace.
     */
    private val eventCategory = "onboarding"
    private val eventPrefix = "about."

    /**
     * Keys for the per-field change events; genderEventKey is reused by both the gender radio and
     * the looking-for buttons.
     */
    private val firstNameEventKey = "about.first_name"
    private val lastNameEventKey =  "about.last_name"
    private val emailEventKey =     "about.email"
    private val optInEventKey =     "about.opted_in"
    private val genderEventKey =    "about.gender"
    private val heightEventKey =    "about.height"
    private val ethnicityEventKey =  "about.ethnicity"
    private val locationEventKey =  "about.location"
    private val religionEventKey =  "about.religion"
    private val birthdayEventKey =  "about.birthday"

    /**
     * Exactly one of these two is logged in onActivityCreated, and only for SMS logins, depending
     * on whether the person already has a phone number.
     */
    private val viewedSmsAboutEventKey =            "about.viewed_sms_about"
    private val viewedSmsAboutVerifiedEventKey =    "about.viewed_sms_about_verified"

    private fun onBackClick() {
        viewModel.navigateBack()
    }

    /**
     * The name, phone and email cells are hidden when the login is SMS or the email is already
     * verified. The birthday cell also stays visible for an SMS login with no valid birth date.
     * Example: SMS login with no birthday gives hideAll true and missingBirthday true, so only
     * birthday and the profile cells show. An email-verified, non-SMS user without a birthday
     * gives missingBirthday false, so the birthday cell is hidden.
     */
    private fun updateCells() {
        val hideAll = viewModel.isSmsLogin || viewModel.hasEmailVerified
        val missingBirthday = viewModel.isSmsLogin && viewModel.currentPerson?.hasValidBirthDate() != true

        updateFirstNameCell(!hideAll)
        updateLastNameCell(!hideAll)
        updatePhoneCell(!hideAll)
        updateEmailCell(!hideAll)
        // These cells are always shown; each still returns early on its own if the person or the
        // data it needs is null.
        updateHeightCell(true)
        updateGenderCell(true)
        updateLookingForCell(true)
        updateEthnicityCell(true)
        updateReligionCell(true)
        updateLocationCell(true)
        updateBirthdayCell(!hideAll || missingBirthday)
    }

    /**
     * Like every update method here, this sets visibility first and returns before attaching
     * listeners when the cell is hidden.
     */
    private fun updateFirstNameCell(visible: Boolean) {
        binding.firstNameCell.root.setVisibleIf(visible)
        if (!visible) return

        // One DelayedAction is shared by every keystroke of this watcher. The name is written and
        // saved on each change, but the analytics event is scheduled 2 * 1000 = 2000 ms later.
        val delayedAction = DelayedAction()

        SettingsCellFactory.showTextCell(
                binding.firstNameCell.root,
                getString(R.string.first_name),
                viewModel.currentPerson?.firstName ?: "",
                createTextWatcher { name ->
                    viewModel.currentPerson?.firstName = name
                    viewModel.scheduleSave()

                    delayedAction.scheduleWithCallback({ logEvent(firstNameEventKey, name) }, 2 * 1000L)
                }
        )
    }

    private fun updateLastNameCell(visible: Boolean) {
        binding.lastNameCell.root.setVisibleIf(visible)
        if (!visible) return

        val delayedAction = DelayedAction()

        SettingsCellFactory.showTextCell(
                binding.lastNameCell.root,
                getString(R.string.last_name),
                viewModel.currentPerson?.lastName ?: "",
                createTextWatcher { name ->
                    viewModel.currentPerson?.lastName = name
                    viewModel.scheduleSave()

                    delayedAction.scheduleWithCallback({ logEvent(lastNameEventKey, name) }, 2 * 1000L)
                }
        )
    }

    /**
     * The marketing opt-in checkbox shares the email cell's visibility.
     */
    private fun updateEmailCell(visible: Boolean) {
        binding.emailCell.root.setVisibleIf(visible)
        binding.optInCheckbox.root.setVisibleIf(visible)
        if (!visible) return

        setCellLabel(binding.emailCell.root, R.string.email)

        binding.emailCell.root.visibility = View.VISIBLE

        // Shows an email keyboard, but only if the cell contains an EditText with id
        // cell_edit_text; otherwise the safe call does nothing.
        binding.emailCell.root.findViewById<EditText>(R.id.cell_edit_text)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        val showPhoneCell = AppPreferences.loginType == AuthType.EMAIL

        // For email logins the phone cell is moved to position 3 in the properties layout. It must
        // be removed first, because adding a view that already has a parent throws
        // IllegalStateException.
        if (showPhoneCell) {
            binding.onboardingAboutPropertiesLayout.removeView(binding.phoneCell.root)
            binding.onboardingAboutPropertiesLayout.addView(binding.phoneCell.root, 3)
        }

        // An anonymous email is not shown to the user
        val hasAnonEmail = viewModel.currentPerson?.hasAnonEmail() ?: false
        // Example: an anonymous address shows an empty field, but person.email keeps its value
        // until the user types, because the watcher only writes on change.
        val emailToShow = if (hasAnonEmail) "" else viewModel.currentPerson?.email ?: ""

        if (hasAnonEmail) {
            binding.emailCell.root.visibility = View.VISIBLE
        }

        val delayedAction = DelayedAction()

        SettingsCellFactory.showTextCell(
                binding.emailCell.root,
                getString(R.string.email),
                emailToShow,
                createTextWatcher { email ->
                    viewModel.currentPerson?.email = email
                    viewModel.scheduleSave()

                    delayedAction.scheduleWithCallback({ logEvent(emailEventKey, email) }, 2 * 1000L)
                }
        )

        // The checkbox starts checked when there is no person or marketingOptIn is null. Toggling
        // it saves with the default delay and logs at once, with no 2-second debounce.
        SettingsCellFactory.showCheckboxCell(binding.optInCheckbox.root, "", getString(R.string.marketing_opt_in_message), viewModel.currentPerson?.marketingOptIn ?: true) { _, isChecked ->
            viewModel.currentPerson?.marketingOptIn = isChecked
            viewModel.scheduleSave()

            logEvent(optInEventKey, AppEventSender.toBoolString(isChecked))
        }
    }

    private fun updatePhoneCell(visible: Boolean) {
        binding.phoneCell.root.setVisibleIf(visible)
        if (!visible) return

        setCellLabel(binding.phoneCell.root, R.string.phone_number)

        binding.phoneCell.root.visibility = View.VISIBLE

        // Tapping the phone value starts SMS verification with the Onboarding source. If the
        // fragment is detached, activity is null and the tap is ignored.
        SettingsCellFactory.showValueCell(binding.phoneCell.root, getString(R.string.phone_number), viewModel.currentPerson?.phone ?: "") {
            activity?.let { activity ->
                activity.startActivity(activityFactory.createIntent(activity, SmsAuthSource.Onboarding, null))
            }
        }
    }

    private fun updateBirthdayCell(visible: Boolean) {
        binding.birthdate.root.setVisibleIf(visible)
        if (!visible) return

        val selectedUser = viewModel.currentPerson
        // The calendar is set to 30 years before today. It is the picker's starting date and also
        // the fallback birth date written in showBirthdayPicker.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 30)
        setCellLabel(binding.birthdate.root, R.string.birthday)
        // Only a valid birth date is displayed; anything else shows an empty cell.
        setCellText(binding.birthdate.root, if (selectedUser?.hasValidBirthDate() == true) selectedUser.birthDate else "")

        binding.birthdate.root.setOnClickListener { showBirthdayPicker(calendar, selectedUser, visible) }
    }

    private fun updateHeightCell(visible: Boolean) {
        binding.heightCell.root.setVisibleIf(visible)
        if (!visible) return

        // A missing height is written into the person as 63 before display, so the default is kept
        // even if the user never moves the slider.
        val currentPerson = viewModel.currentPerson ?: return
        if (currentPerson.height == null) {
            currentPerson.height = 63
        }

        val height = currentPerson.height ?: 63
        // Returning Timber.d's Unit result logs and exits, so with null preferences no height
        // slider is configured.
        val preferences = currentPerson.preferences ?: return Timber.d("Tried to set height, but user.preferences are null")

        SettingsCellFactory.showHeightCell(
                binding.heightCell.root,
                getString(R.string.height),
                preferences.allowed.heightPreference.min,
                preferences.allowed.heightPreference.max,
                height,
                { _, _, maxValue ->
                    viewModel.currentPerson?.height = maxValue.toInt()
                    viewModel.scheduleSave(500)

                    logEvent(heightEventKey, maxValue.toString())
                }
        ) { progress, minValue, maxValue ->
            val text = MeasurementUnit.getHeight(progress)

            when {
                progress.toInt() == minValue.toInt() -> "\u2264 $text"
                progress.toInt() == maxValue.toInt() -> "\u2265 $text"
                else -> text
            }
        }
    }

    private fun updateGenderCell(visible: Boolean) {
        binding.genderCell.root.setVisibleIf(visible)
        if (!visible) return

        val activity = activity ?: return
        val selectedUser = viewModel.currentPerson ?: return
        // Unknown is replaced with Female on the person object itself, so the radio group always
        // starts with a valid selection.
        if (selectedUser.gender == Gender.Unknown) {
            selectedUser.gender = Gender.Female
        }

        // Gender radio index matches radio component index.
        val initialRadioIndex = selectedUser.gender.radioIndex
        SettingsCellFactory.showRadioCell(activity, binding.genderCell.root, getString(R.string.gender), Gender.getStrings(), initialRadioIndex) {
            _, optionIndex ->

            val gender = Gender.getGenderByRadioIndex(optionIndex)
            viewModel.currentPerson?.gender = gender
            viewModel.scheduleSave(0)
            logEvent(genderEventKey, gender.value)
        }
    }

    private fun updateLookingForCell(visible: Boolean) {
        binding.lookingForCell.root.setVisibleIf(visible)
        if (!visible) return

        // Logged every time the cell is rebuilt, which happens on each onResume through
        // updateCells.
        logEvent("gender_prefs_visible")

        viewModel.currentPerson?.let { currentPerson ->
            val selectedGenderPreferenceCount = currentPerson.preferences?.genders?.size ?: 0
            val currentGenderPreference = currentPerson.preferences?.genders?.firstOrNull()

            val allOptions = arrayListOf<Button>(
                    binding.lookingForCell.womenOpt,
                    binding.lookingForCell.menOpt,
                    binding.lookingForCell.both)

            binding.lookingForCell.root.findViewById<TextView>(R.id.label)?.text = getString(R.string.looking_for)

            // The indices line up with allOptions: 0 is women, 1 is men and 2 is both.
            val genderSelection = arrayListOf(listOf(Gender.Female), listOf(Gender.Male), listOf(Gender.Female, Gender.Male))

            // Example: genders [Male] gives count 1, the first element is not Female, so index 1
            // is chosen. Counts other than 0 and 2 fall through to a check of only the first
            // element.
            val indexToSelect = when {
                // No preferences set: leave every option unselected
                selectedGenderPreferenceCount == 0 ->                       null
                selectedGenderPreferenceCount == 2 ->                       2
                currentGenderPreference == Gender.Female ->                 0
                else ->                                                     1
            }

            // Each button passes its own index, which selects the matching entry in
            // genderSelection.
            allOptions.forEachIndexed { index, button ->
                button.setOnClickListener { onGenderOptionClick(button, genderSelection, index, allOptions) }
            }

            // Deselect All buttons ...
            deselectAllButtons(allOptions)

            // ... and select the applicable button
            indexToSelect?.let {
                applySelectedStyle(allOptions[it])
            }
        }
    }

    /**
     * Deselected look: blue text on an outlined background; returns without styling if the
     * fragment is detached.
     */
    private fun applyDeselectedStyle(button: Button) {
        val activity = activity ?: return

        button.setTextColor(ContextCompat.getColor(activity, R.color.league_blue))
        button.setTextColor(ContextCompat.getColor(activity, R.color.league_blue))
        button.setBackgroundResource(R.drawable.border_selection)
    }

    /**
     * Selected look: white text on a filled background.
     */
    private fun applySelectedStyle(button: Button) {
        val activity = activity ?: return

        button.setTextColor(ContextCompat.getColor(activity, R.color.white))
        button.setBackgroundResource(R.drawable.border_selection_full)
    }

    private fun deselectAllButtons(buttons: ArrayList<Button>) {
        buttons.forEach { applyDeselectedStyle(it) }
    }

    /**
     * Restyles all three buttons so only the tapped one is filled, then replaces the whole gender
     * list. If preferences is null, the assignment is skipped and the log value is the string
     * "null".
     */
    private fun onGenderOptionClick(button: Button,
                                            genderSelection: ArrayList<List<Gender>>,
                                            buttonIndex: Int,
                                            viewButtons: ArrayList<Button>) {
        val person = viewModel.currentPerson ?: return

        deselectAllButtons(viewButtons)

        applySelectedStyle(button)

        person.preferences?.genders = genderSelection[buttonIndex]
        // The person is handed to savePerson and then also scheduled for an immediate save.
        viewModel.savePerson(person)
        viewModel.scheduleSave(0)

        logEvent(genderEventKey, person.preferences?.genders.toString())
    }

    private fun updateLocationCell(visible: Boolean) {
        binding.locationCell.root.setVisibleIf(visible)
        // The override-neighborhood button shares the location cell's visibility.
        binding.overrideNeighborhood.setVisibleIf(visible)
        if (!visible) return

        val cityToShow = viewModel.currentPerson?.cityAndNeighborhoodDescription ?: ""
        // A single space, not an empty string, is the fallback pre-filled into the override
        // prompt.
        val neighborhoodToShow = viewModel.currentPerson?.neighborhood?.description ?: " "

        // Both the cell and the change-city button open MapsActivity.
        SettingsCellFactory.showValueCell(binding.locationCell.root, getString(R.string.location), cityToShow) { onLocationCellClick() }
        binding.changeCity.setOnClickListener { onLocationButtonClick() }

        // neighborhoodToShow is captured when the cell is built; onNeighborhoodEntered rebuilds
        // the cell, so the next prompt shows the new value.
        binding.overrideNeighborhood.setOnClickListener { showSimpleOverridePrompt(neighborhoodToShow, visible) }
    }

    private fun showSimpleOverridePrompt(oldNeighbourhood: String, cellVisible: Boolean) {
        LeagueApp.showDialog(
                PromptDialogs.createSimplePrompt(
                        activity,
                        getString(R.string.override_neighborhood),
                        null,
                        oldNeighbourhood,
                        getString(R.string.change),
                        true
                ) { onNeighborhoodEntered(cellVisible, it) }
        )
    }

    /**
     * The input is trimmed, and blank or null input is ignored. Example: "  " trims to "", so
     * nothing is saved. The description is written only if the person already has a neighborhood
     * object.
     */
    private fun onNeighborhoodEntered(visible: Boolean, it: String?) {
        val newNeighbourhood = it?.trim() ?: ""
        if (newNeighbourhood.isNotEmpty()) {
            viewModel.currentPerson?.neighborhood?.description = newNeighbourhood

            viewModel.scheduleSave(0)

            updateLocationCell(visible)
        }
    }

    private fun onLocationCellClick() {
        openMapsActivity()
    }

    private fun onLocationButtonClick() {
        openMapsActivity()
    }

    private fun openMapsActivity() {
        // MapsActivity's result comes back in onActivityResult as a LatLng parcelable under
        // "Location".
        startActivityForResult(Intent(activity, MapsActivity::class.java), locationRequestCode)
    }

    private fun updateReligionCell(visible: Boolean) {
        binding.religionCell.root.setVisibleIf(visible)
        if (!visible) return

        val currentPerson = viewModel.currentPerson ?: return
        // True when the person has as many religions as there are types; only the sizes are
        // compared. The flag is passed on to showMultiCell.
        val selectedAllTypes = currentPerson.religions.size == Religion.getAllTypes().size

        SettingsCellFactory.showMultiCell(binding.religionCell.root, getString(R.string.religion), currentPerson.religions, selectedAllTypes, false) { onReligionClick(currentPerson) }
    }

    private fun onReligionClick(currentPerson: Person) {
        val intent = Intent(activity, MultiSelectActivity::class.java)

        // The casts need both lists to be Serializable at runtime. The edited selection comes back
        // under SELECTED_RESULT_EXTRA with religionRequestCode.
        intent.putExtra(MultiSelectActivity.DATA_ARGUMENT_EXTRA, Religion.getAllTypes() as Serializable)
        intent.putExtra(MultiSelectActivity.SELECTED_ARGUMENT_EXTRA, currentPerson.religions as Serializable)

        startActivityForResult(intent, religionRequestCode)
    }

    private fun updateEthnicityCell(visible: Boolean) {
        binding.ethnicityCell.root.setVisibleIf(visible)
        if (!visible) return

        val currentPerson = viewModel.currentPerson ?: return
        val selectedAllTypes = currentPerson.races.size == Race.getAllTypes().size

        SettingsCellFactory.showMultiCell(binding.ethnicityCell.root, getString(R.string.ethnicity), currentPerson.races, selectedAllTypes, false) { onEthnicityClick(currentPerson) }
    }

    private fun onEthnicityClick(currentPerson: Person) {
        val intent = Intent(activity, MultiSelectActivity::class.java)

        // Same handoff as religion, but with race types; the result returns with raceRequestCode.
        intent.putExtra(MultiSelectActivity.DATA_ARGUMENT_EXTRA, Race.getAllTypes() as Serializable)
        intent.putExtra(MultiSelectActivity.SELECTED_ARGUMENT_EXTRA, currentPerson.races as Serializable)

        startActivityForResult(intent, raceRequestCode)
    }

    /**
     * selectedUser is the person captured when the cell was built; the saved result goes to
     * viewModel.currentPerson.
     */
    private fun showBirthdayPicker(calendar: Calendar, selectedUser: Person?, cellVisible: Boolean) {
        PromptDialogs.showBirthdayPicker(context, calendar, selectedUser?.birthDate,
                object : CurrentSession.GenericCallback<String> {
                    override fun onSuccess(result: String) {
                        selectedUser?.let {
                            // A person without a valid birth date first gets the 30-years-ago
                            // default. The next line then sets the picked result on the current
                            // person, so when both are the same object the picked date wins.
                            if (!it.hasValidBirthDate()) {
                                it.birthDate = calendar.time.formatBirthdayShort()
                            }
                        }
                        viewModel.currentPerson?.birthDate = result
                        viewModel.scheduleSave(0)

                        updateBirthdayCell(cellVisible)
                        logEvent(birthdayEventKey, result)
                    }

                    // Failures are ignored: nothing is written or saved.
                    override fun onFailure(t: Throwable) {}
                })
    }

    /**
     * Lint is suppressed because the only caller, autoDetermineLocation, checks the fine-location
     * permission first.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        val activity = activity ?: return

        try {
            val client = LocationServices.getFusedLocationProviderClient(activity)

            val task = client.lastLocation

            // Only a success listener is attached, so a failed task produces no callback. The
            // catch covers only exceptions thrown while the request is being set up.
            task.addOnSuccessListener { result -> onLastLocationReceived(result) }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    // Called when location is received
    private fun onLastLocationReceived(location: Location?) {
        // The fused provider can deliver a null last location when no fix is cached; then both
        // values are null and nothing happens.
        val latitude = location?.latitude
        val longitude = location?.longitude

        // Both values come from the same nullable Location; the !! below runs only when both are
        // set.
        if (latitude != null && longitude != null) {
            val locationCoordinates = LatLng(latitude!!, longitude!!)

            onLocationResolved(locationCoordinates)
        }
    }

    private fun onLocationResolved(location: LatLng?) {
        // isRegionLive is read before the null check and defaults to false without a person.
        val isRegionLive = viewModel.currentPerson?.isRegionLive ?: false
        if (location == null) return

        // On success, the coordinates are written and neighborhood and city are replaced by the
        // response's values; a null result clears both. Then the person is saved, the location
        // cell is rebuilt and the city is logged.
        CurrentSession.getLocationDescription(location.latitude, location.longitude, "Finding Location", isRegionLive, true, object : CurrentSession.GenericCallback<LocationInfoResponseContainer> {
            override fun onSuccess(result: LocationInfoResponseContainer?) {
                val currentPerson = viewModel.currentPerson ?: return

                currentPerson.longitude = location.longitude
                currentPerson.latitude = location.latitude

                currentPerson.neighborhood = result?.neighborhood
                currentPerson.city = result?.city

                viewModel.scheduleSave(0)

                updateLocationCell(true)

                logEvent(locationEventKey, currentPerson.city)
            }

            // Failures are ignored, so the person keeps its previous coordinates and city.
            override fun onFailure(t: Throwable?) {}
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NewOnboardingAboutFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listeners are wired once here, while the cells are filled in onResume. The next button and
     * the action-bar submit button take the same path.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.onboardingNewBackButton.setOnClickListener { onBackClick() }
        binding.onboardingAboutNextButton.setOnClickListener { onViewedSmsClick(it) }

        binding.mockActionBarSubmitButton.setOnClickListener { onVerifyEmailClick(it) }

        val hasNumber = viewModel.currentPerson?.hasPhoneNumber() ?: false

        val viewingAboutSms = viewModel.authTypeLiveData.value == AuthType.SMS
        val smsVerifiedByDefault = viewingAboutSms && hasNumber

        // Example: an SMS login with no phone logs viewed_sms_about, an SMS login with a phone
        // logs viewed_sms_about_verified, and non-SMS logins log nothing.
        when {
            viewingAboutSms && !smsVerifiedByDefault -> logEvent(viewedSmsAboutEventKey)

            viewingAboutSms -> logEvent(viewedSmsAboutVerifiedEventKey)
        }
    }

    private fun onViewedSmsClick(view: View) {
        val context = view.context

        // When the view model returns a verification dialog it is shown; when it returns null, the
        // flow goes on to validateEmail.
        viewModel.createVerificationDialog(context, eventCategory, eventPrefix)?.let { LeagueApp.showDialog(it) } ?: validateEmail()
    }

    private fun onVerifyEmailClick(view: View) {
        val context = view.context

        viewModel.createVerificationDialog(context, eventCategory, eventPrefix)?.let { LeagueApp.showDialog(it) } ?: validateEmail()
    }

    // Checks that the entered email is still available before moving on
    private fun validateEmail() {
        val email = viewModel.currentPerson?.email

        // SMS logins submit without any email check.
        if (viewModel.isSmsLogin) {
            viewModel.submitAbout()
            return
        }

        if (email == null) {
            AccountDialogs.showMissingEmailError()
            return
        }

        // The server checks that the address is free before moving on. Success goes to
        // submitAbout.
        CurrentSession.getAPIImpl().checkEmailAvailability(email).enqueue(object : LeagueCallback<Void>(activity, getString(R.string.one_moment)) {
            override fun onRequestFailure(call: Call<Void>?, e: Throwable?) {
                // A 406 HTTPException means the email is taken. Any other error, including
                // non-HTTP ones where the safe cast gives null, shows the exception message or the
                // generic unknown-error text.
                if ((e as? HTTPException)?.code != 406) {
                    val message = when {
                        e != null && !e.message.isNullOrEmpty() -> e.message!!
                        else -> getString(R.string.unknown_error)
                    }
                    AccountDialogs.showErrorMessage(message)
                } else {
                    AccountDialogs.showEmailTakenError()
                }
            }

            override fun onRequestResponse(call: Call<Void>?, response: Response<Void>?) {
                viewModel.submitAbout()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results from any of the three screens are ignored.
        if (resultCode != Activity.RESULT_OK) return

        when {
            requestCode == raceRequestCode -> {
                if (data == null) return
                val result = data.extras ?: return
                val selectedList = result.getSerializable(MultiSelectActivity.SELECTED_RESULT_EXTRA) ?: return
                // A result that is not a List stops here. Elements that are not Race are dropped
                // while copying into a new LinkedList.
                val list = if (selectedList is List<*>) selectedList.filterIsInstanceTo(LinkedList<Race>()) else return

                // The whole list is replaced. The cell shows the change when onResume runs
                // updateCells after this result.
                viewModel.currentPerson?.races = list

                viewModel.scheduleSave(0)

                logEvent(ethnicityEventKey, list.toString())
            }

            requestCode == religionRequestCode -> {
                if (data == null) return
                val result = data.extras ?: return
                val selectedList = result.getSerializable(MultiSelectActivity.SELECTED_RESULT_EXTRA) ?: return
                // Same filtering as for races, but kept to Religion elements.
                val list = if (selectedList is List<*>) selectedList.filterIsInstanceTo(LinkedList<Religion>()) else return

                viewModel.currentPerson?.religions = list

                viewModel.scheduleSave(0)

                logEvent(religionEventKey, list.toString())
            }

            requestCode == locationRequestCode -> {
                // A missing intent or extra gives null, and onLocationResolved then returns
                // without changes.
                val location = data?.extras?.getParcelable<LatLng>("Location")

                onLocationResolved(location)
            }
        }
    }

    /**
     * Only afterTextChanged forwards; it passes the full text after each edit.
     */
    private fun createTextWatcher(onChanged: (String) -> Unit): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onChanged(s.toString())
            }
        }
    }

    /**
     * updatedValue is optional; visibility events such as gender_prefs_visible send none.
     */
    private fun logEvent(event: String, updatedValue: String? = null) {
        LeagueApp.logEvent(AppEvent(eventCategory, event, updatedValue))
    }

    // Offers to set the location automatically; shown only once
    private fun showSetLocationPrompt() {
        // The flag is set as soon as the dialog is shown, so declining it also stops it from
        // appearing again.
        val preferences = AppPreferences

        if (preferences.hasShownLocationPermissionRationale) return

        // Declared before the dialog exists so the Yes callback can dismiss the same dialog after
        // starting automatic location.
        var popup: Dialog? = null

        activity?.let {
            popup = PromptDialogs.createPromptWithStringCallback(
                    it,
                    getString(R.string.set_location),
                    getString(R.string.set_location_message),
                    getString(R.string.yes),
                    getString(R.string.no)) {
                autoDetermineLocation()

                popup?.dismiss()
            }

            LeagueApp.showDialog(popup)

            preferences.hasShownLocationPermissionRationale = true
        }
    }

    /**
     * Cells use either a label or a field_label view; the second id is tried when the first is
     * missing.
     */
    private fun setCellLabel(view: View, stringId: Int) {
        var label: TextView? = view.findViewById(R.id.label)
        if (label == null) {
            label = view.findViewById(R.id.field_label)
        }

        label?.text = getString(stringId)
    }

    /**
     * Writes the value text of a cell whose view has id cell_label; does nothing if that view is
     * missing.
     */
    private fun setCellText(view: View, text: String) {
        val label: TextView? = view.findViewById(R.id.cell_label)

        label?.text = text
    }

    /**
     * EasyPermissions calls this again after the permission is granted with code 124, and the
     * second run takes the fetchLastLocation branch.
     */
    @AfterPermissionGranted(LOCATION_PERMISSION_REQUEST_CODE)
    fun autoDetermineLocation() {
        val activity = activity ?: return

        if (EasyPermissions.hasPermissions(activity, LOCATION_PERMISSION)) {
            fetchLastLocation()
        } else {
            // Do not have permissions, request them now
            // Requested from the fragment, so the result reaches its onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this,
                    getString(R.string.location_permission_rationale_auto_set),
                    LOCATION_PERMISSION_REQUEST_CODE,
                    LOCATION_PERMISSION)
        }
    }

    override fun onResume() {
        super.onResume()

        // The view model's resume hook runs before the cells are rebuilt from currentPerson.
        // Because updateCells runs on every resume, results from the map and multi-select screens
        // appear on return.
        viewModel.onResume()

        updateCells()

        showSetLocationPrompt()
    }

    override fun onPause() {
        super.onPause()

        // Schedules a save with zero delay when leaving, so edits made during the last debounce
        // window are not held back.
        viewModel.scheduleSave(0)
    }

    companion object {
        /**
         * Factory for the fragment; it takes no arguments, because all state comes from the view
         * model.
         */
        fun create(): AboutYouFragment {
            return AboutYouFragment()
        }

        private const val LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION

        private const val LOCATION_PERMISSION_REQUEST_CODE = 124
    }



}
