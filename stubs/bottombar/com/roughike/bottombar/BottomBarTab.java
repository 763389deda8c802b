// Stand-in for BottomBarTab of BottomBar (com.roughike:bottom-bar): one tab with an icon, a title and a count badge.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarel.theleague.R;

public class BottomBarTab extends LinearLayout {

    private final ImageView icon;
    private final TextView title;
    private final TextView badge;

    public BottomBarTab(Context context) {
        this(context, null);
    }

    /** From a layout: android:id, android:icon and android:title give the tab. */
    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        FrameLayout iconFrame = new FrameLayout(context);
        icon = new ImageView(context);
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        iconFrame.addView(icon, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        badge.setPadding(padding / 2, 0, padding / 2, 0);
        GradientDrawable badgeShape = new GradientDrawable();
        // The badge colour is fixed red here, whereas the library lets the bar's attributes set
        // it.
        badgeShape.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        badgeShape.setCornerRadius(iconSize);
        badge.setBackground(badgeShape);
        badge.setVisibility(GONE);
        iconFrame.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        title = new TextView(context);
        title.setTextSize(12);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarTab);
            int iconRes = a.getResourceId(R.styleable.BottomBarTab_android_icon, 0);
            if (iconRes != 0) icon.setImageResource(iconRes);
            title.setText(a.getText(R.styleable.BottomBarTab_android_title));
            a.recycle();
        }
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A selected tab shows at full strength, the others faded.
        float alpha = selected ? 1f : 0.5f;
        icon.setAlpha(alpha);
        title.setAlpha(alpha);
    }

    public void updateIcon(int iconResId) {
        icon.setImageResource(iconResId);
    }

    public void updateTitle(String text) {
        title.setText(text);
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            removeBadge();
            return;
        }
        badge.setText(String.valueOf(count));
        badge.setVisibility(VISIBLE);
    }

    public void removeBadge() {
        badge.setVisibility(GONE);
    }
}
