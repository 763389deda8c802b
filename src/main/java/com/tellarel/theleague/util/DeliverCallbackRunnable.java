/*
 * Runs the DiskSaveRunnable's callback with its local file URI string; it is meant to be posted to
 * the main looper.
 */
package com.tellarel.theleague.util;

class DeliverCallbackRunnable implements Runnable {
    final DiskSaveRunnable diskSaveRunnable;

    DeliverCallbackRunnable(DiskSaveRunnable diskSaveRunnable) {
        this.diskSaveRunnable = diskSaveRunnable;
    }

    public void run() {
        diskSaveRunnable.callback.onVideoReady(diskSaveRunnable.localUri.toString());
    }
}
