// Stands in for the Facebook SDK (its sign-in, Graph API and app events reach Facebook, which can't be had here): the Graph API request methods.
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
