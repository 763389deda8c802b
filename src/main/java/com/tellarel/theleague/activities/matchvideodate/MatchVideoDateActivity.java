package com.tellarel.theleague.activities.matchvideodate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.tellarel.theleague.databinding.MatchVideoDateBinding;
import com.tellarel.theleague.db.MatchVideoDateState;

/**
 * Plain stand-in for the match video-date call screen: a video call needs a device and the video
 * service, so no media is sent or shown. It names the other person as calling or called, lets the
 * receiver accept (the call then shows as on), and lets either side hang up. It always
 * ends with RESULT_OK and the extras the chat reads: declined_call, missed_call, did_expire and
 * other_person_name.
 */
public class MatchVideoDateActivity extends AppCompatActivity {

    public static final String EXTRA_MATCH_ID = "MATCH_ID";
    public static final String EXTRA_INITIAL_STATE = "INITIAL_STATE";
    public static final String EXTRA_OTHER_PERSON_ID = "OTHER_PERSON_ID";
    public static final String EXTRA_OTHER_PERSON_NAME = "OTHER_PERSON_NAME";
    public static final String EXTRA_OTHER_PERSON_AVATAR_URL = "OTHER_PERSON_AVATAR_URL";
    public static final String EXTRA_VIDEO_DATE_ID = "VIDEO_DATE_ID";
    public static final String EXTRA_TOKEN = "TOKEN";
    public static final String EXTRA_SHOULD_START = "SHOULD_START";

    private MatchVideoDateBinding binding;
    private String otherPersonName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MatchVideoDateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        otherPersonName = getIntent().getStringExtra(EXTRA_OTHER_PERSON_NAME);
        MatchVideoDateState state = (MatchVideoDateState) getIntent().getSerializableExtra(EXTRA_INITIAL_STATE);
        boolean receiving = state == MatchVideoDateState.Receiving;

        String avatarUrl = getIntent().getStringExtra(EXTRA_OTHER_PERSON_AVATAR_URL);
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            Picasso.get().load(avatarUrl).into(binding.messageUserAvatar);
        }

        binding.videoDateCallingName.setText(otherPersonName);
        binding.videoDateReceivingName.setText(otherPersonName);
        binding.videoDateOnCallName.setText(otherPersonName);
        binding.videoDateCallingTextView.setVisibility(receiving ? View.GONE : View.VISIBLE);
        binding.videoDateReceivingTextView.setVisibility(receiving ? View.VISIBLE : View.GONE);
        binding.videoDateOnCallName.setVisibility(View.GONE);
        binding.videoDateAcceptButtonLayout.setVisibility(receiving ? View.VISIBLE : View.GONE);
        binding.videoDateAcceptButtonLabel.setText("Accept");
        binding.videoDateRejectButtonLabel.setText(receiving ? "Decline" : "End");

        binding.videoDateAcceptButton.setOnClickListener(v -> acceptCall());
        binding.videoDateAcceptButtonLayout.setOnClickListener(v -> acceptCall());
        binding.videoDateRejectButton.setOnClickListener(v -> endCall());
        binding.videoDateRejectButtonLayout.setOnClickListener(v -> endCall());
    }

    private void acceptCall() {
        binding.videoDateReceivingTextView.setVisibility(View.GONE);
        binding.videoDateCallingTextView.setVisibility(View.GONE);
        binding.videoDateAcceptButtonLayout.setVisibility(View.GONE);
        binding.videoDateOnCallName.setVisibility(View.VISIBLE);
        binding.videoDateRejectButtonLabel.setText("End");
    }

    /** No answer comes from the other side here, so the call never counts as declined or missed by them. */
    private void endCall() {
        Intent data = new Intent();
        data.putExtra("declined_call", false);
        data.putExtra("missed_call", false);
        data.putExtra("did_expire", false);
        data.putExtra("other_person_name", otherPersonName);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        endCall();
    }
}
