// Stands in for the Branch deep-link SDK (its served build needs unserved install-referrer libraries and resolves links on Branch's servers): the properties of a link to make.
package io.branch.referral.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkProperties {
    private final Map<String, String> parameters = new LinkedHashMap<>();

    public LinkProperties setChannel(String channel) {
        parameters.put("channel", channel);
        return this;
    }

    public LinkProperties setFeature(String feature) {
        parameters.put("feature", feature);
        return this;
    }

    public LinkProperties setCampaign(String campaign) {
        parameters.put("campaign", campaign);
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
