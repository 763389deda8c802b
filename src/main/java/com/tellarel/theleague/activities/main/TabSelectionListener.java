/*
 * Declares a refresh hook and a yes-or-no check on whether the tab at a given index may be
 * selected.
 */
package com.tellarel.theleague.activities.main;

public interface TabSelectionListener {
   void refresh();

   boolean shouldSelectTab(int tabIndex);
}
