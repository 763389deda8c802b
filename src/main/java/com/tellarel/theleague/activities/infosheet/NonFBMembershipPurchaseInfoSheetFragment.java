/*
 * Shows the sheet for users without FB verification. It fills the title, subtitle, note and three
 * bullets into views that super.onCreateView creates in InfoSheetFragment. The action button gets
 * a label and listener only when purchasing is enabled. It then opens InterstitialWebViewActivity
 * with the "membership" tag and a presenter chosen from the onboarding-single preference, the same
 * pair LinkedinAuthInfoSheetFragment uses for non-members.
 */
package com.tellarel.theleague.activities.infosheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.util.SharedPrefUtil;
import com.tellarel.theleague.util.TransitionHelper;

public class NonFBMembershipPurchaseInfoSheetFragment extends InfoSheetFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        title.setText("FB Verification Required for Free Access");
        subaction.setText("This is placeholder text, we require content to go here.");

        subtitle.setText("Do you want to see your boss on a dating app? Yeah, we didn’t think so.");
        addBullet(getActivity().getResources().getDrawable(R.drawable.privacy2), "Something something something something");
        addBullet(getActivity().getResources().getDrawable(R.drawable.workplace2), "Something something something something");
        addBullet(getActivity().getResources().getDrawable(R.drawable.importbio2), "Something something something something");

        // With purchasing disabled this class sets neither text nor a click handler on the action
        // button.
        if(LeagueApp.isPurchasingEnabled()) {
            action.setText("Purchase Membership");
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), InterstitialWebViewActivity.class);
                    // Single users get the "linkedin" presenter and all others
                    // "linkedin-notsingle".
                    String presenterName = SharedPrefUtil.INSTANCE.getOnboardingSingle() ? "linkedin" : "linkedin-notsingle";
                    intent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, presenterName);
                    intent.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, "membership");
                    TransitionHelper.startActivityWithSlideInAnimation(getActivity(), intent);
                }
            });
        }

        return view;
    }
}
