package com.tellarel.theleague.network.containers;

/** The body of a Facebook login or sign-up: the access token, the app it was issued for, and which of the two. */
public class FacebookLoginInformation {
    public String token;
    public String appId;
    public Boolean isSignup;

    public FacebookLoginInformation(String token, String appId, Boolean isSignup) {
        this.token = token;
        this.appId = appId;
        this.isSignup = isSignup;
    }
}
