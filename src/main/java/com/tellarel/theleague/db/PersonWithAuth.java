package com.tellarel.theleague.db;

/** A login or sign-up answer: the member and the session token. */
public class PersonWithAuth {
    public Person person;
    public String token;
}
