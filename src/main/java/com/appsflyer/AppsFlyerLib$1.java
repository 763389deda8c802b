/*
 * Callback that merges a result map into the attribution map it was built with, saves the merged
 * map as a JSON string under "deeplinkAttribution" and then passes it to AppsFlyerLib.access$9900.
 * On error it saves the unmerged map and forwards the message to onAttributionFailure.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

final class AppsFlyerLib$1 implements t.c {

    private Map attributionData;

    /**
     * Held weakly, so saving is skipped once the Context has been collected.
     */
    private WeakReference contextReference;

    private AppsFlyerLib lib;

    AppsFlyerLib$1(AppsFlyerLib lib, Map attributionData, WeakReference contextReference) {
        this.lib = lib;
        this.attributionData = attributionData;
        this.contextReference = contextReference;
    }

    @Override
    public final void ˊ(Map<String, String> result) {
        Set keys = result.keySet();
        Iterator iterator = keys.iterator();

        // Keys from result overwrite equal keys already present: {a:1} merged with {a:2,b:3}
        // becomes {a:2,b:3}.
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            this.attributionData.put(key, result.get(key));
        }

        this.storeAttribution(this.attributionData);
        AppsFlyerLib.access$9900(this.attributionData);
    }

    @Override
    public final void ˏ(String error) {
        // When this static field is null the error is dropped and nothing is saved.
        if (AppsFlyerLib.ॱˊ != null) {
            this.storeAttribution(this.attributionData);
            AppsFlyerLib.ॱˊ.onAttributionFailure(error);
        }

    }

    private void storeAttribution(Map<String, String> data) {
        // The context is read twice, so a collection between the two reads would pass null.
        if (this.contextReference.get() != null) {
            JSONObject json = new JSONObject(data);
            String serialized = json.toString();
            AppsFlyerLib.access$8100((Context) this.contextReference.get(), "deeplinkAttribution", serialized);
        }

    }
}
