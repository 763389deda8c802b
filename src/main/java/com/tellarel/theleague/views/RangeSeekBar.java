/*
 * Draws and drives a one-thumb or two-thumb slider over whole numbers by hand. Its state is the
 * range bounds, the minimum gap, the two selected values and the thumb being dragged. applyRange
 * and the two setters keep selectedMin + minDiff <= selectedMax, with both values inside the
 * range. onDraw maps values to x through valueToX, while onTouchEvent maps the finger back through
 * xToValue and sends the result through the same setters, so a drag obeys the same limits as a
 * call from code.
 */
package com.tellarel.theleague.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar over a range of whole numbers with a thumb for the lowest and one for the highest
 * selected value, each labelled through a {@link ProgressToString}. Set up with
 * {@code setRangeValues(min, max)} it has only the upper thumb, and the lower value stays at min.
 * The listener hears of a change when the thumb is let go.
 */
public class RangeSeekBar extends View {

  public interface OnRangeSeekBarChangeListener {
    void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue);
  }

  public interface ProgressToString<T> {
    String progressToString(T value, T minValue, T maxValue);
  }

  /**
   * Values of pressedThumb; NONE means no drag is in progress, so move and release events change
   * nothing.
   */
  private static final int NONE = 0, LOWER = 1, UPPER = 2;

  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Pixels per dp; every stroke width, radius, text size and default width is scaled by it.
   */
  private final float density;

  private int rangeMin = 0;
  private int rangeMax = 100;
  private int minDiff = 0;
  private boolean singleThumb = false;
  private int selectedMin = 0;
  private int selectedMax = 100;
  private int pressedThumb = NONE;
  private OnRangeSeekBarChangeListener listener;
  private ProgressToString progressToString;

  public RangeSeekBar(Context context) {
    this(context, null);
  }

  public RangeSeekBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    density = context.getResources().getDisplayMetrics().density;
    trackPaint.setColor(Color.LTGRAY);
    trackPaint.setStrokeWidth(4 * density);
    rangePaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
    rangePaint.setStrokeWidth(4 * density);
    thumbPaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
    textPaint.setColor(Color.DKGRAY);
    textPaint.setTextSize(14 * density);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  /**
   * In single-thumb form the lower value is pinned to min and the gap is zero.
   */
  public void setRangeValues(int min, int max) {
    singleThumb = true;
    applyRange(min, max, 0);
  }

  /**
   * In two-thumb form minDiff is the smallest allowed distance between the two selected values.
   */
  public void setRangeValues(int min, int max, int minDiff) {
    singleThumb = false;
    applyRange(min, max, minDiff);
  }

  private void applyRange(int min, int max, int diff) {
    rangeMin = min;
    // A max below min is raised to min, which gives an empty range where both values sit at min.
    rangeMax = Math.max(min, max);
    // The gap is never negative and never wider than the range. Example: a range of 18 to 60 with
    // minDiff 50 gives a gap of 42.
    minDiff = Math.max(0, Math.min(diff, rangeMax - rangeMin));
    // The current selection is pulled into the new range rather than reset. Example: a selection
    // of 20 to 30 with a new range of 25 to 100 and no gap becomes 25 to 30.
    selectedMin = singleThumb ? rangeMin : clamp(selectedMin, rangeMin, rangeMax - minDiff);
    selectedMax = clamp(selectedMax, selectedMin + minDiff, rangeMax);
    invalidate();
  }

  public Number getSelectedMinValue() {
    return selectedMin;
  }

  public Number getSelectedMaxValue() {
    return selectedMax;
  }

  public void setSelectedMinValue(int value) {
    // The lower value cannot rise above selectedMax - minDiff, so pushing it into the upper thumb
    // stops it at the gap and does not move the upper thumb.
    selectedMin = singleThumb ? rangeMin : clamp(value, rangeMin, selectedMax - minDiff);
    invalidate();
  }

  public void setSelectedMaxValue(int value) {
    selectedMax = clamp(value, selectedMin + minDiff, rangeMax);
    invalidate();
  }

  public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
    this.listener = listener;
  }

  public void setProgressToString(ProgressToString progressToString) {
    this.progressToString = progressToString;
    invalidate();
  }

  private static int clamp(int value, int low, int high) {
    return Math.max(low, Math.min(high, value));
  }

  private float thumbRadius() {
    return 10 * density;
  }

  private float trackY() {
    // The track sits low enough to leave room above it for a label and a thumb.
    return getPaddingTop() + textPaint.getTextSize() + 2 * thumbRadius();
  }

  private float valueToX(int value) {
    float left = getPaddingLeft() + thumbRadius();
    float width = getWidth() - getPaddingRight() - thumbRadius() - left;
    // An empty range would divide by zero, so every value maps to the left end. Example: a range
    // of 0 to 100 with left 20 and width 220 puts the value 50 at x = 130.
    return rangeMax == rangeMin ? left : left + width * (value - rangeMin) / (float) (rangeMax - rangeMin);
  }

  private int xToValue(float x) {
    float left = getPaddingLeft() + thumbRadius();
    float width = getWidth() - getPaddingRight() - thumbRadius() - left;
    // A view narrower than its padding plus two thumb radii has no usable width, so any touch
    // reads as rangeMin.
    if (width <= 0) {
      return rangeMin;
    }
    // Clamping the fraction means a finger beyond either end selects that end's value; rounding
    // picks the nearest whole number.
    float fraction = Math.max(0f, Math.min(1f, (x - left) / width));
    return rangeMin + Math.round(fraction * (rangeMax - rangeMin));
  }

  @SuppressWarnings("unchecked")
  private String label(int value) {
    // Without a formatter the label is the plain number.
    return progressToString != null
        ? progressToString.progressToString(value, rangeMin, rangeMax) : String.valueOf(value);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The height fits the label, a thumb above and below the track line, and the bottom padding;
    // it is only a request, and resolveSize may shrink it to fit the parent's limit.
    int height = (int) (trackY() + 2 * thumbRadius()) + getPaddingBottom();
    // An unspecified width gets a default of 200 dp; otherwise the whole offered width is taken.
    int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        ? (int) (200 * density) : MeasureSpec.getSize(widthMeasureSpec);
    setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float y = trackY();
    float minX = valueToX(selectedMin);
    float maxX = valueToX(selectedMax);
    canvas.drawLine(valueToX(rangeMin), y, valueToX(rangeMax), y, trackPaint);
    canvas.drawLine(minX, y, maxX, y, rangePaint);
    // Subtracting the descent lifts the text so that its lowest strokes clear the top of the thumb
    // by 2 dp.
    float textY = y - thumbRadius() - textPaint.descent() - 2 * density;
    if (!singleThumb) {
      canvas.drawCircle(minX, y, thumbRadius(), thumbPaint);
      canvas.drawText(label(selectedMin), minX, textY, textPaint);
    }
    canvas.drawCircle(maxX, y, thumbRadius(), thumbPaint);
    canvas.drawText(label(selectedMax), maxX, textY, textPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        float x = event.getX();
        float toMax = Math.abs(x - valueToX(selectedMax));
        float toMin = Math.abs(x - valueToX(selectedMin));
        // The nearer thumb is picked. On a tie, the upper thumb is taken when the lower one is at
        // rangeMin, since only the upper could move. Otherwise the upper is taken only if it can
        // still rise and the touch is at or to the right of it; if not, the lower is taken.
        // Example: with both thumbs at rangeMax and the lower above rangeMin, the lower one moves,
        // so the user can drag it left.
        pressedThumb = singleThumb || toMax < toMin
            || (toMax == toMin && (selectedMin == rangeMin
                || (selectedMax != rangeMax && x >= valueToX(selectedMax)))) ? UPPER : LOWER;
        if (getParent() != null) {
          // This keeps a scrolling parent from taking over the drag as its own scroll.
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The chosen thumb jumps to the touch point at once, so a tap alone moves it.
        moveThumb(x);
        return true;
      case MotionEvent.ACTION_MOVE:
        if (pressedThumb != NONE) {
          moveThumb(event.getX());
        }
        return true;
      case MotionEvent.ACTION_UP:
        if (pressedThumb != NONE) {
          moveThumb(event.getX());
          pressedThumb = NONE;
          if (listener != null) {
            // The listener hears only on release, not during the drag. A cancelled gesture keeps
            // whatever values the moves set but reports nothing.
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax);
          }
        }
        return true;
      case MotionEvent.ACTION_CANCEL:
        pressedThumb = NONE;
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private void moveThumb(float x) {
    int value = xToValue(x);
    if (pressedThumb == LOWER) {
      setSelectedMinValue(value);
    } else if (pressedThumb == UPPER) {
      setSelectedMaxValue(value);
    }
  }
}
