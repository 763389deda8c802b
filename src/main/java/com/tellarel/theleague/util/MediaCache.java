/*
 * Caches images and videos by key, in memory and as files in the app files directory, and fetches
 * misses from base URLs taken from the global settings. loadImage and loadVideo look in memory
 * first, then on disk, then remotely. fetchAndCache records the entry in memory, trimming the
 * oldest key of each type. When the file is missing it starts a DiskSaveRunnable, which calls
 * downloadToDisk and later delivers the callback. Video keys being written to disk are mirrored to
 * AppPreferences, and restoreVideoIndex rebuilds the video map from them when the singleton is
 * created. evict clears the memory entry and the file, and for videos also the persisted key.
 */
package com.tellarel.theleague.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.URLUtil;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.network.CurrentSession;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import timber.log.Timber;

public class MediaCache {

    /**
     * Each constant carries a MIME string; the file extension, the remote URL and the size limit
     * are chosen by comparing against these constants.
     */
    public enum MediaType {
        image("image/png"),
        video("video/mp4");
        private final String value;

        MediaType(String value) {
            this.value = value;
        }
    }

    /**
     * Gates log(); while false, every vlog message is dropped.
     */
    static boolean loggingEnabled = false;
    private String logTag = "VideoCacheManager";

    /**
     * Read once at class initialization, so the global settings must be loaded before MediaCache
     * is first used, and later changes to them are not seen.
     */
    private static final String videoBaseUrl = CurrentSession.getGlobalSettings().prodBaseVideoURL;
    private static final String imageBaseUrl = CurrentSession.getGlobalSettings().prodBaseImageURL;

    /**
     * trimQueue drops the oldest key once a queue holds more than this, e.g. on the 101st image or
     * the 26th video.
     */
    private final int maxImages = 100;
    private final int maxVideos = 25;

    /**
     * Keys in the order they were cached in memory, used only for trimming; they are not
     * synchronized.
     */
    private Queue<String> videoOrder = new LinkedList<String>();
    private Queue<String> imageOrder = new LinkedList<String>();

    private Map<String, Bitmap> imageMemory = new HashMap();
    /**
     * Synchronized because the download thread can remove entries through evictHalfVideos and
     * evict.
     */
    private Map<String, Uri> videoMemory = Collections.synchronizedMap(new HashMap());

    /**
     * Video keys with a download in progress; a failed add makes a second concurrent download of
     * the same key return early.
     */
    private Set<String> pendingDownloads = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Video keys recorded as saved to disk, written back to AppPreferences after each change and
     * wrapped as synchronized in restoreVideoIndex.
     */
    private Set<String> persistedVideoKeys;

    private static MediaCache mInstance;

    private MediaCache() {
        restoreVideoIndex();
    }

    /**
     * Created lazily on first call; the constructor reads the persisted video index, so
     * AppPreferences.instance must already exist.
     */
    public static MediaCache getInstance() {
        if (null == mInstance) mInstance = new MediaCache();
        return mInstance;
    }

    public interface MediaCallback {
        void onImageReady(Bitmap bitmap);

        void onVideoReady(String localUri);
    }

    /**
     * The key is used verbatim as a file name: key "k1" becomes filesDir/k1.png for an image and
     * filesDir/k1.mp4 otherwise.
     */
    private File fileFor(String key, MediaType type) {
        File path = LeagueApp.getAppContext().getFilesDir();
        String fileName = key + (type == MediaType.image ? ".png" : ".mp4");
        File file = new File(path, fileName);

        return file;
    }

    /**
     * The remote URL is the base plus the key plus the extension, e.g. base + "k1" + ".png".
     */
    private Uri imageUrlFor(String key) {
        String remoteUrl = imageBaseUrl + key + ".png";
        log(String.format("IMG remoteURL %s for key %s", remoteUrl, key));
        return Uri.parse(remoteUrl);
    }

    private Uri videoUrlFor(String key) {
        String remoteUrl = videoBaseUrl + key + ".mp4";
        log(String.format("VID remoteURL %s for key %s", remoteUrl, key));
        return Uri.parse(remoteUrl);
    }

    /**
     * localUri is where the file lives or will live, and remoteUri is the source to read; the
     * callback is handed only to the disk save, so nothing is delivered when the file already
     * exists.
     */
    private void fetchAndCache(final Uri localUri, final String key, final Uri remoteUri, final MediaType type, final MediaCallback callback) {
        // The memory step and the disk step are independent: a key can be in memory yet still be
        // downloaded, or on disk yet still be loaded into memory.
        if (!inMemory(key, type)) {
            // cache in memory
            if (type == MediaType.image) {
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Bitmap bitmap;
                            // A file URL, as passed by the disk-hit paths, is read through the
                            // content resolver; any other URL is streamed and decoded.
                            if (URLUtil.isFileUrl(remoteUri.toString())) {
                                bitmap = MediaStore.Images.Media.getBitmap(LeagueApp.getAppContext().getContentResolver(), remoteUri);
                            } else {
                                InputStream is = new URL(remoteUri.toString()).openConnection().getInputStream();
                                try {
                                    bitmap = BitmapFactory.decodeStream(is);
                                } finally {
                                    is.close();
                                }
                            }
                            final Bitmap decoded = bitmap;
                            // The bitmap lands in imageMemory only when this post runs, so it is
                            // not yet visible when fetchAndCache returns; a null bitmap is stored
                            // but still counts as missing in inMemory.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                public void run() {
                                    imageMemory.put(key, decoded);
                                    imageOrder.add(key);
                                }
                            });
                        } catch (IOException e) {
                            log("failed to add asset to cache");
                        } catch (OutOfMemoryError e) {
                            // Out of memory while decoding frees disk space by evicting half the
                            // persisted videos, and this image is not cached.
                            evictHalfVideos();
                        }
                    }
                }).start();
            }
            else if (type == MediaType.video) {
                // The Uri is stored before the file exists; inMemory also requires the file, which
                // FileOutputStream creates once writing starts.
                videoMemory.put(key, localUri);
                videoOrder.add(key);
            }
            // For images the key has not been enqueued yet (the add is still posted), so this trim
            // sees the queue without it.
            trimQueue(type);
        }

        // cache to disk in bg
        if (!existsOnDisk(key, type)) {
            log("MUST SAVE TO DISK");

            Thread th = new Thread(new DiskSaveRunnable(this, localUri, remoteUri, key, type, callback));
            th.start();
        }
    }

    /**
     * Called on a worker thread; every exception and OutOfMemoryError is caught and logged, so
     * callers never see a failure.
     */
    final void downloadToDisk(String remoteUrl, String key, MediaType type) {
        try {
            URL url = new URL(remoteUrl);
            URLConnection connection = url.openConnection();
            connection.connect();
            // getContentLength returns -1 when the length is unknown, which disables both the
            // space check and the short-read check below.
            int contentLength = (int) (connection.getContentLength());

            File root = LeagueApp.getAppContext().getFilesDir();
            // When space is short, half the persisted videos are evicted, but the download
            // proceeds either way.
            if(root != null && root.getUsableSpace() < contentLength) {
                evictHalfVideos();
            }

            // Only videos are deduplicated and indexed. The key is persisted before the bytes
            // arrive; if the download fails the file is deleted, and restoreVideoIndex skips keys
            // with no file.
            if (type == MediaType.video) {
                // This early return skips the pendingDownloads.remove below, leaving the mark to
                // the download that owns it.
                if (!pendingDownloads.add(key)) {
                    return;
                }
                persistedVideoKeys.add(key);
                AppPreferences.instance.setCachedAssetKeys(persistedVideoKeys);
            }

            File file = fileFor(key, type);
            DataInputStream stream = null;
            DataOutputStream fs = null;
            long total = 0;
            try {
                // A second connection is opened for the body; the first one only supplied the
                // content length.
                stream = new DataInputStream(url.openStream());
                fs = new DataOutputStream(new FileOutputStream(file));
                byte[] buffer = new byte[8192];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    fs.write(buffer, 0, read);
                    total += read;
                }
                fs.flush();
            } catch (IOException e) {
                // The partial file is removed so that existsOnDisk and inMemory do not report it.
                file.delete();
                throw e;
            } finally {
                // The nested finally closes the output stream even if closing the input throws.
                try {
                    if (stream != null) stream.close();
                } finally {
                    if (fs != null) fs.close();
                }
            }

            // A short body is treated as a failure, e.g. a content length of 1000 with 600 bytes
            // read deletes the file, and the EOFException is logged by the catch below.
            if (contentLength >= 0 && total < contentLength) {
                file.delete();
                throw new EOFException();
            }

        } catch (Exception e) {
            log("failed to cache to disk at path");
            Timber.v("VideoCacheManager downloadFile failed with Exception: " + e.toString());
        } catch (OutOfMemoryError e) {
            log("failed to cache to disk at path");
            Timber.v("VideoCacheManager downloadFile failed with Error: " + e.toString());
        }

        // Reached after both success and caught failures, clearing the pending mark.
        pendingDownloads.remove(key);
    }

    private boolean existsOnDisk(String key, MediaType type) {
        File file = fileFor(key, type);
        return (file != null && file.exists());
    }

    /**
     * An image needs a non-null bitmap; a video needs a map entry and an existing file.
     */
    private boolean inMemory(String key, MediaType type) {
        if (type == MediaType.image && imageMemory.get(key) != null) {
            return true;
        } else if (type == MediaType.video && videoMemory.get(key) != null) {
            return fileFor(key, type).exists();
        }

        return false;
    }

    /**
     * The file is deleted for both types, but only videos are dropped from the persisted key set.
     */
    public void evict(String key, MediaType type) {
        if (type == MediaType.image) {
            imageMemory.remove(key);
        } else if (type == MediaType.video) {
            videoMemory.remove(key);
            persistedVideoKeys.remove(key);
            AppPreferences.instance.setCachedAssetKeys(persistedVideoKeys);
        }

        deleteFromDisk(key, type);
    }

    private void deleteFromDisk(String key, MediaType type) {
        if (!existsOnDisk(key, type)) {
            log("no asset to remove..");
            return;
        }

        File file = fileFor(key, type);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Persisted keys whose file still exists get a file Uri in videoMemory. Keys without a file
     * stay in persistedVideoKeys. Restored keys are not added to videoOrder, so trimQueue never
     * drops them.
     */
    private void restoreVideoIndex() {
        persistedVideoKeys = Collections.synchronizedSet(AppPreferences.instance.cachedAssetKeys());

        for (String key : persistedVideoKeys) {
            File file = fileFor(key, MediaType.video);

            Uri uri;
            if (file != null && file.exists()) {
                uri = Uri.fromFile(file);
                videoMemory.put(key, uri);
            }
        }
    }

    /**
     * At most one key is removed per call, and only from memory; its file stays on disk.
     */
    private void trimQueue(MediaType type) {
        Queue<String> order = type == MediaType.image ? imageOrder : videoOrder;

        int trimSz = type == MediaType.image ? maxImages : maxVideos;
        if (order.size() > trimSz) {
            String key = order.remove();
            log(String.format("shoud trim %s queue, oldest key is %s",type, key));
            if (type == MediaType.image) {
                imageMemory.remove(key);
            } else {
                videoMemory.remove(key);
            }
        }
    }

    private void evictHalfVideos() {
        ArrayList<String> keys = new ArrayList(persistedVideoKeys);
        // bound by the snapshot, since evict() shrinks persistedVideoKeys
        for(int i = 0; i < keys.size() / 2; i++){
            evict(keys.get(i), MediaType.video);
        }
    }

    final void log(String msg) {
        if (loggingEnabled) {
            Log.d(logTag, "vlog: " + msg);
        }
    }

    /**
     * A memory hit delivers the bitmap synchronously. A disk hit passes the file URI string to
     * onVideoReady at once and loads the bitmap with no callback. A remote miss gets its callback
     * only after the download, through DiskSaveRunnable.
     */
    public void loadImage(final String key, final MediaCallback callback) {
        final MediaType type = MediaType.image;
        if (inMemory(key, type)) {
            log("got image in mem data");
            Bitmap bitmap = imageMemory.get(key);
            callback.onImageReady(bitmap);
        } else if (existsOnDisk(key, type)) {
            log("got image in disk");
            Uri localUri = Uri.fromFile(fileFor(key, type));

            callback.onVideoReady(localUri.toString());
            // Passing the local file Uri as the source makes the decode take the file-URL branch,
            // and because the file exists no download starts.
            fetchAndCache(localUri, key, localUri, type, null);
        } else {
            log("got image from remote");
            Uri remoteUri = imageUrlFor(key);
            Uri localUri = Uri.fromFile(fileFor(key, type));
            fetchAndCache(localUri, key, remoteUri, type, callback);
        }
    }

    /**
     * Same lookup order as loadImage, but every hit and the eventual remote delivery go through
     * onVideoReady with a URI string.
     */
    public void loadVideo(final String key, final MediaCallback callback) {
        final MediaType type = MediaType.video;
        if (inMemory(key, type)) {
            log("got video in mem data");
            Uri cachedUri = videoMemory.get(key);
            callback.onVideoReady(cachedUri.toString());

        } else if (existsOnDisk(key, type)) {
            log("got video in disk");
            File disk = fileFor(key, type);
            Uri localUri = Uri.fromFile(disk);

            callback.onVideoReady(localUri.toString());
            // This only adds the key to videoMemory and videoOrder; the file exists, so no
            // download starts.
            fetchAndCache(localUri, key, localUri, type, null);
        } else {
            log("got video from remote");
            Uri remoteUri = videoUrlFor(key);
            Uri localUri = Uri.fromFile(fileFor(key, type));

            fetchAndCache(localUri, key, remoteUri, type, callback);
        }
    }
}
