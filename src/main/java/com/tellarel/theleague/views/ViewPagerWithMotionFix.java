package com.tellarel.theleague.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A view pager that drops the touch events ViewPager fails on ("pointerIndex out of range" when a
 * second finger comes and goes) instead of crashing.
 */
public class ViewPagerWithMotionFix extends ViewPager {

  public ViewPagerWithMotionFix(Context context) {
    super(context);
  }

  public ViewPagerWithMotionFix(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    try {
      return super.onInterceptTouchEvent(event);
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    try {
      return super.onTouchEvent(event);
    } catch (IllegalArgumentException e) {
      return false;
    }
  }
}
