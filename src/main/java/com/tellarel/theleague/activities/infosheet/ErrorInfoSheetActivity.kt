/*
 * Adds DefaultInfoSheet to the activity's content view, unless redirectToLoginIfNeeded returns
 * true.
 */
package com.tellarel.theleague.activities.infosheet

import android.os.Bundle
import com.tellarel.theleague.BaseActivity

class ErrorInfoSheetActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With non-null saved state the fragment manager restores the earlier sheet, so adding
        // another would stack a duplicate.
        if (redirectToLoginIfNeeded() || savedInstanceState != null) return

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = DefaultInfoSheet()
        transaction.add(android.R.id.content, fragment)
        transaction.commit()

    }
}
