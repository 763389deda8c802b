// Stand-in for Fabric's io.fabric.sdk.android.Fabric (Fabric is no longer served): registers the
// kits the app starts; nothing is sent anywhere. Only what the app calls.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static final List<Kit> kits = new ArrayList<>();

    public static synchronized Fabric with(Context context, Kit... started) {
        kits.addAll(Arrays.asList(started));
        return new Fabric();
    }
}
