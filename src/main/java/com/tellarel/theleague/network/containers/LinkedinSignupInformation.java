package com.tellarel.theleague.network.containers;

/** The body of a LinkedIn login, sign-up or re-auth: the OAuth code and state, and the profile page when read. */
public class LinkedinSignupInformation {
    public String authCode;
    public String state;
    public String html;

    public LinkedinSignupInformation(String authCode, String state) {
        this.authCode = authCode;
        this.state = state;
    }

    public LinkedinSignupInformation(String authCode, String state, String html) {
        this(authCode, state);
        this.html = html;
    }
}
