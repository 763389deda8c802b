/*
 * An OkHttp interceptor that passes each request down the chain unchanged. It turns a failed host
 * lookup into NoConnectivityException and rethrows every other IOException as is, so callers see
 * that one type in place of UnknownHostException.
 */
package com.tellarel.theleague.network;

import com.tellarel.theleague.network.exceptions.NoConnectivityException;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request request = chain.request();
            return chain.proceed(request);
        } catch (IOException e) {
            // UnknownHostException is a subclass of IOException, so it lands in this catch and
            // needs the instanceof check.
            if (e instanceof UnknownHostException) {
                throw new NoConnectivityException();
            } else {
                throw e;
            }
        }
    }
}
