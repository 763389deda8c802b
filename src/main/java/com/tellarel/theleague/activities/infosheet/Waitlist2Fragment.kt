/*
 * Hosts the Compose waitlist page inside a fragment: a ComposeView renders a lazy list of header
 * and prospect cards, a photo viewer and a paged info prompt. Screen-local flags and the selected
 * photos live in remembered Compose state, while the user state and prospects are collected from a
 * fragment-scoped view model, so the UI recomposes whenever those flows emit. The same state
 * holders are handed to the list builder and to the dialogs, which is how a tap in the list can
 * open the viewer or prompt and how closing them hides them again. Each resume asks the view model
 * to refresh, and header taps go to a lazily built action handler.
 */
package com.tellarel.theleague.activities.infosheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.activities.PhoneVerificationIntentFactory
import com.tellarel.theleague.db2.model.WaitlistProspectAndPerson
import com.tellarel.theleague.ui.appTheme
import com.tellarel.theleague.ui.profile.Photo
import com.tellarel.theleague.ui.profile.PhotoDialog
import com.tellarel.theleague.ui.waitlist.ActionHandler
import com.tellarel.theleague.ui.waitlist.InfoPromptActions
import com.tellarel.theleague.ui.waitlist.InfoPromptState
import com.tellarel.theleague.ui.waitlist.ShowPagerContent
import com.tellarel.theleague.ui.waitlist.UserState2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The Compose waitlist page: the header (membership, referrals, task checklist), one card per
 * waitlist prospect, the photo viewer and the info prompt. The header's taps land here.
 */
@AndroidEntryPoint
class Waitlist2Fragment : InjectableWaitlist2Fragment() {

    /**
     * Filled by Hilt; the action handler reads it only through a lambda, which defers the read
     * until the handler needs the factory.
     */
    @Inject
    lateinit var activityFactory: PhoneVerificationIntentFactory

    /**
     * Scoped to this fragment: the store provider hands back this fragment's own view model store
     * and the default factory builds the instance. The view model is therefore created on first
     * access and shared for the fragment's lifetime.
     */
    val viewModel: Waitlist2ViewModel by ViewModelLazy(
        Waitlist2ViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        { defaultViewModelProviderFactory }
    )

    /**
     * The header's taps.
     */
    val actionHandler: ActionHandler by lazy {
        // Built on first use, so the view model and the injected factory exist by then. Errors
        // surface as alert dialogs through showError, and events go to the view model's
        // trackEvent.
        WaitlistActionHandler(this, { activityFactory }, { FacebookConnectCallback(this) }, ::showError, viewModel::trackEvent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Remembered values survive recomposition but start again from these defaults
                // whenever a new ComposeView is created.
                val showPhotos = remember { mutableStateOf(false) }
                val showPrompt = remember { mutableStateOf(false) }
                val photos = remember { mutableStateOf(emptyList<Photo>()) }
                val photoIndex = remember { mutableStateOf(0) }
                val userState = viewModel.userState.collectAsState()
                val prospects = viewModel.prospects.collectAsState()
                // Keyed on the prompt flag, so the effect is cancelled and relaunched each time
                // the prompt opens or closes.
                LaunchedEffect(showPrompt.value) {
                    WaitlistTipLogSuspendLambda(this@Waitlist2Fragment, showPrompt).invoke(this)
                }
                appTheme {
                    InfoSheetContentLambda(showPhotos, this@Waitlist2Fragment, showPrompt, userState, prospects, photos, photoIndex)
                        .InfoSheetContent()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tasks are done on other screens; the header is rebuilt when the page shows again.
        viewModel.refresh()
    }

    fun showError(message: String) {
        LeagueApp.showAlertDialog(message, null)
    }

    /**
     * Takes the waitlist page off its host, as InfoSheetBaseFragment.dismissSheet does.
     */
    fun closeSheet() {
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state, at the cost that the removal may not be kept if that state is later restored.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /**
     * Gives ViewModelStoreProvider the fragment whose store owns the view model.
     */
    class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    // Supplies the view model store of the owner produced on demand.
    class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }

    /**
     * Bundles the screen's state holders so the composable can both read and write them; the list
     * builder, the photo dialog and the prompt all share these same instances.
     */
    class InfoSheetContentLambda(
        private val showPhotos: MutableState<Boolean>,
        private val fragment: Waitlist2Fragment,
        private val showPrompt: MutableState<Boolean>,
        private val userState: androidx.compose.runtime.State<UserState2>,
        private val prospects: androidx.compose.runtime.State<List<WaitlistProspectAndPerson>>,
        private val photos: MutableState<List<Photo>>,
        private val photoIndex: MutableState<Int>
    ) {

        @Composable
        fun InfoSheetContent() {
            // The list content builder receives the same photo, index and flag holders as the
            // dialog below, so the viewer's contents and start page can be set from within the
            // list.
            LazyColumn(
                modifier = Modifier.padding(bottom = ProfileCardVerticalPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = WaitlistLazyColumnBuilder(fragment, showPrompt, userState, prospects, photos, photoIndex, showPhotos)
            )

            // Drawn after the list so it sits above it; the dismiss callback writes false back,
            // which removes the dialog on the next recomposition.
            if (showPhotos.value) {
                PhotoDialog(photos = photos.value, initialPage = photoIndex.value) {
                    showPhotos.value = false
                }
            }

            // Both conditions must hold: the view model's flag gates the feature, and showPrompt
            // tracks whether the prompt is currently open.
            if (fragment.viewModel.isInfoPromptEnabled && showPrompt.value) {
                ShowPagerContent(
                    state = object : InfoPromptState {
                        // The texts are copied from the view model when this object is built, and
                        // a fresh object is built each time this branch recomposes.
                        override val introTitle: String = fragment.viewModel.introTitle
                        override val introDescription: String = fragment.viewModel.introDescription
                        override val stepsTitle: String = fragment.viewModel.stepsTitle
                        override val stepOneTitle: String = fragment.viewModel.stepOneTitle
                        override val stepOneDescription: String = fragment.viewModel.stepOneDescription
                        override val stepTwoTitle: String = fragment.viewModel.stepTwoTitle
                        override val stepTwoDescription: String = fragment.viewModel.stepTwoDescription
                        override val stepThreeTitle: String = fragment.viewModel.stepThreeTitle
                        override val stepThreeDescription: String = fragment.viewModel.stepThreeDescription
                        override val stepFourTitle: String = fragment.viewModel.stepFourTitle
                        override val stepFourDescription: String = fragment.viewModel.stepFourDescription
                        override val featuresTitle: String = fragment.viewModel.featuresTitle
                        override val chatDescription: String = fragment.viewModel.chatDescription
                        override val scoutDescription: String = fragment.viewModel.scoutDescription
                        override val messageDescription: String = fragment.viewModel.messageDescription
                        override val videoDescription: String = fragment.viewModel.videoDescription
                    },
                    actionHandler = object : InfoPromptActions {
                        override fun onDismiss() {
                            // Clearing the flag hides the prompt and, through the keyed
                            // LaunchedEffect, relaunches the tip log effect.
                            showPrompt.value = false
                        }

                        // Pages 0..3 map to the tip 1..4 events; others are ignored.
                        override fun onPageChanged(tipIndex: Int) {
                            // For example, moving to the third page gives tipIndex 2 and logs
                            // new_waitlist_tip_3_viewed.
                            when (tipIndex) {
                                0 -> fragment.viewModel.trackEvent("new_waitlist_tip_1_viewed")
                                1 -> fragment.viewModel.trackEvent("new_waitlist_tip_2_viewed")
                                2 -> fragment.viewModel.trackEvent("new_waitlist_tip_3_viewed")
                                3 -> fragment.viewModel.trackEvent("new_waitlist_tip_4_viewed")
                            }
                        }
                    }
                )
            }
        }
    }
}
