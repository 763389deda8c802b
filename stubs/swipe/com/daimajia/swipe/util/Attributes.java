// Stand-in for Attributes of the daimajia swipe layout library (com.daimajia.swipe:library).
package com.daimajia.swipe.util;

public class Attributes {

    /** Single keeps at most one row open; Multiple lets any number stay open. */
    public enum Mode {
        Single, Multiple
    }
}
