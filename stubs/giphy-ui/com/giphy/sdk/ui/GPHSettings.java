// Stand-in for GPHSettings of the Giphy UI SDK (com.giphy.sdk:ui): the picker's settings.
package com.giphy.sdk.ui;

public class GPHSettings {
}
