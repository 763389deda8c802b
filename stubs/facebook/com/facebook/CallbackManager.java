// Stands in for the Facebook SDK (its sign-in, Graph API and app events reach Facebook, which can't be had here): hands activity results to the sign-in callback.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
