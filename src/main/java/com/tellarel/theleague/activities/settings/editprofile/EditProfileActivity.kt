package com.tellarel.theleague.activities.settings.editprofile

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.tellarel.theleague.BaseActivity
import com.tellarel.theleague.R

/**
 * Hosts EditProfileFragment (default mode) in a coordinator layout, which the fragment uses for
 * its snackbars.
 */
class EditProfileActivity : BaseActivity() {

    private lateinit var rootLayout: CoordinatorLayout

    fun getRootLayout(): CoordinatorLayout = rootLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        rootLayout = layoutInflater.inflate(R.layout.empty_coordinator_layout, null) as CoordinatorLayout
        setContentView(rootLayout)

        if (redirectToLoginIfNeeded()) {
            return
        }

        val fragmentTag = "EditProfileFragment"
        val fm = supportFragmentManager
        // After recreation the fragment is restored under this tag and reused.
        if (fm.findFragmentByTag(fragmentTag) == null) {
            val fragment = EditProfileFragment.newDefaultInstance(intent.getStringExtra(EditProfileFragment.EXTRA_AUTO_SHOW_KEY))
            fm.beginTransaction()
                .replace(R.id.fragment_container, fragment, fragmentTag)
                .commit()
        }
    }

    /** The fragment's photo slot asks the storage permission through this activity: the answer goes on to the fragment. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
