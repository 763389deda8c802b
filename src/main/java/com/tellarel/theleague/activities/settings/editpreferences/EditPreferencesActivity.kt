/*
 * Hosts EditPreferencesFragment in a single container, sending the user to login first when
 * needed. On first creation it copies the "mode" and "SHOW_BACK_NAV" intent extras into the
 * fragment's arguments. On recreation the fragment manager already holds the fragment, so it is
 * found by tag instead of being added again.
 */
package com.tellarel.theleague.activities.settings.editpreferences

import android.os.Bundle
import com.tellarel.theleague.BaseActivity
import com.tellarel.theleague.R
import com.tellarel.theleague.db.SettingsActivityMode

class EditPreferencesActivity : BaseActivity() {

    var fragment: EditPreferencesFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.empty_coordinator_layout)

        // Returning here means no fragment is added when the login redirect happens.
        if (redirectToLoginIfNeeded()) {
            return
        }

        val fragmentTag = "EditPreferencesFragment"
        val fm = supportFragmentManager
        fragment = fm.findFragmentByTag(fragmentTag) as EditPreferencesFragment?
        if (fragment == null) {
            val transaction = fm.beginTransaction()
            fragment = EditPreferencesFragment()
            val initialConfig = Bundle()
            // The "mode" extra is required: the non-null cast throws if it is missing.
            val mode  = (intent.getSerializableExtra("mode") as SettingsActivityMode)
            val bnav  = (intent.getBooleanExtra("SHOW_BACK_NAV", false))
            initialConfig.putSerializable("mode", mode)
            // The flag is stored as a boxed Boolean and defaults to false when the intent lacks
            // it.
            initialConfig.putSerializable("SHOW_BACK_NAV", bnav)
            fragment!!.arguments = initialConfig
            transaction.replace(
                R.id.fragment_container,
                fragment!!,
                fragmentTag
            )
            transaction.commit()
        }
    }

}
