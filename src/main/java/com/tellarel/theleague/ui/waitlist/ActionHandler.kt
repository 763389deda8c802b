package com.tellarel.theleague.ui.waitlist

/**
 * The taps of the waitlist header: the membership button, the invite button and one per task of
 * the checklist.
 */
interface ActionHandler {
    fun onBecomeAMemberClick()
    fun onReferButtonClick()
    fun onCompleteProfileClick()
    fun onSyncLinkedInClick()
    fun onSyncFacebookClick()
    fun onAddPhoneClick()
    fun onEnablePushNotificationClick()
    fun onUploadPhotoClick()
    fun onSyncInstagramClick()
}
