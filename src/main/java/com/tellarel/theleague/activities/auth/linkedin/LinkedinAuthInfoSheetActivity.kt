/*
 * Hosts LinkedinAuthInfoFragment as a full-screen sheet and reports the LinkedIn sync result back
 * to its caller. The companion starters put AUTH or SYNC under SocialLoginHelper.EXTRA_KEY, which
 * the fragment reads from this activity's intent. A result for request code 500 is copied to this
 * activity's own result. On success the user is reloaded from the server before the sheet closes.
 */
package com.tellarel.theleague.activities.auth.linkedin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tellarel.theleague.BaseActivity
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.social.SocialLoginHelper

class LinkedinAuthInfoSheetActivity : BaseActivity() {

    /**
     * Removes the progress indicator shown during the reload before finishing.
     */
    private fun finishSheet() {
        dismissProgressHud()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 500) {
            // The caller receives the same result code whichever path follows.
            setResult(resultCode)
            if (resultCode == RESULT_OK) {
                showProgress("Loading LinkedIn Info...")
                // The sheet closes on both success and failure of the reload. A failure is not
                // reported separately, and the result already set stays RESULT_OK.
                CurrentSession.forceGetUserFromServer(object :
                    CurrentSession.GenericCallback<Person> {
                    override fun onSuccess(result: Person) {
                        finishSheet()
                    }

                    override fun onFailure(t: Throwable) {
                        finishSheet()
                    }
                })
            } else {
                // No progress indicator was shown on this path, so the activity finishes directly.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) return
        val fm = this.supportFragmentManager
        val ft = fm.beginTransaction()
        val fragment = LinkedinAuthInfoFragment()
        fragment.arguments = intent.extras
        ft.add(android.R.id.content, fragment, "LinkedinAuthInfoSheetFragment")
        ft.commit()
    }

    companion object {
        fun start(context: Activity) {
            val intent = Intent(context, LinkedinAuthInfoSheetActivity::class.java)
            intent.putExtra(SocialLoginHelper.EXTRA_KEY, SocialLoginHelper.AUTH)
            context.startActivity(intent)
        }

        fun launch(context: Activity) {
            val intent = Intent(context, LinkedinAuthInfoSheetActivity::class.java)
            intent.putExtra(SocialLoginHelper.EXTRA_KEY, SocialLoginHelper.SYNC)
            context.startActivity(intent)
        }

    }
}
