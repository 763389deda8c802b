// Stand-in for SwipeLayout of the daimajia swipe layout library (com.daimajia.swipe:library): a row that swipes open.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The last child is the surface; the first child (the bottom view) sits at the right edge and is
 * shown when the surface is dragged to the left.
 */
public class SwipeLayout extends FrameLayout {

    /** LayDown: the bottom view stays put under the surface. PullOut: it slides in with the surface. */
    public enum ShowMode {
        LayDown, PullOut
    }

    public enum Status {
        Open, Close, Middle
    }

    /**
     * Only the four open and close callbacks exist in this stub. The library's SwipeListener also
     * declares onUpdate and onHandRelease, and this stub never reports drag progress or the
     * release.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public interface DoubleClickListener {
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    private static final long SETTLE_MILLIS = 200;

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private DoubleClickListener doubleClickListener;
    private ValueAnimator animator;
    private boolean open;
    private boolean dragging;
    private float offset;
    private float startOffset;
    private float downX;
    private float downY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    View surface = getSurfaceView();
                    boolean onSurface = surface != null && e.getX() >= surface.getLeft() + surface.getTranslationX()
                            && e.getX() < surface.getRight() + surface.getTranslationX();
                    doubleClickListener.onDoubleClick(SwipeLayout.this, onSurface);
                }
                return true;
            }
        });
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        applyOffset(offset);
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    public Status getOpenStatus() {
        if (dragging || (animator != null && animator.isRunning())) return Status.Middle;
        return open ? Status.Open : Status.Close;
    }

    public void open() {
        open(true, true);
    }

    public void open(boolean smooth) {
        open(smooth, true);
    }

    public void open(boolean smooth, boolean notify) {
        if (notify && !open) for (SwipeListener l : listeners()) l.onStartOpen(this);
        settleTo(true, smooth, notify);
    }

    public void close() {
        close(true, true);
    }

    public void close(boolean smooth) {
        close(smooth, true);
    }

    public void close(boolean smooth, boolean notify) {
        if (notify && open) for (SwipeListener l : listeners()) l.onStartClose(this);
        settleTo(false, smooth, notify);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int width = right - left;
            bottomView.layout(width - bottomView.getMeasuredWidth(), bottomView.getTop(), width, bottomView.getBottom());
        }
        applyOffset(open && !dragging && (animator == null || !animator.isRunning()) ? -bottomWidth() : offset);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rememberDown(ev);
                // A touch on the surface of an open row is taken here, so that a tap closes it.
                return open && isOnSurface(ev);
            case MotionEvent.ACTION_MOVE:
                return startDragIfSideways(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipe()) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rememberDown(ev);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startDragIfSideways(ev)) cancelPress(ev);
                if (dragging) {
                    applyOffset(startOffset + ev.getX() - downX);
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // Here the row settles only by whether the surface passed half the bottom
                    // view's width. The library also weighs the release velocity.
                    settleTo(offset < -bottomWidth() / 2f, true, true);
                    return true;
                }
                // In this stub a tap on an open row always closes it. The library closes on a tap
                // only after setClickToClose(true).
                if (open) {
                    cancelPress(ev);
                    close();
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settleTo(open, true, true);
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Ends the press that the plain view started on ACTION_DOWN, so no click or long click follows. */
    private void cancelPress(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private boolean canSwipe() {
        return swipeEnabled && getBottomView() != null;
    }

    private void rememberDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        startOffset = offset;
    }

    private boolean isOnSurface(MotionEvent ev) {
        View surface = getSurfaceView();
        return surface != null && ev.getX() < surface.getRight() + surface.getTranslationX();
    }

    private boolean startDragIfSideways(MotionEvent ev) {
        if (dragging) return true;
        // Only a leftward drag onto one bottom view at the right edge is handled here. The library
        // offers drag edges on all four sides, each with its own bottom view.
        float dx = ev.getX() - downX;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(ev.getY() - downY)) return false;
        dragging = true;
        if (animator != null) animator.cancel();
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        for (SwipeListener l : listeners()) {
            if (open) l.onStartClose(this);
            else l.onStartOpen(this);
        }
        return true;
    }

    private void settleTo(final boolean toOpen, boolean smooth, final boolean notify) {
        if (animator != null) animator.cancel();
        final boolean changed = toOpen != open || offset != (toOpen ? -bottomWidth() : 0);
        open = toOpen;
        float target = toOpen ? -bottomWidth() : 0;
        if (!smooth || !isLaidOut()) {
            applyOffset(target);
            if (notify && changed) notifySettled(toOpen);
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target).setDuration(SETTLE_MILLIS);
        animator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && notify && changed) notifySettled(toOpen);
            }
        });
        animator.start();
    }

    private void notifySettled(boolean opened) {
        for (SwipeListener l : listeners()) {
            if (opened) l.onOpen(this);
            else l.onClose(this);
        }
    }

    private List<SwipeListener> listeners() {
        return new ArrayList<>(swipeListeners);
    }

    private int bottomWidth() {
        View bottomView = getBottomView();
        return bottomView == null ? 0 : bottomView.getWidth();
    }

    private void applyOffset(float value) {
        int width = bottomWidth();
        offset = Math.max(-width, Math.min(0, value));
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        if (surface == null || bottomView == null) return;
        surface.setTranslationX(offset);
        bottomView.setTranslationX(showMode == ShowMode.PullOut ? width + offset : 0);
        // Hidden while closed, so that it takes no touches under the surface.
        bottomView.setVisibility(offset == 0 && !open ? View.INVISIBLE : View.VISIBLE);
    }
}
