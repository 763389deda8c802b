package com.tellarel.theleague.network.containers;

/** The answer to an event invitation: accepted or not. */
public class RejectOrAcceptContainer {
    public boolean accept;

    public RejectOrAcceptContainer(boolean accept) {
        this.accept = accept;
    }
}
