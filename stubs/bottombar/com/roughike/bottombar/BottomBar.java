// Stand-in for BottomBar (com.roughike:bottom-bar): a row of tabs of which one is selected.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** The tabs are the BottomBarTab children given in the layout. */
public class BottomBar extends LinearLayout {

    private static final long SLIDE_MILLIS = 150;

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentPosition = -1;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof BottomBarTab)) continue;
            final BottomBarTab tab = (BottomBarTab) child;
            LayoutParams params = (LayoutParams) tab.getLayoutParams();
            params.width = 0;
            params.weight = 1f;
            tab.setLayoutParams(params);
            tab.setOnClickListener(v -> selectTabAtPosition(tabs.indexOf(tab)));
            tabs.add(tab);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        this.onTabReselectListener = listener;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getCurrentTabPosition() {
        return currentPosition;
    }

    public BottomBarTab getTabWithId(int tabId) {
        for (BottomBarTab tab : tabs) {
            if (tab.getId() == tabId) return tab;
        }
        return null;
    }

    /** Selects the tab and tells the select listener, or the reselect listener when it was already selected. */
    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= tabs.size()) {
            throw new IndexOutOfBoundsException("No tab at position " + position + " of " + tabs.size());
        }
        boolean reselected = position == currentPosition;
        currentPosition = position;
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).setSelected(i == position);
        int tabId = tabs.get(position).getId();
        if (reselected) {
            if (onTabReselectListener != null) onTabReselectListener.onTabReSelected(tabId);
        } else if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabId);
        }
    }

    /** Slides the bar back into view; its visibility is left as it is. */
    public void show() {
        animate().translationY(0).setDuration(SLIDE_MILLIS).start();
    }

    /** Slides the bar down out of view; its visibility is left as it is. */
    public void hide() {
        animate().translationY(getHeight()).setDuration(SLIDE_MILLIS).start();
    }
}
