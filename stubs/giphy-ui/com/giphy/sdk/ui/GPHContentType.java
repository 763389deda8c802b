// Stand-in for GPHContentType of the Giphy UI SDK (com.giphy.sdk:ui): the kind of content the picker shows.
package com.giphy.sdk.ui;

public enum GPHContentType {
    gif, sticker, text, emoji
}
