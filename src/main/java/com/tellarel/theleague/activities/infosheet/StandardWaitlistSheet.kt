package com.tellarel.theleague.activities.infosheet

/**
 * The waitlist page shown when the Compose waitlist is off: the view-based task sheet.
 */
typealias StandardWaitlistSheet = WaitlistTaskItemInfoSheetFragment
