// Stands in for the Branch deep-link SDK (its served build needs unserved install-referrer libraries and resolves links on Branch's servers): a shared item's link is made here as a long link from its properties instead of a short link from Branch's service.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.Map;

public class BranchUniversalObject {
    public enum CONTENT_INDEX_MODE { PUBLIC, PRIVATE }

    private String canonicalUrl;
    private String title;
    private String description;

    public BranchUniversalObject setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) {
        return this;
    }

    public BranchUniversalObject setLocalIndexMode(CONTENT_INDEX_MODE mode) {
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties properties, Branch.BranchLinkCreateListener callback) {
        if (canonicalUrl == null) {
            callback.onLinkCreate(null, new BranchError("No canonical URL"));
            return;
        }
        Uri.Builder link = Uri.parse(canonicalUrl).buildUpon();
        for (Map.Entry<String, String> p : properties.getParameters().entrySet()) {
            link.appendQueryParameter(p.getKey(), p.getValue());
        }
        if (title != null) {
            link.appendQueryParameter("$og_title", title);
        }
        if (description != null) {
            link.appendQueryParameter("$og_description", description);
        }
        callback.onLinkCreate(link.build().toString(), null);
    }
}
