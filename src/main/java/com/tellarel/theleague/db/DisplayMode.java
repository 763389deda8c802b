package com.tellarel.theleague.db;

/** How much of a profile a row shows; the numbers are the ones ProfileTextUtils compares with. */
public class DisplayMode {
    public static final int NONE = 3;
    public static final int REDUCED = 2;
    public static final int FULL = 1;
}
