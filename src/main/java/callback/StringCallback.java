/*
 * Single-method callback that receives a non-null String.
 */
package callback;

import androidx.annotation.NonNull;

public interface StringCallback {
    void onValue(@NonNull String value);
}
