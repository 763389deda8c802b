// Stand-in for Firebase instance ids (see FirebaseInstanceId): an install's id and push token.
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String id;
    private final String token;

    InstanceIdResult(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
