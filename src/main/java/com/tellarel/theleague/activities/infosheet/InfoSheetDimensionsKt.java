package com.tellarel.theleague.activities.infosheet;

import androidx.compose.ui.unit.Dp;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\u0002\u0018\u0002\n\u0002\b\n\"\u0019\u0010\u0003\u001a\u00020\08\u0002@\u0002X\u0082\u0004\u00f8\u0001\0\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0019\u0010\u0005\u001a\u00020\08\u0002@\u0002X\u0082\u0004\u00f8\u0001\0\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0019\u0010\u0007\u001a\u00020\08\u0002@\u0002X\u0082\u0004\u00f8\u0001\0\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\"\u0019\u0010\t\u001a\u00020\08\u0002@\u0002X\u0082\u0004\u00f8\u0001\0\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0002\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\n", d2 = {"Landroidx/compose/ui/unit/g;",
        "a", "F", "TabHeight", "b", "MainContentPadding", "c", "ProfileCardHorizontalPadding", "d",
        "ProfileCardVerticalPadding", "theleague_prodRelease"}, k = 2, mv = {1, 5, 1})
public final class InfoSheetDimensionsKt {
    private static final float TabHeight = Dp.g(34);
    private static final float MainContentPadding = Dp.g(30);
    private static final float ProfileCardHorizontalPadding = Dp.g(10);
    private static final float ProfileCardVerticalPadding = Dp.g(20);

    public static final float getTabHeight() {
        return TabHeight;
    }

    public static final float getMainContentPadding() {
        return MainContentPadding;
    }

    public static final float getProfileCardHorizontalPadding() {
        return ProfileCardHorizontalPadding;
    }

    public static final float getProfileCardVerticalPadding() {
        return ProfileCardVerticalPadding;
    }

}
