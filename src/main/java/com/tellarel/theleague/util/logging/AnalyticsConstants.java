/*
 * Key names for referrer id, image URL and name in analytics data.
 */
package com.tellarel.theleague.util.logging;

public class AnalyticsConstants {
    public static final String AF_REFERRER_ID = "af_referrer_id";
    public static final String AF_REFERRER_IMAGE_URL = "af_referrer_image_url";
    public static final String AF_REFERRER_NAME = "af_referrer_name";
}
