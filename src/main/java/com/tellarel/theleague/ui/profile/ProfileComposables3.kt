package com.tellarel.theleague.ui.profile

import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Composable
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.Padding

// Sample profile card content, each shown inside a Padding wrapper.
object ProfileComposables3 {

    /**
     * The call to socialsPreview sits inside the lambda body, so it is read only when the slot is
     * composed. This lets the slot be declared before the preview it wraps. Hoisting the reference
     * out of the lambda would read the property during object initialization, before it is
     * assigned.
     */
    val socialsSlot: @Composable () -> Unit = {
        Padding(content = socialsPreview)
    }

    /**
     * This is the only sample that sets verifiedSocials and starSigns. Each SocialBadge appears
     * once because the collection is a set.
     */
    val socialsPreview: @Composable j_2.() -> Unit = {
        ProfileCard(
            state = ProfileCardState(
                photos = listOf(
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto1),
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto2),
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto3)
                ),
                title = "Casey D.",
                description = "31 • San Francisco • 6’3”",
                bio = "Former JV Quarterback. Don’t let the beard fool you, I’m a city slicker.",
                school = listOf("Wharton School of Circus Arts"),
                work = listOf("Trapeze Artist"),
                interests = listOf("Lion", "Tigers & Bears"),
                misc = listOf("Baking Wars"),
                mutuals = listOf("Live Music Peeps", "League Angel Investors", "New York"),
                verifiedSocials = setOf(
                    SocialBadge.Facebook,
                    SocialBadge.LinkedIn,
                    SocialBadge.Twitter,
                    SocialBadge.Speeddate
                ),
                starSigns = listOf("Jewish")
            ),
            handler = object : ProfileActionHandler {
                // These handlers only print to standard output and change no state. Clicks in this
                // sample therefore leave the card as it is.
                override fun onRejectClick() = println("onRejectClick called")
                override fun onHeartClick() = println("onHeartClick called")
                override fun onMoreClick(type: ProfileActionType) = println("onMoreClick called with type: $type")
                // The position is printed exactly as received, so the log shows which photo index
                // the card reports.
                override fun onPhotoClick(position: Int) = println("onPhotoClick called with position: $position")
                override fun onVerifiedBadgeClick(badge: SocialBadge) =
                    println("onVerifiedBadgeClick called with badge: $badge")
            }
        )
    }

    val noBioSlot: @Composable () -> Unit = {
        Padding(content = noBioPreview)
    }

    /**
     * This has the same data as socialsPreview but leaves out bio, verifiedSocials and starSigns.
     * Those fields fall back to ProfileCardState defaults.
     */
    val noBioPreview: @Composable j_2.() -> Unit = {
        ProfileCard(
            state = ProfileCardState(
                photos = listOf(
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto1),
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto2),
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto3)
                ),
                title = "Casey D.",
                description = "31 • San Francisco • 6’3”",
                school = listOf("Wharton School of Circus Arts"),
                work = listOf("Trapeze Artist"),
                interests = listOf("Lion", "Tigers & Bears"),
                misc = listOf("Baking Wars"),
                mutuals = listOf("Live Music Peeps", "League Angel Investors", "New York")
            ),
            handler = object : ProfileActionHandler {
                override fun onRejectClick() = println("onRejectClick called")
                override fun onHeartClick() = println("onHeartClick called")
                override fun onMoreClick(type: ProfileActionType) = println("onMoreClick called with type: $type")
                override fun onPhotoClick(position: Int) = println("onPhotoClick called with position: $position")
                override fun onVerifiedBadgeClick(badge: SocialBadge) =
                    println("onVerifiedBadgeClick called with badge: $badge")
            }
        )
    }

    val bioSlot: @Composable () -> Unit = {
        Padding(content = bioPreview)
    }

    /**
     * This has the same bio and data as socialsPreview but no socials. Its only extra setting is
     * showBioPlaceholderText = true.
     */
    val bioPreview: @Composable j_2.() -> Unit = {
        ProfileCard(
            state = ProfileCardState(
                photos = listOf(
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto1),
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto2),
                    Photo(drawableRes = AppResources.AppDrawables.profilePhoto3)
                ),
                title = "Casey D.",
                description = "31 • San Francisco • 6’3”",
                bio = "Former JV Quarterback. Don’t let the beard fool you, I’m a city slicker.",
                school = listOf("Wharton School of Circus Arts"),
                work = listOf("Trapeze Artist"),
                interests = listOf("Lion", "Tigers & Bears"),
                misc = listOf("Baking Wars"),
                mutuals = listOf("Live Music Peeps", "League Angel Investors", "New York"),
                showBioPlaceholderText = true
            ),
            handler = object : ProfileActionHandler {
                override fun onRejectClick() = println("onRejectClick called")
                override fun onHeartClick() = println("onHeartClick called")
                override fun onMoreClick(type: ProfileActionType) = println("onMoreClick called with type: $type")
                override fun onPhotoClick(position: Int) = println("onPhotoClick called with position: $position")
                override fun onVerifiedBadgeClick(badge: SocialBadge) =
                    println("onVerifiedBadgeClick called with badge: $badge")
            }
        )
    }
}
