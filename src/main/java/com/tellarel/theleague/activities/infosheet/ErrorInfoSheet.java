/*
 * Shows an account error screen whose one button opens a support email request through
 * AppHelper.emailSupportRequest, on the base info-sheet layout with no bullets.
 */
package com.tellarel.theleague.activities.infosheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tellarel.theleague.util.AppHelper;

public class ErrorInfoSheet extends InfoSheetFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        title.setText("ACCOUNT ERROR");
        subtitle.setText("We have encountered a internal problem with your account, please contact support.");
        // Blanked but left visible; no bullets are added, so the list stays empty.
        subaction.setText("");
        action.setText("Support");

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.emailSupportRequest(getActivity());
            }
        });

        return view;
    }

}
