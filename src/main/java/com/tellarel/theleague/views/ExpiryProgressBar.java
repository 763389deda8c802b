package com.tellarel.theleague.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tellarel.theleague.databinding.ExpiryProgressBarBinding;

/** The bar under a match row that runs down to the match's expiry (view_expiry_progress_bar). */
public class ExpiryProgressBar extends RelativeLayout {

  public ExpiryProgressBar(Context context) {
    this(context, null);
  }

  public ExpiryProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    ExpiryProgressBarBinding.inflate(LayoutInflater.from(context), this, true);
  }
}
