/*
 * Supplies the four pages of the main pager and tracks which fragment currently lives at each
 * position. FragmentStatePagerAdapter calls getItem to build a page and instantiateItem and
 * destroyItem as pages come and go; those two keep the fragments map in step so that getFragmentAt
 * can return the live fragment or null. getItem checks login, maintenance and version support
 * first, then picks position 0 from the user's state and removal reason. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.tellarel.theleague.activities.main;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.VersionGate;
import com.tellarel.theleague.activities.infosheet.DisabledInfoSheet;
import com.tellarel.theleague.activities.infosheet.DefaultInfoSheet;
import com.tellarel.theleague.activities.infosheet.FlaggedProfileFragment;
import com.tellarel.theleague.activities.infosheet.LinkedInInfoSheet;
import com.tellarel.theleague.activities.infosheet.PaywallInfoSheet;
import com.tellarel.theleague.activities.infosheet.RemovedForFlakinessFragment;
import com.tellarel.theleague.activities.infosheet.RemovedForInactivityFragment;
import com.tellarel.theleague.activities.infosheet.TimeoutInfoSheet;
import com.tellarel.theleague.activities.speeddate.VideoDateFragment;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.SpeedDateSettings;

public class MainPagerAdapter extends FragmentStatePagerAdapter  {
    /**
     * Recorded only when position 0 is built; null until then.
     */
    private UserState userState;
    /**
     * Holds only the pages currently instantiated, keyed by position.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();

    MainPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull  Object object) {
        // Removed first so getFragmentAt returns null for a destroyed page.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treating every page as changed forces a rebuild through getItem on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Stores whichever fragment the superclass returns, whether getItem just built it or it
        // was already held.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new DefaultInfoSheet();

        Person user = CurrentSession.getCurrentUser();
        // Without a user, the app is sent to login and a placeholder page is returned.
        if (user == null) {
            LeagueApp.bounceToLogin();
            return fragment;
        }

        // Maintenance, then an unsupported version, replace every position with a single page
        // type.
        if (SpeedDateSettings.instance.isUnderMaintenance()) {
            return new LockedFragment();
        }

        if (!VersionGate.instance.isVersionSupported()) {
            return new LegacyHomeFragment();
        }

        switch (position) {
            case 0: {
                userState = user.userState;

                switch (userState) {
                    case Waitlist:
                    case WaitlistExpedited:
                        fragment = AppHelper.getFragmentForPerson(user);
                        break;
                    case InLeague:
                        fragment = new ScoutFragment();
                        break;
                    case DisabledFromInLeague: {
                        String reason = user.removedReason;
                        if (reason != null) {
                            // For example, a reason of "flaky" gives RemovedForFlakinessFragment;
                            // null or any unlisted reason gives DisabledInfoSheet.
                            if (user.removedReason.equals("helperApp") || user.removedReason.equals("flagged")) {
                                fragment = new FlaggedProfileFragment();
                            } else if (user.removedReason.equals("flaky")) {
                                fragment = new RemovedForFlakinessFragment();
                            } else if (user.removedReason.equals("inactive")) {
                                fragment = new RemovedForInactivityFragment();
                            } else if (user.removedReason.equals("paywall")){
                                fragment = new PaywallInfoSheet();
                            } else if (user.removedReason.equals("disabled_from_timeout")) {
                                fragment = new TimeoutInfoSheet();
                            } else if (user.removedReason.equals("no_linkedin")) {
                                fragment = new LinkedInInfoSheet();
                            } else {
                                fragment = new DisabledInfoSheet();
                            }

                        } else {
                            fragment = new DisabledInfoSheet();
                        }
                        break;
                    }
                    case DisabledFromWaitlist:
                        fragment = new DisabledInfoSheet();
                        break;
                    case Removed: {
                        String reason = user.removedReason;
                        // Removed users see the LinkedIn sheet only for "no_linkedin"; otherwise
                        // they get ScoutFragment.
                        if (reason != null && reason.equals("no_linkedin")) {
                            fragment = new LinkedInInfoSheet();
                        } else {
                            fragment = new ScoutFragment();
                        }
                        break;
                    }
                    // Any other state keeps the DefaultInfoSheet placeholder.
                    default:
                        break;
                }

                break;
            }
            case 1:
                fragment = new MessagesFragment();
                break;
            case 2:
                fragment = new SettingsFragment();
                break;
            case 3:
                fragment = new VideoDateFragment();
                break;
        }

        return fragment;
    }

    public UserState getUserState() {
        return userState;
    }

    /**
     * Returns null for a position whose page has not been built yet or has been destroyed.
     */
    public Fragment getFragmentAt(int position) {
        return fragments.get(position);
    }
}
