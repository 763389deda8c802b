/*
 * Supplies the five pages of the main pager. Page 0 is chosen from the session user's userState
 * and removedReason, and pages 1 to 4 are profile, preferences, settings and messages.
 * instantiateItem and destroyItem keep registeredFragments in step with the live fragments so that
 * getRegisteredFragment can reach them. Because getItemPosition returns POSITION_NONE, every
 * notifyDataSetChanged rebuilds the pages, and getItem runs again against the current user.
 * lastKnownUserState exposes the state that page 0 was last built from.
 */
package com.tellarel.theleague.activities.main;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.activities.infosheet.FlaggedProfileFragment;
import com.tellarel.theleague.activities.infosheet.RemovedForFlakinessFragment;
import com.tellarel.theleague.activities.infosheet.RemovedForInactivityFragment;
import com.tellarel.theleague.activities.infosheet.DisabledInfoSheet;
import com.tellarel.theleague.activities.infosheet.LinkedInInfoSheet;
import com.tellarel.theleague.activities.infosheet.PaywallInfoSheet;
import com.tellarel.theleague.activities.infosheet.DefaultInfoSheet;
import com.tellarel.theleague.activities.infosheet.LimboInfoSheet;
import com.tellarel.theleague.activities.infosheet.NotLiveInYourCityInfoSheetFragment;
import com.tellarel.theleague.activities.infosheet.TimeoutInfoSheet;
import com.tellarel.theleague.activities.infosheet.WaitlistInfoSheetFragment;
import com.tellarel.theleague.activities.settings.editpreferences.EditPreferencesFragment;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.network.CurrentSession;

@SuppressWarnings("Warnings")
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Maps each position to its live fragment; an entry exists only between instantiateItem and
     * destroyItem for that position.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<>();
    /**
     * Null until page 0 has been built once; it is updated on each rebuild of page 0.
     */
    private UserState lastKnownUserState;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public UserState getLastKnownUserState() {
        return lastKnownUserState;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns either a restored fragment or a new one from getItem; both cases are
        // recorded here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Built on every call but returned only when no user is logged in.
        DefaultInfoSheet errorInfoSheet = new DefaultInfoSheet();

        Person user = CurrentSession.getCurrentUser();

        // If user is logged out, the CurrentSession currentUser will be null.
        if(user == null){
            // Without a user, the adapter triggers the bounce to login and gives the pager a
            // DefaultInfoSheet so the page is not empty.
            LeagueApp.bounceToLogin();
            return errorInfoSheet;
        }
        Fragment fragment;

        switch(position) {
            case 0:
                // Recorded before the state switch, so every branch of page 0, including default,
                // updates it.
                lastKnownUserState = user.userState;
                // A null userState would throw NullPointerException here, since switching on a
                // null enum is not allowed.
                switch (user.userState){
                    case Waitlist:
                        // A null region, or a null regionLive, counts as not live. For example,
                        // Waitlist with a live region and removedReason "flaky" yields
                        // RemovedForFlakinessFragment, while a null reason yields
                        // WaitlistInfoSheetFragment.
                        if(user.region != null && user.region.regionLive != null && user.region.regionLive.booleanValue())
                        {
                            // Disabled users in a live region get the matching disabled sheet,
                            // everyone else sees the Waitlist page
                            if (user.removedReason != null && (user.removedReason.equals("helperApp") ||
                                    user.removedReason.equals("flagged")))
                                fragment = new FlaggedProfileFragment();
                            else if (user.removedReason != null && user.removedReason.equals("flaky")) {
                                fragment = new RemovedForFlakinessFragment();
                            }
                            else if (user.removedReason != null && user.removedReason.equals("inactive")) {
                                fragment = new RemovedForInactivityFragment();
                            }
                            else if (user.removedReason != null && user.removedReason.equals("paywall")){
                                fragment = new PaywallInfoSheet();
                            }
                            else if (user.removedReason != null && user.removedReason.equals("disabled_from_timeout")) {
                                fragment = new TimeoutInfoSheet();
                            } else if (user.removedReason != null && user.removedReason.equals("no_linkedin")){
                                fragment = new LinkedInInfoSheet();
                            } else
                                fragment = new WaitlistInfoSheetFragment();
                        }
                        else
                        {
                            // Region is not live yet
                            fragment = new NotLiveInYourCityInfoSheetFragment();
                        }
                        break;
                    case WaitlistExpedited:
                        fragment = new WaitlistInfoSheetFragment();
                        break;
                    case InLeague:
                        fragment = new ScoutFragment();
                        break;
                    case DisabledFromInLeague:
                        // Uses the same reason-to-sheet mapping as a Waitlist user in a live
                        // region, but an unmatched or null reason falls back to DisabledInfoSheet
                        // instead of the waitlist page. The equals checks exclude one another, so
                        // the order of the branches does not change the result.
                        if (user.removedReason != null && (user.removedReason.equals("helperApp") ||
                                user.removedReason.equals("flagged"))) {
                            fragment = new FlaggedProfileFragment();
                        } else if (user.removedReason != null && user.removedReason.equals("flaky")) {
                            fragment = new RemovedForFlakinessFragment();
                        } else if (user.removedReason != null && user.removedReason.equals("inactive")) {
                            fragment = new RemovedForInactivityFragment();
                        } else if (user.removedReason != null && user.removedReason.equals("disabled_from_timeout")) {
                            fragment = new TimeoutInfoSheet();
                        } else if (user.removedReason != null && user.removedReason.equals("paywall")){
                            fragment = new PaywallInfoSheet();
                        } else if (user.removedReason != null && user.removedReason.equals("no_linkedin")) {
                            fragment = new LinkedInInfoSheet();
                        }
                        else {
                            fragment = new DisabledInfoSheet();
                        }
                        break;
                    case DisabledFromWaitlist:
                        fragment = new DisabledInfoSheet();
                        break;
                    case Error:
                        fragment = new DefaultInfoSheet();
                        break;
                    case Limbo:
                        fragment = new LimboInfoSheet();
                        break;
                    case Removed:
                        // Only "no_linkedin" gets the LinkedIn sheet; every other Removed user,
                        // including one with a null reason, gets the scout page.
                        if (user.removedReason != null && user.removedReason.equals("no_linkedin")){
                            fragment = new LinkedInInfoSheet();
                        } else {
                            fragment = new ScoutFragment();
                        }
                        break;
                    // Catches any UserState value not listed above.
                    default:
                        fragment = new DefaultInfoSheet();
                        break;
                }
                break;
            case 1:
                fragment = new ProfileFragment();
                break;
            case 2:
                fragment = new EditPreferencesFragment();
                break;
            case 3:
                fragment = new SettingsFragment();
                break;
            case 4:
                fragment = new MessagesFragment();
                break;
            // The pager only asks for positions below getCount, which is 5, so it requests 0 to 4;
            // any other position passed in gets an InfosheetFragment.
            default:
                fragment = new InfosheetFragment();
                break;
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before super destroys the fragment, so getRegisteredFragment never
        // returns a page that is being torn down.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        // Returns null for a position whose fragment is not currently instantiated.
        return registeredFragments.get(position);
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of explicit cases, 0 to 4, in getItem.
        return 5;
    }

    /**
     * Always reports the page as gone so the pager recreates its pages
     * on every data set change.
     *
     * @param object
     * @return POSITION_NONE
     */
    @Override
    public int getItemPosition(Object object) {
        // The pager then destroys and recreates each page, so page 0 is rebuilt from the current
        // user state and registeredFragments is filled again.
        return POSITION_NONE;
    }
}
