/*
 * Hosts WelcomeInfoSheetFragment in the content view after the login check. It finds the fragment
 * by tag so that recreation reuses it, and it passes a signup mode on only when the intent carries
 * one.
 */
package com.tellarel.theleague.activities.infosheet

import android.os.Bundle
import com.tellarel.theleague.BaseActivity
import com.tellarel.theleague.db.SettingsActivityMode

class WelcomeInfoSheetActivity : BaseActivity() {

    /**
     * This holds the fragment that is shown, whether it was found again or newly made; it stays
     * null if the login redirect returns early.
     */
    var fragment: WelcomeInfoSheetFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (redirectToLoginIfNeeded()) return

        val supportFragmentManager = supportFragmentManager

        // After recreation the restored fragment is found here, so the block below is skipped and
        // no second copy is added.
        fragment = supportFragmentManager.findFragmentByTag("WelcomeInfoSheetActivity") as WelcomeInfoSheetFragment?

        if(fragment == null) {
            val transaction = supportFragmentManager.beginTransaction()

            fragment = WelcomeInfoSheetFragment()

            val bundle = intent.getSerializableExtra("EXTRA_SETTINGS_ACTIVITY_MODE") as SettingsActivityMode?
            if(bundle != null) {
                // Any settings mode in the intent is passed on to the fragment as the signup mode
                val welcomeBundle = Bundle()
                welcomeBundle.putSerializable("EXTRA_SETTINGS_ACTIVITY_MODE", SettingsActivityMode.Signup)
                fragment!!.arguments = welcomeBundle
            }

            // The tag must match the lookup above, or recreation would add a duplicate.
            transaction.add(android.R.id.content, fragment!!, "WelcomeInfoSheetActivity")
            transaction.commit()
        }
    }
}
