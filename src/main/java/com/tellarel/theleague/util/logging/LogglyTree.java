/*
 * Forwards Timber log calls to Loggly once a minimum priority is set, tagging each entry with the
 * current person id. The constructor configures and starts the Loggly client. log filters by the
 * shared static minPriority and maps each Android priority to the matching Loggly call.
 */
package com.tellarel.theleague.util.logging;

import android.util.Log;

import com.inrista.loggliest.Loggly;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.network.CurrentSession;

import timber.log.Timber;

/**
 * {@link Timber.Tree} implementation which sends messages
 * to Loggly
 */
public class LogglyTree extends Timber.Tree
{
  private int batchSize = 10;
  private String clientId;
  private static Integer minPriority = null;

  public LogglyTree(String clientId) {
    this.clientId = clientId;

    // The upload interval is batchSize, 10 seconds, and the log-count interval is 1000.
    Loggly.with(LeagueApp.getAppContext(), clientId)
        .tag("AndroidClient")
        .appendDefaultInfo(false)
        .uploadIntervalLogCount(1000)
        .uploadIntervalSecs(batchSize)
        .maxSizeOnDisk(500 * 1000) // max size
        .init(); // activate
    }

  public static void setMinPriority(Integer minPriority) {
    LogglyTree.minPriority = minPriority;
  }

  @Override
  protected void log(int priority, String tag, String message, Throwable t)
  {
    /** Nothing is reported to Loggly until a minimum priority is set **/
    boolean hasMinPriority = minPriority != null;
    if (!hasMinPriority) return;
    // With minPriority Log.WARN (5), DEBUG (3) is dropped and ERROR (6) passes; ASSERT passes the
    // filter but has no case below, so it is not sent.
    if (priority < minPriority) {
      return;
    }

    tag = tag != null ? tag.toString() : "message";

    // Uses "Unknown" when no user is signed in.
    Loggly.appendKeyValueToLogs("person_id", CurrentSession.getCurrentUser() == null ? "Unknown" : CurrentSession.getCurrentUser().personId);

    switch (priority)
    {
      case Log.VERBOSE:
        Loggly.v(tag, message, t);
      break;
      case Log.DEBUG:
        Loggly.d(tag, message, t);
      break;
      case Log.INFO:
        Loggly.i(tag, message, t);
      break;
      case Log.WARN:
        Loggly.w(tag, message, t);
      break;
      case Log.ERROR:
        Loggly.e(tag, message, t);
      break;
    }

  }
}
