package com.tellarel.theleague.ui.waitlist

/**
 * The tasks of the waitlist checklist.
 */
enum class ChecklistTaskType {
    CompleteProfile,
    SyncLinkedIn,
    SyncFacebook,
    AddPhone,
    EnablePushNotification,
    UploadPhoto,
    SyncInstagram,
}
