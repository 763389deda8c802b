package com.tellarel.theleague.network.containers;

/** The Instagram access token sent to link the account. */
public class InstagramAccessToken {
    public String access_token;
}
