/*
 * Shows the forced-update screen: an HTML string resource rendered in a WebView, with no other
 * state or logic.
 */
package com.tellarel.theleague.activities.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tellarel.theleague.R;
import com.tellarel.theleague.databinding.ForcedUpdateFragmentBinding;

/**
 * Every page of MainPagerAdapter when this app version is below the server's minimum.
 */
public class LegacyHomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ForcedUpdateFragmentBinding binding = ForcedUpdateFragmentBinding.inflate(inflater, container, false);
        // loadData takes the markup itself rather than a URL. The MIME type and encoding tell the
        // WebView how to read the resource string.
        binding.forceUpdateWebView.loadData(getString(R.string.forced_update_page), "text/html", "UTF-8");
        return binding.getRoot();
    }
}
