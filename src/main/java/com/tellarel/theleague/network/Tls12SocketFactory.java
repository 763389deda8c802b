package com.tellarel.theleague.network;

import okhttp3.OkHttpClient;

/**
 * TLS 1.2 setup for OkHttp clients. Android enables TLS 1.2 by default from Lollipop (API 21) on,
 * and the app runs on no earlier release, so the builder is returned as it is.
 */
public class Tls12SocketFactory {

    public static OkHttpClient.Builder enableOkHttpClientTls12OnPreLollipop(OkHttpClient.Builder client) {
        return client;
    }
}
