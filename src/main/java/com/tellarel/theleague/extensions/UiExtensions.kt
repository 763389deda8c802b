/*
 * Small activity helpers: a prompt that sends the user to this app's system settings page, a
 * toast, and a launcher for the in-app web view screen.
 */
package com.tellarel.theleague.extensions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.tellarel.theleague.activities.general.BasicWebViewActivity
import com.tellarel.theleague.util.PromptDialogs

fun AppCompatActivity.showSettingsPrompt(title: String, message: String) {
    PromptDialogs.createPromptWithStringCallback(
        this,
        title,
        message,
        "Settings",
        "Deny"
    ) { which: String? ->
        val intent = Intent()
        // Opens the app details settings for this package, addressed by a "package:" URI built
        // from packageName. The lambda's which argument is ignored.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.setData(uri)
        startActivity(intent)
    }.show()
}

/**
 * Length defaults to Toast.LENGTH_SHORT.
 */
fun AppCompatActivity.showToast(text: String, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, length).show()
}

fun AppCompatActivity.openWebView(title: String, url: String) {
    val intent = Intent(this, BasicWebViewActivity::class.java)
    // Title and URL travel as string extras under these literal keys.
    intent.putExtra("EXTRA_TITLE", title)
    intent.putExtra("EXTRA_URL", url)
    startActivity(intent)
}
