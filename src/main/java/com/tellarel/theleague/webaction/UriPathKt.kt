/*
 * Strips every slash from a Uri's path; null without a path.
 */
package com.tellarel.theleague.webaction

import android.net.Uri

fun Uri.pathWithoutSlashes(): String? {
    return path?.replace("/", "")
}
