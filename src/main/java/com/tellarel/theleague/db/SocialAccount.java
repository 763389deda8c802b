package com.tellarel.theleague.db;

/** A linked account shown as a badge on the profile; type names the provider ("facebook", ...). */
public class SocialAccount {
    public String type;
}
