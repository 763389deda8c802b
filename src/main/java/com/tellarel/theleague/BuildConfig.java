package com.tellarel.theleague;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tellarel.theleague";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 1411;
  public static final String VERSION_NAME = "1.17.1411";
  public static final String CDN_API_URL = "https://cdn.app.example/api/v1/";
  public static final boolean CDN_ENABLED = true;
  public static final boolean LOGGING_ENABLED = false;
  public static final boolean ANALYTICS_ENABLED = false;
  public static final String API_URL = "https://api.app.example/api/v1/";
  public static final boolean DEBUG_TOOLS_ENABLED = false;
  public static final String SEGMENT_API_URL = "https://segment.app.example/api/v1/";
  public static final String PUBNUB_PUBLISH_KEY = "YOUR_PUBNUB_PUBLISH_KEY";
  public static final String PUBNUB_SUBSCRIBE_KEY = "YOUR_PUBNUB_SUBSCRIBE_KEY";
  public static final boolean CRASH_REPORTING_ENABLED = true;
  public static final String SHORT_LINK_URL = "https://l.app.example/";
  public static final String BRANCH_NAME = "develop";
  public static final String COMMIT_HASH = "23f5517a";
}
