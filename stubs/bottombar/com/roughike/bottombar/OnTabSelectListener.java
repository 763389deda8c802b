// Stand-in for OnTabSelectListener of BottomBar (com.roughike:bottom-bar).
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
