/*
 * A base fragment that keeps a reference to its host activity, typed as BaseActivity, once that
 * activity has been created.
 */
package com.tellarel.theleague.activities.general;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tellarel.theleague.BaseActivity;

public class BasicActivityFragment extends Fragment {
    public BaseActivity activity;
    @Override
    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a BasicActivity host works here, because the cast throws for any other host. The
        // field stays null until this callback runs.
        activity = (BasicActivity)getActivity();
    }
}
