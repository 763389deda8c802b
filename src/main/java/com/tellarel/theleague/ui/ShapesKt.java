package com.tellarel.theleague.ui;

import androidx.compose.foundation.shape.o_2;
import androidx.compose.material.Shapes;
import androidx.compose.ui.unit.g_2;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\u0000\b\n\u0002\u0018\u0002\n\u0002\b\u0005\"\u0019\u0010\u0004\u001a\u00020\u00008\u0006@\u0006¢\u0006\f\n\u0004\b\u0001\u0010\u0002\u001a\u0004\b\u0001\u0010\u0003¨\u0006\u0005" }, d2 = { "Landroidx/compose/material/z2;", "a", "Landroidx/compose/material/z2;", "()Landroidx/compose/material/z2;", "Shapes", "ui_release" }, k = 2, mv = { 1, 5, 1 })
public final class ShapesKt
{
    @NotNull
    private static final Shapes shapes;
    
    static {
        shapes = new Shapes(o_2.h(g_2.g(4)), o_2.h(g_2.g(8)), o_2.h(g_2.g(0)));
    }
    
    @NotNull
    public static final Shapes getShapes() {
        return ShapesKt.shapes;
    }
}
