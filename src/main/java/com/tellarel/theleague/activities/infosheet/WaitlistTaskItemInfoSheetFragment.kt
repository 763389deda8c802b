/*
 * Builds the view-based waitlist screen from the current session's user: positions on the regional
 * and global waitlists, a membership button hidden for members, an invite section, and one row per
 * unfinished task. The view binding is created in onCreateView, filled on every resume, and
 * released when the view is destroyed, so bind does nothing outside that window. Button and row
 * taps are routed to a lazily built WaitlistActionHandler. Facebook connect results come back
 * through the nested callback, which reloads the user from the server on success and shows an
 * alert on failure.
 */
package com.tellarel.theleague.activities.infosheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.databinding.WaitlistTaskInfoSheetBinding
import com.tellarel.theleague.databinding.WaitlistTaskItemViewBinding
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.views.WaitlistTaskItemView
import java.text.NumberFormat
import timber.log.Timber

/**
 * The standard waitlist page (waitlist_task_info_sheet): the member's place on the waitlist, the
 * membership button, invites, and one row per task still to do; the rows' taps are the same as
 * on the Compose waitlist.
 */
open class WaitlistTaskItemInfoSheetFragment : WaitlistFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; clearing it lets the view hierarchy be
     * released while the fragment itself lives on.
     */
    private var binding: WaitlistTaskInfoSheetBinding? = null

    private val actionHandler by lazy {
        // The trailing empty lambda fills the event tracker slot, so this page logs no analytics
        // events through the handler.
        WaitlistActionHandler(this, { activityFactory }, { FacebookConnectCallback(this) }, ::showLoginError) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WaitlistTaskInfoSheetBinding.inflate(inflater, container, false)
        this.binding = binding
        // Listeners are attached once here; texts and visibility are filled later in bind.
        binding.waitlistMemberUpgradeButton.setOnClickListener { actionHandler.onBecomeAMemberClick() }
        binding.waitlistReferButton.setOnClickListener { actionHandler.onReferButtonClick() }
        return binding.root
    }

    /**
     * With no signed-in user nothing is rebound and the previous contents stay as they are.
     */
    override fun onResume() {
        super.onResume()
        // Tasks are done on other screens; the page is rebuilt when it shows again.
        CurrentSession.getCurrentUser()?.let { bind(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun bind(user: Person) {
        // Returns early when the view is gone, so a late call after onDestroyView touches no
        // views.
        val binding = binding ?: return
        // Numbers are grouped for the default locale, so a position of 12345 out of 250000 shows
        // as 12,345 and 250,000 in an English locale.
        val numbers = NumberFormat.getInstance()
        binding.title.setText(if (user.member()) R.string.waitlist_title_member else R.string.waitlist_title)
        val region = user.regionLeagueStatus
        // The line appears only when both position and total are known; either one null leaves it
        // empty, and a missing region name becomes an empty string inside the text.
        binding.subtitle.text = if (region?.position != null && region.total != null) {
            getString(R.string.waitlist_region_position, numbers.format(region.position), numbers.format(region.total), user.region?.region ?: "")
        } else {
            ""
        }
        val global = user.globalLeagueStatus
        binding.globalWaitlistText.text = if (global?.position != null && global.total != null) {
            getString(R.string.waitlist_global_position, numbers.format(global.position), numbers.format(global.total))
        } else {
            ""
        }
        // Members never see the upgrade button; for others it is shown and relabelled on every
        // bind.
        binding.waitlistMemberUpgradeButton.visibility = if (user.member()) View.GONE else View.VISIBLE
        binding.waitlistMemberUpgradeButton.setText(R.string.waitlist_membership_button)
        binding.waitlistReferText.setText(R.string.waitlist_refer_text)
        binding.waitlistReferButton.setText(R.string.waitlist_refer_button)
        // The invite badge is always hidden on this page.
        binding.waitlistReferBadge.visibility = View.GONE

        val isFacebookAccount = CurrentSession.isFacebookLogin()
        bindTask(binding.waitlistTaskCompleteProfile, user.hasFullyCompletedProfile(), R.drawable.ic_complete_profile,
            R.string.waitlist_task_complete_profile, R.string.waitlist_task_complete_profile_detail) { actionHandler.onCompleteProfileClick() }
        bindTask(binding.waitlistTaskLinkedin, user.hasLinkedinId(), R.drawable.ic_sync_linkedin,
            R.string.waitlist_task_linkedin, R.string.waitlist_task_linkedin_detail) { actionHandler.onSyncLinkedInClick() }
        // As on the Compose waitlist, a Facebook account adds a phone and any other syncs Facebook.
        bindTask(binding.waitlistTaskFacebook, isFacebookAccount || user.hasFacebookId(), R.drawable.ic_sync_facebook,
            R.string.waitlist_task_facebook, R.string.waitlist_task_facebook_detail) { actionHandler.onSyncFacebookClick() }
        // The phone task counts as done for every non-Facebook account, so it shows only for a
        // Facebook login without a phone number; the Facebook row likewise shows only for a
        // non-Facebook login without a linked Facebook id.
        bindTask(binding.waitlistTaskPhone, !isFacebookAccount || user.hasPhoneNumber(), R.drawable.ic_add_phone,
            R.string.waitlist_task_phone, R.string.waitlist_task_phone_detail) { actionHandler.onAddPhoneClick() }
        // Read from the system notification setting on each bind, so turning notifications on in
        // settings hides this row when the page resumes.
        bindTask(binding.waitlistTaskPush, androidx.core.app.NotificationManagerCompat.from(requireContext()).areNotificationsEnabled(),
            R.drawable.ic_enable_push_notification, R.string.waitlist_task_push, R.string.waitlist_task_push_detail) { actionHandler.onEnablePushNotificationClick() }
        bindTask(binding.waitlistTaskPhoto, user.has6Photos(), R.drawable.ic_upload_photo,
            R.string.waitlist_task_photo, R.string.waitlist_task_photo_detail) { actionHandler.onUploadPhotoClick() }
        bindTask(binding.waitlistTaskInstagram, user.isInstagramLinked, R.drawable.ic_sync_instagram,
            R.string.waitlist_task_instagram, R.string.waitlist_task_instagram_detail) { actionHandler.onSyncInstagramClick() }
    }

    /**
     * A task that is done, or that does not apply, takes no row.
     */
    private fun bindTask(row: WaitlistTaskItemView, done: Boolean, @DrawableRes icon: Int, @StringRes title: Int,
                         @StringRes detail: Int, onClick: () -> Unit) {
        row.visibility = if (done) View.GONE else View.VISIBLE
        // The row's first child must be the waitlist task item layout; view binding's bind throws
        // if its required views are missing.
        val item = WaitlistTaskItemViewBinding.bind(row.getChildAt(0))
        item.taskImage.setBackgroundResource(icon)
        item.waitlistTaskTitle.setText(title)
        item.waitlistTaskSubtitle.setText(detail)
        // Setting the listener on each bind replaces the previous one, so a row never runs two
        // handlers.
        row.setOnClickListener { onClick() }
    }

    fun handleFacebookConnected() {
        // Asks the session to fetch the user from the server again; the rows here change only when
        // bind next runs on resume.
        CurrentSession.forceGetUserFromServer(true, null)
    }

    fun showLoginError(message: String) {
        LeagueApp.showAlertDialog(message, null)
    }



    /**
     * Receives the outcome of a Facebook connect started from a task row and reports it back to
     * the fragment.
     */
    class FacebookConnectCallback(private val fragment: WaitlistTaskItemInfoSheetFragment) : CurrentSession.ConnectCallback {

        override fun onAuthConnectSuccess() {
            fragment.handleFacebookConnected()
        }

        override fun onAuthConnectFailure() {
            // The callback gives no cause, so a synthetic exception is recorded to Crashlytics
            // before the alert is shown.
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("WaitlistTaskItemInfoSheetFragment.launchFacebookSync onAuthConnectFailure"))
            Timber.d("WaitlistTaskItemInfoSheetFragment.launchFacebookSync onAuthConnectFailure")
            fragment.showLoginError("Failed to login to Facebook")
        }

        override fun onExistingAccount(didLogin: Boolean) {
            // Strings come from the application context rather than the fragment, with the
            // platform name filled into the format strings for the message and the login button.
            val context = LeagueApp.getAppContext()
            val title = context.getString(R.string.hang_on)
            val msg = String.format(context.getString(R.string.x_already_associated_with_account), "Facebook")
            val positiveBtnText = String.format(context.getString(R.string.login_with_x), "Facebook")
            val negativeBtnText = context.getString(R.string.cancel)

            // Whatever type string the dialog reports is forwarded to launchFacebookLogin.
            PromptDialogs.createPromptWithStringCallback(fragment.activity, title, msg, positiveBtnText, negativeBtnText) { type ->
                launchFacebookLogin(fragment, type)
            }.show()
        }

        private fun launchFacebookLogin(fragment: WaitlistTaskItemInfoSheetFragment, type: String?) {
            // Signs in with Facebook on the fragment's activity; on success the user is reloaded
            // from the server whatever person comes back.
            CurrentSession.fbLogin(fragment.activity, object : CurrentSession.LoginCallback {
                override fun onSuccess(person: Person?) {
                    CurrentSession.forceGetUserFromServer(true, null)
                }

                override fun onFailure(e: Throwable?) {
                    // A null cause is not recorded, but the log line and the alert still appear.
                    if (e != null) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    Timber.d("WaitlistTaskItemInfoSheetFragment.launchFacebookSync onFailure")
                    fragment.showLoginError("Failed to login to Facebook")
                }
            })
        }
    }
}
