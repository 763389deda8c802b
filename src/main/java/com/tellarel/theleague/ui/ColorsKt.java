package com.tellarel.theleague.ui;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Metadata;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\0\b\n\u0002\u0018\u0002\n\u0002\b1\"\u001c\u0010\u0005\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0001\u0010\u0002\u001a\u0004\b\u0003\u0010\u0004\"\u001c\u0010\b\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0006\u0010\u0002\u001a\u0004\b\u0007\u0010\u0004\"\u001c\u0010\u000b\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\t\u0010\u0002\u001a\u0004\b\n\u0010\u0004\"\u001c\u0010\u000e\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\f\u0010\u0002\u001a\u0004\b\r\u0010\u0004\"\u001c\u0010\u0010\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u000f\u0010\u0002\u001a\u0004\b\u0006\u0010\u0004\"\u001c\u0010\u0012\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0011\u0010\u0002\u001a\u0004\b\t\u0010\u0004\"\u001c\u0010\u0015\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0013\u0010\u0002\u001a\u0004\b\u0014\u0010\u0004\"\u001c\u0010\u0017\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0016\u0010\u0002\u001a\u0004\b\u0001\u0010\u0004\"\u001c\u0010\u0019\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0018\u0010\u0002\u001a\u0004\b\f\u0010\u0004\"\u001c\u0010\u001c\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u001a\u0010\u0002\u001a\u0004\b\u001b\u0010\u0004\"\u001c\u0010\u001d\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0014\u0010\u0002\u001a\u0004\b\u0013\u0010\u0004\"\u001c\u0010\u001f\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u001e\u0010\u0002\u001a\u0004\b\u000f\u0010\u0004\"\u001c\u0010!\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b \u0010\u0002\u001a\u0004\b\u001e\u0010\u0004\"\u001c\u0010#\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\"\u0010\u0002\u001a\u0004\b\u0011\u0010\u0004\"\u001c\u0010%\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b$\u0010\u0002\u001a\u0004\b\"\u0010\u0004\"\u001c\u0010(\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b&\u0010\u0002\u001a\u0004\b'\u0010\u0004\"\u001c\u0010*\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u001b\u0010\u0002\u001a\u0004\b)\u0010\u0004\"\u001c\u0010+\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b)\u0010\u0002\u001a\u0004\b\u0016\u0010\u0004\"\u001c\u0010,\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b'\u0010\u0002\u001a\u0004\b \u0010\u0004\"\u001c\u0010-\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0003\u0010\u0002\u001a\u0004\b$\u0010\u0004\"\u001c\u0010.\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\u0007\u0010\u0002\u001a\u0004\b\u001a\u0010\u0004\"\u001c\u0010/\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\n\u0010\u0002\u001a\u0004\b&\u0010\u0004\"\u001c\u00100\u001a\u00020\08\u0006@\u0006\u00f8\u0001\0\u00a2\u0006\f\n\u0004\b\r\u0010\u0002\u001a\u0004\b\u0018\u0010\u0004\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u00061" }, d2 = { "Landroidx/compose/ui/graphics/h0;",
        "a", "J", "t", "()J", "Purple200", "b", "u", "Purple500", "c", "v", "Purple700", "d", "w", "Teal200", "e",
        "LeagueBlue", "f", "LeagueBlueDark", "g", "k", "LeagueGold", "h", "LeagueAlmostWhite", "i", "LeagueBorderGray",
        "j", "q", "LeagueUnselectedGray", "LeagueDisabledGray", "l", "LeagueDarkGray", "m", "LeagueMediumGray", "n",
        "LeagueDarkestGray", "o", "LeagueOffBlack", "p", "s", "LightGray", "r", "LightBlue",
        "LeagueDisabledGrayWithAlpha", "LeagueMediumGrayWithAlpha", "LeagueOffGray", "LeagueFormInputBackground",
        "LeagueProgressBarBackground", "LeagueErrorMessage", "ui_release" }, k = 2, mv = { 1, 5, 1 })
public final class ColorsKt
{
    private static final long purple200 = ColorKt.Color(0xFFBB86FCL);
    private static final long purple500 = ColorKt.Color(0xFF6200EEL);
    private static final long purple700 = ColorKt.Color(0xFF3700B3L);
    private static final long teal200 = ColorKt.Color(0xFF03DAC5L);
    private static final long leagueBlue = ColorKt.Color(0xFF25DBC9L);
    private static final long leagueBlueDark = ColorKt.Color(0xFF258899L);
    private static final long leagueGold = ColorKt.Color(0xFFB7A65FL);
    private static final long leagueAlmostWhite = ColorKt.Color(0xFFF4F4F4L);
    private static final long leagueBorderGray = ColorKt.Color(0xFFE5E5E5L);
    private static final long leagueUnselectedGray = ColorKt.Color(0xFFD6D6D6L);
    private static final long leagueDisabledGray = ColorKt.Color(0xFFC4C4C4L);
    private static final long leagueDarkGray = ColorKt.Color(0xFFBABABAL);
    private static final long leagueMediumGray = ColorKt.Color(0xFF8F8F8FL);
    private static final long leagueDarkestGray = ColorKt.Color(0xFF232323L);
    private static final long leagueOffBlack = ColorKt.Color(0xFF1A1A1AL);
    private static final long lightGray = ColorKt.Color(0xFFFAFAFAL);
    private static final long lightBlue = ColorKt.Color(0xFFF1FCFBL);
    private static final long leagueDisabledGrayWithAlpha = ColorKt.Color(0xFF4DC4C4C4L);
    private static final long leagueMediumGrayWithAlpha = ColorKt.Color(0xFF808F8F8FL);
    private static final long leagueOffGray = ColorKt.Color(0xFF424447L);
    private static final long leagueFormInputBackground = ColorKt.Color(0xFFF4F4F2L);
    private static final long leagueProgressBarBackground = ColorKt.Color(0xFFEFEEEAL);
    private static final long leagueErrorMessage;
    
    static {
        leagueErrorMessage = Color.b.q();
    }
    
    public static final long getLeagueAlmostWhite() {
        return ColorsKt.leagueAlmostWhite;
    }
    
    public static final long getLeagueBlue() {
        return ColorsKt.leagueBlue;
    }
    
    public static final long getLeagueBlueDark() {
        return ColorsKt.leagueBlueDark;
    }
    
    public static final long getLeagueBorderGray() {
        return ColorsKt.leagueBorderGray;
    }
    
    public static final long getLeagueDarkGray() {
        return ColorsKt.leagueDarkGray;
    }
    
    public static final long getLeagueDarkestGray() {
        return ColorsKt.leagueDarkestGray;
    }
    
    public static final long getLeagueDisabledGray() {
        return ColorsKt.leagueDisabledGray;
    }
    
    public static final long getLeagueDisabledGrayWithAlpha() {
        return ColorsKt.leagueDisabledGrayWithAlpha;
    }
    
    public static final long getLeagueErrorMessage() {
        return ColorsKt.leagueErrorMessage;
    }
    
    public static final long getLeagueFormInputBackground() {
        return ColorsKt.leagueFormInputBackground;
    }
    
    public static final long getLeagueGold() {
        return ColorsKt.leagueGold;
    }
    
    public static final long getLeagueMediumGray() {
        return ColorsKt.leagueMediumGray;
    }
    
    public static final long getLeagueMediumGrayWithAlpha() {
        return ColorsKt.leagueMediumGrayWithAlpha;
    }
    
    public static final long getLeagueOffBlack() {
        return ColorsKt.leagueOffBlack;
    }
    
    public static final long getLeagueOffGray() {
        return ColorsKt.leagueOffGray;
    }
    
    public static final long getLeagueProgressBarBackground() {
        return ColorsKt.leagueProgressBarBackground;
    }
    
    public static final long getLeagueUnselectedGray() {
        return ColorsKt.leagueUnselectedGray;
    }
    
    public static final long getLightBlue() {
        return ColorsKt.lightBlue;
    }
    
    public static final long getLightGray() {
        return ColorsKt.lightGray;
    }
    
    public static final long getPurple200() {
        return ColorsKt.purple200;
    }
    
    public static final long getPurple500() {
        return ColorsKt.purple500;
    }
    
    public static final long getPurple700() {
        return ColorsKt.purple700;
    }
    
    public static final long getTeal200() {
        return ColorsKt.teal200;
    }
}
