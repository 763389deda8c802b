package com.tellarel.theleague.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tellarel.theleague.databinding.WaitlistTaskItemViewBinding;

/** One task row of the waitlist sheet: its image, title and subtitle (waitlist_task_item_view). */
public class WaitlistTaskItemView extends LinearLayout {

  public WaitlistTaskItemView(Context context) {
    this(context, null);
  }

  public WaitlistTaskItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    WaitlistTaskItemViewBinding.inflate(LayoutInflater.from(context), this, true);
  }
}
