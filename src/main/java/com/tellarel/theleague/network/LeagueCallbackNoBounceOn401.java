package com.tellarel.theleague.network;

import android.app.Activity;

/**
 * LeagueCallback that does not log the user out on a 401 response.
 * @param <T>
 */
public abstract class LeagueCallbackNoBounceOn401<T> extends LeagueCallback<T> {

    public LeagueCallbackNoBounceOn401() {
        super();
        // This is set after super() so it overrides the default of true.
        this.bounceOn401 = false;
    }

    public LeagueCallbackNoBounceOn401(Activity activity) {
        super(activity);
        this.bounceOn401 = false;
    }

    public LeagueCallbackNoBounceOn401(final Activity activity, final String defaultProgressMessage) {
        super(activity, defaultProgressMessage);
        this.bounceOn401 = false;
    }
}
