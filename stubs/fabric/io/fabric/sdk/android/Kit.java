// Stand-in for Fabric's io.fabric.sdk.android.Kit (Fabric is no longer served): the base of the
// kits handed to Fabric.with. Only what the app calls.
package io.fabric.sdk.android;

public abstract class Kit {
}
