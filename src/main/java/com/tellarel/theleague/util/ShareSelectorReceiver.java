package com.tellarel.theleague.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tellarel.theleague.LeagueApp;

/**
 * Told by the share chooser which app the user picked for an invite link, and logs the share with
 * that app's package.
 */
public class ShareSelectorReceiver extends BroadcastReceiver {

    /** The chooser reports the picked app only from API 22 on. */
    public static boolean isChooserSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        LeagueApp.analyticsLogger.logInviteShare(chosen != null ? chosen.getPackageName() : null);
    }
}
