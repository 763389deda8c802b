package com.tellarel.theleague.network.exceptions;

/** A call the server answered with an error status the caller handles itself (406/409 linked, 418 no phone). */
public class HTTPException extends Exception {
    private final int code;

    public HTTPException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
