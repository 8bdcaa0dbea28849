package com.quarilor.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.quarilor.android.R;

/**
 * ViewPager whose swiping can be disabled through its first custom attribute.
 * Swiping stays enabled when the attribute is not set.
 */
@SuppressWarnings({ "unused", "WeakerAccess" })
public class MyViewPager extends ViewPager {

  private final boolean swipeable;

  public MyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MyViewPager);

    try {
      swipeable = attributes.getBoolean(0, true);
    } finally {
      attributes.recycle();
    }
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    // When not swipeable, touches are neither intercepted nor handled here, so child views still
    // receive them.
    return swipeable && super.onInterceptTouchEvent(event);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // on failure, retry with the default handling
    try {
      // With swiping disabled, super is never reached, so the fallback only runs for a swipeable
      // pager.
      return swipeable && super.onTouchEvent(event);
    } catch (Exception ex) {
      return super.onTouchEvent(event);
    }
  }
}
