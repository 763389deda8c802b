package com.tellarel.theleague.network.containers;

import com.google.gson.Gson;
import com.tellarel.theleague.db.Neighborhood;
import com.tellarel.theleague.db.Region;

/**
 * The server's description of a location: city, neighborhood and region. The region comes untyped;
 * parseRegion reads from it whether the app is live there.
 */
public class LocationInfoResponseContainer {
    public String city;
    public Neighborhood neighborhood;
    public Object region;
    public transient boolean isRegionLive;

    public void parseRegion(Object region) {
        Gson gson = new Gson();
        Region parsed = region == null ? null : gson.fromJson(gson.toJsonTree(region), Region.class);
        isRegionLive = parsed != null && parsed.regionLive != null && parsed.regionLive;
    }
}
