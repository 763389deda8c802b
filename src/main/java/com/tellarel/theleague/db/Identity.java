package com.tellarel.theleague.db;

/** One sign-in identity of the member (Facebook, e-mail, ...); isValid is false when it needs re-auth. */
public class Identity {
    private Boolean isValid;

    public Boolean getIsValid() {
        return isValid;
    }
}
