package com.tellarel.theleague.db;

/**
 * The combined has-kids / wants-kids answer offered on the profile editor; Person splits it into
 * has_kids and wantsKids.
 */
public enum HasKidsWantsKids {
    HaveWant, HaveNotSure, HaveDontWant, DontHaveWant, DontHaveNotSure, DontHaveDontWant, None_Stated;

    public static HasKidsWantsKids[] getAllTypes() {
        return values();
    }
}
