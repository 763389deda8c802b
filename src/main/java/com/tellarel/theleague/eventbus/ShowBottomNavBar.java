/*
 * Carries one boolean show flag, which is set by its constructor.
 */
package com.tellarel.theleague.eventbus;

public class ShowBottomNavBar {

    public boolean show;

    public ShowBottomNavBar(boolean show) {
        this.show = show;
    }
}
