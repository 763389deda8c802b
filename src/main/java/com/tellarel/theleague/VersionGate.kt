package com.tellarel.theleague

import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.VersionComparator

object VersionGate{

    // Java callers reach the object as VersionGate.instance
    @JvmField
    val instance: VersionGate = this

    private const val devOverride = false

    // Compares this build's version against the server's minimum supported version
    fun isVersionSupported(): Boolean {
        val globalSettings = CurrentSession.getGlobalSettings()
        var minSupportedVersion= globalSettings.minSupportedVersion;
        val result = VersionComparator.compareVersions("1.17.1411",minSupportedVersion);
        // Equal versions count as supported; only a build older than the server minimum fails the
        // check.
        return result >=0
    }

    var testFailedlinkedinHtmlProfile= false

    // The settings screen toggles the failed-LinkedIn-profile test through this name, and
    // CurrentSession reads it.
    var overrideEnabled: Boolean
        get() = testFailedlinkedinHtmlProfile
        set(value) {
            testFailedlinkedinHtmlProfile = value
        }
}
