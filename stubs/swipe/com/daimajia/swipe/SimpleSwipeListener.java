// Stand-in for SimpleSwipeListener of the daimajia swipe layout library (com.daimajia.swipe:library).
package com.daimajia.swipe;

/** A SwipeListener whose callbacks do nothing; override the ones needed. */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
