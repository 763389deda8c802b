// Stands in for the Facebook SDK (its sign-in, Graph API and app events reach Facebook, which can't be had here): its error type.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
