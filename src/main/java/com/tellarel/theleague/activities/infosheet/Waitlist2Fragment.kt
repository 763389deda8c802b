package com.tellarel.theleague.activities.infosheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.tellarel.theleague.db2.model.WaitlistProspectAndPerson
import com.tellarel.theleague.ui.profile.Photo
import com.tellarel.theleague.ui.profile.PhotoDialog
import com.tellarel.theleague.ui.waitlist.InfoPromptActions
import com.tellarel.theleague.ui.waitlist.InfoPromptContent
import com.tellarel.theleague.ui.waitlist.InfoPromptState
import com.tellarel.theleague.ui.waitlist.UserState2
import kotlin.jvm.functions.Function0

class Waitlist2Fragment {

    /**
     * Returns the same fragment on every call, so a fixed instance can be passed wherever a
     * fragment producer is expected.
     */
    class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    // Supplies the view model store of the owner produced on demand.
    class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
        /**
         * The owner producer runs on each call rather than once, so the store always comes from
         * whatever owner it yields at that moment.
         */
        override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }

    class InfoSheetContentLambda(
        private val showPhotos: MutableState<Boolean>,
        private val fragment: Waitlist2Fragment,
        private val showPrompt: MutableState<Boolean>,
        private val userState: androidx.compose.runtime.State<UserState2?>,
        private val prospects: androidx.compose.runtime.State<List<WaitlistProspectAndPerson>?>,
        private val photos: MutableState<List<Photo>>,
        private val photoIndex: MutableState<Int>
    ) {

        @Composable
        fun InfoSheetContent() {
            // The list builder gets the same state holders used below, so the list, the photo
            // dialog and the prompt all share one state.
            LazyColumn(
                modifier = Modifier.padding(bottom = ProfileCardVerticalPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = WaitlistLazyColumnBuilder(fragment, showPrompt, userState, prospects, photos, photoIndex, showPhotos)
            )

            // The dialog is drawn after the list, so it sits on top. Closing it clears only
            // showPhotos; photos and photoIndex keep their last values.
            if (showPhotos.value) {
                PhotoDialog(photos = photos.value, startIndex = photoIndex.value) {
                    showPhotos.value = false
                }
            }

            // Both the view model flag and showPrompt must be true. Dismissing clears only
            // showPrompt, so the prompt shows again if showPrompt is set back to true.
            if (fragment.viewModel.isInfoPromptEnabled && showPrompt.value) {
                InfoPromptContent(
                    state = object : InfoPromptState {
                        override val headline: String? = fragment.viewModel.headline
                        override val footerLinkText: String? = fragment.viewModel.footerLinkText
                        override val sectionTitle: String? = fragment.viewModel.sectionTitle
                        override val dismissText: String? = fragment.viewModel.dismissText
                        override val confirmText: String? = fragment.viewModel.confirmText
                        override val personName: String? = fragment.viewModel.personName
                        override val tipOneText: String? = fragment.viewModel.tipOneText
                        override val tipTwoText: String? = fragment.viewModel.tipTwoText
                        override val tipThreeText: String? = fragment.viewModel.tipThreeText
                        override val bodyText: String? = fragment.viewModel.bodyText
                        override val buttonText: String? = fragment.viewModel.buttonText
                        override val tipFourText: String? = fragment.viewModel.tipFourText
                        override val cancelText: String? = fragment.viewModel.cancelText
                        override val nameLabel: String? = fragment.viewModel.nameLabel
                        override val subtitle: String? = fragment.viewModel.subtitle
                        override val footerText: String? = fragment.viewModel.footerText
                    },
                    actions = object : InfoPromptActions {
                        override fun onDismiss() {
                            showPrompt.value = false
                        }

                        // Tip indices 0..3 map to the tip 1..4 events; others are ignored.
                        override fun onTipViewed(tipIndex: Int) {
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
