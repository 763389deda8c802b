// Stands in for DBFlow's FlowConfig: what FlowManager.init needs, the application context.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Keeps only the context; the library's builder also takes database configs and extra database
 * holders.
 */
public class FlowConfig {
    private final Context context;

    FlowConfig(Builder builder) {
        this.context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
