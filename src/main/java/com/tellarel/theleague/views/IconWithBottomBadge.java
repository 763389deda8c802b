package com.tellarel.theleague.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tellarel.theleague.databinding.ViewIconWithBottomBadgeBinding;

/**
 * An icon with a count badge under it (view_icon_with_bottom_badge). No badge shows for zero; above
 * MAX_COUNT the badge_max view shows instead of the number.
 */
public class IconWithBottomBadge extends RelativeLayout {
  private static final int MAX_COUNT = 99;
  private final ViewIconWithBottomBadgeBinding binding;

  public IconWithBottomBadge(Context context) {
    this(context, null);
  }

  public IconWithBottomBadge(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = ViewIconWithBottomBadgeBinding.inflate(LayoutInflater.from(context), this, true);
    setBadgeCount(0);
  }

  public void setBadgeCount(int count) {
    binding.customBadge.setText(String.valueOf(count));
    binding.customBadgeMax.setText(MAX_COUNT + "+");
    binding.customBadge.setVisibility(count > 0 && count <= MAX_COUNT ? View.VISIBLE : View.GONE);
    binding.customBadgeMax.setVisibility(count > MAX_COUNT ? View.VISIBLE : View.GONE);
  }
}
