// Stands in for the Facebook SDK (its sign-in, Graph API and app events reach Facebook, which can't be had here): the result callback of a sign-in.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
