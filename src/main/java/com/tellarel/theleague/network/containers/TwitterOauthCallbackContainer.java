package com.tellarel.theleague.network.containers;

/** The OAuth 1 answer of a Twitter link: token, verifier and token secret. */
public class TwitterOauthCallbackContainer {
    public String oauthToken;
    public String oauthVerifier;
    public String oauthSecret;

    public TwitterOauthCallbackContainer(String oauthToken, String oauthVerifier, String oauthSecret) {
        this.oauthToken = oauthToken;
        this.oauthVerifier = oauthVerifier;
        this.oauthSecret = oauthSecret;
    }
}
