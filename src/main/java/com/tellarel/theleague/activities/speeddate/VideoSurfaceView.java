package com.tellarel.theleague.activities.speeddate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The surface the speed-date screen plays its demo video on (video_activity). */
public class VideoSurfaceView extends SurfaceView {

  public VideoSurfaceView(Context context) {
    super(context);
  }

  public VideoSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
