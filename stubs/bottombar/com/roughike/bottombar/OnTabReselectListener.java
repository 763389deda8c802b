// Stand-in for OnTabReselectListener of BottomBar (com.roughike:bottom-bar).
package com.roughike.bottombar;

public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}
