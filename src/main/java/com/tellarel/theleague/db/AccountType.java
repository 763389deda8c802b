/*
 * Names the account tiers as string constants and checks list membership while ignoring case and
 * surrounding spaces.
 */
package com.tellarel.theleague.db;

import java.util.List;
import java.util.Locale;

public class AccountType {
    public final static String GUEST = "Guest";
    public final static String MEMBER = "Member";
    public final static String INVESTOR = "Investor";
    public final static String VIP = "VIP";
    public final static String OWNER = "Owner";

    public static boolean listContains(List<String> list, String str) {
        // Both sides are lowercased with the device locale and trimmed, so " vip " matches "VIP".
        // An empty list returns false, and a null str or null entry throws NullPointerException.
        String formatted = str.toLowerCase(Locale.getDefault()).trim();
        for (String entry : list) {
            String e = entry.toLowerCase(Locale.getDefault()).trim();
            if (e.equals(formatted))
                return true;
        }
        return false;
    }
}
