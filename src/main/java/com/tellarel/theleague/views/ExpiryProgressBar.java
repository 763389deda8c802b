package com.tellarel.theleague.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tellarel.theleague.databinding.ExpiryProgressBarBinding;
import com.tellarel.theleague.db.ExpiryDate;

/** The bar under a match row that runs down to the match's expiry (view_expiry_progress_bar). */
public class ExpiryProgressBar extends RelativeLayout {

  private final ExpiryProgressBarBinding binding;

  public ExpiryProgressBar(Context context) {
    this(context, null);
  }

  public ExpiryProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = ExpiryProgressBarBinding.inflate(LayoutInflater.from(context), this, true);
  }

  /** Fills the bar with the share of the match's time that is left (empty once expired). */
  public void set(ExpiryDate expiryDate) {
    long total = expiryDate.expirationDate.getTime() - expiryDate.createdAt.getTime();
    long left = expiryDate.expirationDate.getTime() - System.currentTimeMillis();
    binding.expiryProgressBar.setMax(100);
    binding.expiryProgressBar.setProgress(total <= 0 ? 0 : (int) Math.max(0, Math.min(100, left * 100 / total)));
  }
}
