package com.tellarel.theleague.activities.speeddate;

import androidx.fragment.app.Fragment;

import com.tellarel.theleague.activities.main.TabSelectionListener;

/**
 * The video-date page of MainPagerAdapter (position 3, tab_profile).
 */
public class VideoDateFragment extends Fragment implements TabSelectionListener {

    @Override
    public void refresh() {
    }

    /**
     * MainActivity asks this page before leaving it; nothing here holds the member on the tab.
     */
    @Override
    public boolean shouldSelectTab(int tabIndex) {
        return true;
    }
}
