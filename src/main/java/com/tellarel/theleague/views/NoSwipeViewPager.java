package com.tellarel.theleague.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A view pager that changes pages only when told to (the main tabs), never by a swipe. */
public class NoSwipeViewPager extends ViewPager {

  public NoSwipeViewPager(Context context) {
    super(context);
  }

  public NoSwipeViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return false;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }
}
