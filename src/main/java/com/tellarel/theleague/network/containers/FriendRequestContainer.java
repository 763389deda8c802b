package com.tellarel.theleague.network.containers;

/** The message sent with a friend request. */
public class FriendRequestContainer {
    public String message;

    public FriendRequestContainer(String message) {
        this.message = message;
    }
}
