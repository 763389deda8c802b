package com.tellarel.theleague.activities.speeddate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tellarel.theleague.activities.main.TabSelectionListener;
import com.tellarel.theleague.databinding.VideoActivityBinding;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.GlobalSettings;
import com.tellarel.theleague.util.SpeedDateSettings;

/**
 * The video-date page of MainPagerAdapter (position 3, tab_profile): the live speed dates of the week. It tells whether the member attends this
 * week and lets them get in line through the first-time explainer (InfoDialog). The dates
 * themselves are video calls, which need a device; none is started here.
 */
public class VideoDateFragment extends Fragment implements TabSelectionListener {

    private static boolean dateInProgress = false;

    /** The fragment on screen, refreshed when the static state changes. */
    @Nullable
    private static VideoDateFragment shown;

    private VideoActivityBinding binding;

    public static boolean isDateInProgress() {
        return dateInProgress;
    }

    /**
     * Ends the date in progress, if any. optedIn is true when the member has just got in line (the
     * explainer's confirm), which marks them as attending this week.
     */
    public static void endDateFromStatic(boolean optedIn) {
        dateInProgress = false;
        if (optedIn) {
            setAttendingThisWeek(true);
        } else if (shown != null) {
            shown.refresh();
        }
    }

    public static void setAttendingThisWeek(boolean attending) {
        SpeedDateSettings.INSTANCE.setLeagueLiveHerebyCommit(attending);
        if (shown != null) {
            shown.refresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = VideoActivityBinding.inflate(inflater, container, false);
        binding.videoDateMainButton.setOnClickListener(v ->
                new InfoDialog(getActivity(), SpeedDateSettings.INSTANCE.getLeagueLiveHerebyCommit()).show());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        shown = this;
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shown == this) {
            shown = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void refresh() {
        if (binding == null) {
            return;
        }
        GlobalSettings settings = CurrentSession.getGlobalSettings();
        boolean attending = SpeedDateSettings.INSTANCE.getLeagueLiveHerebyCommit();
        if (settings != null) {
            binding.leagueLiveTitle.setText(settings.speedDatePromptTitle1);
            binding.leagueLiveSubtitle.setText(settings.speedDatePromptMessage1);
            binding.videoDateMainButton.setText(attending ? "OK" : settings.speedDatePromptTitle3);
        }
        binding.leagueLiveSubheader.setText(attending ? "You are attending this week" : "Get in line to connect this week");
    }

    /**
     * MainActivity asks this page before leaving it; nothing here holds the member on the tab.
     */
    @Override
    public boolean shouldSelectTab(int tabIndex) {
        return true;
    }
}
