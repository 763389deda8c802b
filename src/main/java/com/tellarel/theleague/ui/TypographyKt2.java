package com.tellarel.theleague.ui;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.m_2;
import androidx.compose.ui.unit.v_2;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\u0000\u0010\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0007\"\u0019\u0010\u0005\u001a\u00020\u00008\u0006@\u0006¢\u0006\f\n\u0004\b\u0001\u0010\u0002\u001a\u0004\b\u0003\u0010\u0004\"\u0019\u0010\u0006\u001a\u00020\u00008\u0006@\u0006¢\u0006\f\n\u0004\b\u0003\u0010\u0002\u001a\u0004\b\u0001\u0010\u0004\"\u0019\u0010\b\u001a\u00020\u00008\u0006@\u0006¢\u0006\f\n\u0004\b\u0007\u0010\u0002\u001a\u0004\b\u0007\u0010\u0004\"\u0019\u0010\r\u001a\u00020\t8\u0006@\u0006¢\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\n\u0010\f\"\u0019\u0010\u000f\u001a\u00020\t8\u0006@\u0006¢\u0006\f\n\u0004\b\u000e\u0010\u000b\u001a\u0004\b\u000e\u0010\f¨\u0006\u0010" }, d2 = { "Landroidx/compose/ui/text/font/k;", "a", "Landroidx/compose/ui/text/font/k;", "b", "()Landroidx/compose/ui/text/font/k;", "BaskerVilleFontFamily", "AkzidenzGroteskProMedCndFontFamily", "c", "NeueHaasUnicaW1gFontFamily", "Landroidx/compose/material/n4;", "d", "Landroidx/compose/material/n4;", "()Landroidx/compose/material/n4;", "SmallTypography", "e", "Typography", "ui_release" }, k = 2, mv = { 1, 5, 1 })
public final class TypographyKt2
{
    @NotNull
    private static final FontFamily baskerVilleFontFamily;
    @NotNull
    private static final FontFamily akzidenzGroteskProMedCndFontFamily;
    @NotNull
    private static final FontFamily neueHaasUnicaW1gFontFamily;
    @NotNull
    private static final Typography smallTypography;
    @NotNull
    private static final Typography typography;
    
    static {
        final Font[] baskerVilleFonts = new Font[2];
        final int baskerVille = AppResources.Fonts.baskerVille;
        final FontWeight.a_2 fontWeights = FontWeight.U;
        baskerVilleFonts[0] = m_2.b(baskerVille, fontWeights.m(), 0, 4, (Object)null);
        baskerVilleFonts[1] = m_2.a(AppResources.Fonts.baskerVilleItalic, fontWeights.m(), FontStyle.b.a());
        baskerVilleFontFamily = FontFamilyKt.FontFamily(baskerVilleFonts);
        final Font[] akzidenzFonts = new Font[2];
        final int akzidenzGroteskProMedCnd = AppResources.Fonts.akzidenzGroteskProMedCnd;
        akzidenzFonts[0] = m_2.b(akzidenzGroteskProMedCnd, fontWeights.m(), 0, 4, (Object)null);
        akzidenzFonts[1] = m_2.b(akzidenzGroteskProMedCnd, fontWeights.c(), 0, 4, (Object)null);
        akzidenzGroteskProMedCndFontFamily = FontFamilyKt.FontFamily(akzidenzFonts);
        neueHaasUnicaW1gFontFamily = FontFamilyKt.FontFamily(m_2.b(AppResources.Fonts.neueHaasUnicaW1g, fontWeights.m(), 0, 4, (Object)null));
        final FontFamily.a_2 fontFamilies = FontFamily.U;
        // The int before the trailing null marks which parameters keep their default values.
        final TextStyle smallBody1 = new TextStyle(0L, v_2.m(16), fontWeights.m(), null, null, fontFamilies.b(), null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105, null);
        final TextStyle smallBody2 = new TextStyle(ColorsKt.getLeagueOffGray(), v_2.m(14), fontWeights.m(), null, null, neueHaasUnicaW1gFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262104, null);
        final TextStyle smallButton = new TextStyle(0L, v_2.m(16), fontWeights.B(), null, null, fontFamilies.b(), null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105, null);
        final TextStyle smallCaption = new TextStyle(ColorsKt.getLeagueDarkGray(), v_2.m(13), fontWeights.m(), null, null, neueHaasUnicaW1gFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262104, null);
        final TextStyle smallH1 = new TextStyle(0L, v_2.m(50), fontWeights.m(), null, null, akzidenzGroteskProMedCndFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, v_2.m(50), null, 196569, null);
        final TextStyle smallH2 = new TextStyle(0L, v_2.m(14), fontWeights.m(), null, null, neueHaasUnicaW1gFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105, null);
        final TextStyle smallSubtitle1 = new TextStyle(0L, v_2.m(15), fontWeights.m(), null, null, baskerVilleFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105, null);
        smallTypography = new Typography(null, smallH1, smallH2, null, null, null, null, smallSubtitle1, null, smallBody1, smallBody2, smallButton, smallCaption, null, 8569, null);
        final TextStyle body1 = new TextStyle(0L, v_2.m(16), fontWeights.m(), null, null, fontFamilies.b(), null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105, null);
        final TextStyle body2 = new TextStyle(ColorsKt.getLeagueOffGray(), v_2.m(14), fontWeights.m(), null, null, neueHaasUnicaW1gFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262104, null);
        final TextStyle button = new TextStyle(0L, v_2.m(16), fontWeights.B(), null, null, fontFamilies.b(), null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105, null);
        final TextStyle caption = new TextStyle(ColorsKt.getLeagueDarkGray(), v_2.m(13), fontWeights.m(), null, null, neueHaasUnicaW1gFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262104, null);
        final TextStyle h1 = new TextStyle(0L, v_2.m(60), fontWeights.m(), null, null, akzidenzGroteskProMedCndFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, v_2.m(60), null, 196569, null);
        final TextStyle h2 = new TextStyle(0L, v_2.m(14), fontWeights.m(), null, null, neueHaasUnicaW1gFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105, null);
        final TextStyle subtitle1 = new TextStyle(0L, v_2.m(19), fontWeights.m(), null, null, baskerVilleFontFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105, null);
        typography = new Typography(null, h1, h2, null, null, null, null, subtitle1, null, body1, body2, button, caption, null, 8569, null);
    }
    
    @NotNull
    public static final FontFamily getAkzidenzGroteskProMedCndFontFamily() {
        return TypographyKt2.akzidenzGroteskProMedCndFontFamily;
    }
    
    @NotNull
    public static final FontFamily getBaskerVilleFontFamily() {
        return TypographyKt2.baskerVilleFontFamily;
    }
    
    @NotNull
    public static final FontFamily getNeueHaasUnicaW1gFontFamily() {
        return TypographyKt2.neueHaasUnicaW1gFontFamily;
    }
    
    @NotNull
    public static final Typography getSmallTypography() {
        return TypographyKt2.smallTypography;
    }
    
    @NotNull
    public static final Typography getTypography() {
        return TypographyKt2.typography;
    }
}
