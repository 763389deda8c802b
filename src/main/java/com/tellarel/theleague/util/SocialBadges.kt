/*
 * Turns a list of social accounts into one HTML string of badge images, with non-auto-verified
 * accounts first. Each account type maps to an image tag, sometimes wrapped in a profile link;
 * unknown types add nothing, and so does amazon while its verification setting is off.
 */
package com.tellarel.theleague.util

import android.text.TextUtils
import com.tellarel.theleague.db.PersonProfilePresentable
import com.tellarel.theleague.db.SocialAccount
import com.tellarel.theleague.network.CurrentSession

// Auto-verified accounts are placed after the others
fun List<SocialAccount>.buildSocialBadges(showSocialLinks: Boolean, person: PersonProfilePresentable) =
    partition {
        it.isAutoVerifiedAccount()
    }.let {
        it.second + it.first
    }.fold(StringBuilder()) { badges, account ->
        badgeHtml(showSocialLinks, person, account.type)?.let {
            badges.append(it)
        }
        // Returning the same builder lets the fold keep appending to it.
        badges
    }.toString()


/**
 * Each fragment ends with three non-breaking spaces to separate badges, and twitter and instagram
 * handles are HTML-encoded before they go into the link.
 */
private fun badgeHtml(showSocialLinks: Boolean, presentable: PersonProfilePresentable, accountType: String) = when (accountType) {
    "snapchat" -> "<img src='snap_badge'/>&nbsp;&nbsp;&nbsp;"
    "amazon" -> if (CurrentSession.getGlobalSettings().isAmazonVerificationEnabled) "<img src='amazon_badge'/>&nbsp;&nbsp;&nbsp;" else null
    "twitter" -> if (showSocialLinks && presentable.twitterHandle != null) {
        "<a href=\"https://twitter.com/${TextUtils.htmlEncode(presentable.twitterHandle)}\"><img src='twit_badge'/></a>&nbsp;&nbsp;&nbsp;"
    } else {
        "<img src='twit_badge'/>&nbsp;&nbsp;&nbsp;"
    }

    "facebook" -> "<img src='fb_badge'/>&nbsp;&nbsp;&nbsp;"

    "google" -> "<img src='google_badge'/>&nbsp;&nbsp;&nbsp;"

    "speeddate" -> "<img src='sd_badge'/>&nbsp;&nbsp;&nbsp;"

    "instagram" -> {
        // Shows a plain icon when there is no handle, or when links are hidden and the current
        // user is a guest. A non-guest still gets the link even with showSocialLinks false.
        if ((!showSocialLinks && CurrentSession.getCurrentUser()?.isGuest == true) || presentable.instagramHandle == null) {
            "<img src='insta_icon'/>&nbsp;&nbsp;&nbsp;"
        } else {
            "<a href=\"https://instagram.com/${TextUtils.htmlEncode(presentable.instagramHandle)}\"><img src='insta_icon'/></a>&nbsp;&nbsp;&nbsp;"
        }
    }

    "linkedin" -> "<img src='li_badge'/>&nbsp;&nbsp;&nbsp;"

    "vip" -> "<img src='vip_badge'/>&nbsp;&nbsp;&nbsp;"
    "apple" -> "<img src='apple_badge'/>&nbsp;&nbsp;&nbsp;"
    else -> null
}

private fun SocialAccount.isAutoVerifiedAccount() = (type == "apple") || (type == "amazon") || (type == "snapchat") || (type == "google")
