package com.tellarel.theleague.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame that clips what it holds to its own outline (the root of the album cells). */
public class ClippingFrameLayout extends FrameLayout {

  public ClippingFrameLayout(Context context) {
    this(context, null);
  }

  public ClippingFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ClippingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setClipToOutline(true);
  }
}
