/*
 * Gives fragments a public field holding their host activity, cast to BasicActivity once the host
 * has been created, so a host of any other type fails the cast.
 */
package com.tellarel.theleague.activities.general;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;


public class BasicFragment extends Fragment {

    public BasicActivity activityWithAlertDialog;

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);

        activityWithAlertDialog = (BasicActivity) getActivity();
    }
}
