/*
 * Registers a callback that later receives a Result through the single-method ResultCallback.
 */
package async.callback;

import androidx.annotation.NonNull;

import annotations.CallbackMethod;

public interface AsyncListener<T> {
    void setCallback(@NonNull AsyncListener.ResultCallback<T> callback);

    interface ResultCallback<T> {
        @CallbackMethod
        void onResult(Result<T> result);
    }
}
