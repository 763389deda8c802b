/*
 * Shows the maintenance screen: the title, the message and the help line are filled from string
 * resources into the inflated layout. There is no other state or behaviour.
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
import com.tellarel.theleague.databinding.MaintenanceFragmentBinding;

/**
 * Every page of MainPagerAdapter while the backend is under maintenance.
 */
public class LockedFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MaintenanceFragmentBinding binding = MaintenanceFragmentBinding.inflate(inflater, container, false);
        binding.titleText.setText(R.string.maintenance_title);
        binding.messageText.setText(R.string.maintenance_message);
        binding.helpText.setText(R.string.maintenance_help);
        return binding.getRoot();
    }
}
