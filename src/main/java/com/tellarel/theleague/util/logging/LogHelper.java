/*
 * Holds Timber helpers that plant a LogglyTree built from the client id string resource and read a
 * throwable's message.
 */
package com.tellarel.theleague.util.logging;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;

import timber.log.Timber;

public class LogHelper
{
  private static LogglyTree logglyTree;

  /**
   * Falls back to fixed text when getMessage is null.
   */
  public static String messageOf(Throwable t)
  {
    String message = t.getMessage();
    return message == null ? "Message not given" : message;
  }

  public static void plantLoggly() {
    Timber.plant(logglyTree = new LogglyTree(LeagueApp.getAppContext().getString(R.string.loggly_client_id)));
  }

}
