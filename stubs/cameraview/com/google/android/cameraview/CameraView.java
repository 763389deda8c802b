// Stand-in for CameraView of Google's cameraview sample library: a live camera preview needs a device,
// so this view only keeps the opened state and shows a plain dark tile.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    private boolean opened;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.DKGRAY);
    }

    public void start() {
        opened = true;
    }

    public void stop() {
        opened = false;
    }

    public boolean isCameraOpened() {
        return opened;
    }
}
