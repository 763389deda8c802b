/*
 * Has no data members; receivers can tell it apart only by type.
 */
package com.tellarel.theleague.eventbus;

public class ErrorAcceptingMatch {
    public ErrorAcceptingMatch() {
    }

}
