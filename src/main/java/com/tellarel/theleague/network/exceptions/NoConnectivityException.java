package com.tellarel.theleague.network.exceptions;

import java.io.IOException;

/** The device could not reach the server (no network, or the host name did not resolve). */
public class NoConnectivityException extends IOException {

    public NoConnectivityException() {
        super("No network connection");
    }
}
