/*
 * Downloads a remote asset into its cache file through MediaCache.downloadToDisk on a worker
 * thread, then posts a DeliverCallbackRunnable to the main looper.
 */
package com.tellarel.theleague.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

class DiskSaveRunnable implements Runnable {
    final MediaCache.MediaCallback callback;
    final Uri localUri;
    final Uri remoteUri;
    final String key;
    final MediaCache.MediaType type;
    final MediaCache mediaCache;

    DiskSaveRunnable(MediaCache mediaCache, Uri localUri, Uri remoteUri, String key, MediaCache.MediaType type, MediaCache.MediaCallback callback) {
        this.mediaCache = mediaCache;
        this.localUri = localUri;
        this.remoteUri = remoteUri;
        this.key = key;
        this.type = type;
        this.callback = callback;
    }

    public void run() {
        mediaCache.log(String.format("cached to disk at path: %s", localUri.toString()));
        // downloadToDisk catches its own failures and skips duplicate videos, so the callback
        // below is posted even when no complete file was written.
        mediaCache.downloadToDisk(remoteUri.toString(), key, type);
        // send local file Uri to callback
        new Handler(Looper.getMainLooper()).post(new DeliverCallbackRunnable(this));
    }
}
