/*
 * Shows the linkedin_auth_layout and nothing else; ViewPagerAdapter uses it for any position
 * outside its five known pages.
 */
package com.tellarel.theleague.activities.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tellarel.theleague.R;

/**
 * Generic Fragment that just displays Infosheet UI
 */
public class InfosheetFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.linkedin_auth_layout, container, false);
    }
}
