// Stand-in for SwipeAdapterInterface of the daimajia swipe layout library (com.daimajia.swipe:library).
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    /** The id of the SwipeLayout inside the row at this position. */
    int getSwipeLayoutResourceId(int position);
}
