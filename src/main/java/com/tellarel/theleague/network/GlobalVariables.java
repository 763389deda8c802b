/*
 * Lazily created shared holder for one list of profile pictures, stored by setLocalPictures and
 * read back whole or by position.
 */
package com.tellarel.theleague.network;

import com.tellarel.theleague.activities.settings.editprofile.ProfilePicture;

import java.util.ArrayList;

public class GlobalVariables {
    private static GlobalVariables singleTonGlobalVariable = null;
    private ArrayList<ProfilePicture> localPictures;

    private GlobalVariables() {
    }

    public static GlobalVariables getInstance() {
        if (singleTonGlobalVariable == null) {
            singleTonGlobalVariable = new GlobalVariables();
        }

        return singleTonGlobalVariable;
    }

    /**
     * Gives null rather than throwing when no list is set or the index is out of range, e.g. index
     * 2 on a two-item list.
     */
    public ProfilePicture getCachedPicture(int index) {
        try {
            return localPictures.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    public void setLocalPictures(ArrayList<ProfilePicture> localPictures) {
        this.localPictures = localPictures;
    }

    public ArrayList<ProfilePicture> getLocalPictures() {
        return localPictures;
    }

    /**
     * The next getInstance call creates a new instance with no list.
     */
    public static void deleteCachedGlobalVariables() {
        singleTonGlobalVariable = null;
    }
}
