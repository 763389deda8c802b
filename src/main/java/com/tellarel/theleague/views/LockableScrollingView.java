/*
 * Adds no members to AndroidX ScrollingView; implementing it only marks a view as this type.
 */
package com.tellarel.theleague.views;

import androidx.core.view.ScrollingView;

public interface LockableScrollingView extends ScrollingView {
}
