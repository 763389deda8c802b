package com.tellarel.theleague.activities.speeddate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The surface a video-call track of the speed-date screen is drawn on (video_activity). */
public class TwilioVideoSurfaceView extends SurfaceView {

  public TwilioVideoSurfaceView(Context context) {
    super(context);
  }

  public TwilioVideoSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
