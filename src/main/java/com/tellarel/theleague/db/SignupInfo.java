package com.tellarel.theleague.db;

/** The e-mail sign-up form sent to the server; birthday is formatted by the caller. */
public class SignupInfo {
    public String firstName;
    public String lastName;
    public String email;
    public String password;
    public String birthday;
    public String gender;
}
