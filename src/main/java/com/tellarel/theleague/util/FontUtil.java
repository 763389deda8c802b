/*
 * Walks a view tree depth-first, applying a Calligraphy font and the all-caps setting to every
 * TextView it reaches at any nesting level.
 */
package com.tellarel.theleague.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class FontUtil {

    public static void changeFontInViewGroup(ViewGroup viewGroup, String fontPath, boolean allCaps) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View v = viewGroup.getChildAt(i);
            // Subclasses such as Button and EditText match here too; views that are neither text
            // views nor groups are left untouched.
            if (TextView.class.isAssignableFrom(v.getClass())) {
                TextView tv = (TextView) v;
                CalligraphyUtils.applyFontToTextView(v.getContext(), tv, fontPath);
                tv.setAllCaps(allCaps);
            } else if (ViewGroup.class.isAssignableFrom(v.getClass())) {
                // recursive call
                changeFontInViewGroup((ViewGroup) viewGroup.getChildAt(i), fontPath, allCaps);
            }
        }

    }
}
