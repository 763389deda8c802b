package com.tellarel.theleague.db;

/**
 * The combined has-kids / wants-kids answer offered on the profile editor; Person splits it into
 * has_kids and wantsKids. toString is the text shown.
 */
public enum HasKidsWantsKids {
    HaveWant("Have kids, want more"),
    HaveNotSure("Have kids, not sure about more"),
    HaveDontWant("Have kids, don't want more"),
    DontHaveWant("Don't have kids, want kids"),
    DontHaveNotSure("Don't have kids, not sure if I want them"),
    DontHaveDontWant("Don't have kids, don't want kids"),
    None_Stated("Not stated");

    private final String displayValue;

    HasKidsWantsKids(String displayValue) {
        this.displayValue = displayValue;
    }

    public static HasKidsWantsKids[] getAllTypes() {
        return values();
    }

    @Override
    public String toString() {
        return displayValue;
    }
}
