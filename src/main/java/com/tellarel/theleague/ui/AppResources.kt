/*
 * Groups resource ids by kind in nested objects, so callers write names such as
 * AppResources.Fonts.baskerVille instead of raw R references. Every value is a plain Int id;
 * nothing here loads a font, image or string. Kotlin initialises each nested object on its first
 * access, so its ids are read from R at that point.
 */
package com.tellarel.theleague.ui

/**
 * The kit's resource ids by role: fonts, drawables and strings of [R].
 */
object AppResources {
    /**
     * Font resource ids for the kit's typefaces.
     */
    object Fonts {
        val baskerVille = R.font.baskerville
        val baskerVilleItalic = R.font.baskerville_italic
        val akzidenzGroteskProMedCnd = R.font.akzidenzgroteskpro_medcnd
        val neueHaasUnicaW1g = R.font.neuehaasunicaw1g_normal
    }

    /**
     * Drawable ids for the logo, sample photos and brand icons.
     */
    object AppDrawables {
        val logo = R.drawable.logo
        /**
         * The preview, sample and profile names all point at the same three drawables. For
         * example, previewPhotoFirst, samplePhoto1 and profilePhoto1 are all preview_photo_1, so
         * replacing that file changes all three.
         */
        val previewPhotoFirst = R.drawable.preview_photo_1
        val previewPhotoSecond = R.drawable.preview_photo_2
        val previewPhotoThird = R.drawable.preview_photo_3
        val samplePhoto1 = R.drawable.preview_photo_1
        val samplePhoto2 = R.drawable.preview_photo_2
        val samplePhoto3 = R.drawable.preview_photo_3
        val profilePhoto1 = R.drawable.preview_photo_1
        val profilePhoto2 = R.drawable.preview_photo_2
        val profilePhoto3 = R.drawable.preview_photo_3
        /**
         * Drawable ids for the info and complete-profile icons, then the social and brand logos.
         */
        val infoIcon = R.drawable.ic_info
        val completeProfileIcon = R.drawable.ic_complete_profile
        val instagram = R.drawable.ic_instagram
        val snapchat = R.drawable.ic_snapchat
        val facebook = R.drawable.ic_facebook
        val linkedIn = R.drawable.ic_linkedin
        val twitter = R.drawable.ic_twitter
        val speedDate = R.drawable.ic_speed_date
        val apple = R.drawable.ic_apple
        val google = R.drawable.ic_google
        val amazon = R.drawable.ic_amazon
    }

    /**
     * Despite its name, every entry here is a string resource id, not a drawable.
     */
    object IconResources {
        val logoDescription = R.string.logo_description
        val iconContentDescription = R.string.icon_content_description
        val about_me = R.string.about_me
        val education = R.string.education
        val profession = R.string.profession
        val verified = R.string.verified
        val interests = R.string.interests
        val events = R.string.events
        val groups = R.string.groups
        val religion = R.string.religion
        val moreLabel = R.string.more_label
        val bio = R.string.bio
        val role = R.string.role
        val social = R.string.social
        val andText = R.string.and_text
        /**
         * The terms-of-service prefix, link texts and "and" are separate string ids.
         */
        val tosPrefix = R.string.tos_prefix
        val tosLinkText = R.string.tos_link_text
        val privacyPolicyLinkText = R.string.privacy_policy_link_text
        val smsLogin = R.string.sms_login
        val sendSmsCodeAndVerify = R.string.send_sms_code_and_verify
        val buttonLabel = R.string.button_label
        val blockButtonFirstLabel = R.string.block_button_first_label
        val blockButtonSecondLabel = R.string.block_button_second_label
        val blockButtonThirdLabel = R.string.block_button_third_label
        val textButtonLabel = R.string.text_button_label
        val headlineRes = R.string.headline_res
        val bodyRes = R.string.body_res
        val firstLabelRes = R.string.first_label_res
        val secondLabelRes = R.string.second_label_res
    }

    /**
     * String ids for a prompt's header, its body and its wide-button label.
     */
    object string {
        val promptHeader = R.string.prompt_header
        val promptBody = R.string.prompt_body
        val wideButtonText = R.string.wide_button_text
    }

    /**
     * Drawable ids for the reject and heart icons.
     */
    object drawable {
        val rejectIcon = R.drawable.ic_reject
        val heartIcon = R.drawable.ic_heart
    }
}
