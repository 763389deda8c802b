package com.tellarel.theleague.network;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Delays every request by sleepTimeMs (1000 by default) on the calling thread, then passes it on.
 */
public class BadNetworkBehaviourInterceptor implements Interceptor {
    private int sleepTimeMs = 1000;

    public BadNetworkBehaviourInterceptor() {
    }

    public BadNetworkBehaviourInterceptor(int sleepTimeMs) {
        this.sleepTimeMs = sleepTimeMs;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        try {
            //
            // slow down the request to be able to test various network conditions that can occur.
            //
            Thread.sleep(sleepTimeMs);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and the request is not sent.
            e.printStackTrace();
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted while delaying request");
        }
        okhttp3.Response response = chain.proceed(chain.request());
        return response;
    }

}
