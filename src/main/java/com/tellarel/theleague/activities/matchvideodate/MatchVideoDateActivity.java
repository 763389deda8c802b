/*
 * onCreate reads the call's extras and lays out either the receiving view (name, Accept and
 * Decline) or the calling view (name and End). Accepting switches to the on-call view and reaches
 * joinRoom either at once or through onRequestPermissionsResult once both media permissions are
 * granted. joinRoom fills the track and room fields and registers roomListener, which hands each
 * remote participant to watch. leaveRoom undoes those fields for both endCall and onDestroy; since
 * it nulls each field, a second call does nothing. End, Decline and back all go through endCall,
 * which sets the result before finishing.
 */
package com.tellarel.theleague.activities.matchvideodate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.getkeepsafe.relinker.MissingLibraryException;
import com.squareup.picasso.Picasso;
import com.tellarel.theleague.databinding.MatchVideoDateBinding;
import com.tellarel.theleague.db.MatchVideoDateState;
import com.tellarel.theleague.util.PermissionUtil;
import com.tellarel.theleague.util.RtcMediaConfig;
import com.twilio.video.CameraCapturer;
import com.twilio.video.ConnectOptions;
import com.twilio.video.LocalAudioTrack;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.RemoteAudioTrack;
import com.twilio.video.RemoteAudioTrackPublication;
import com.twilio.video.RemoteDataTrack;
import com.twilio.video.RemoteDataTrackPublication;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.RemoteVideoTrack;
import com.twilio.video.RemoteVideoTrackPublication;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;
import com.twilio.video.Video;

import java.util.Collections;

/**
 * The match video-date call screen. It names the other person as calling or called, lets the
 * receiver accept and either side hang up. An accepted call that came with a token (an incoming
 * call: EXTRA_VIDEO_DATE_ID names its room) publishes the camera and microphone and joins that room
 * through the video SDK with RtcMediaConfig's codecs and encoding; the other person's video shows
 * in the remote view, and End leaves the room. It always ends with RESULT_OK and the extras the
 * chat reads: declined_call, missed_call, did_expire and other_person_name.
 */
public class MatchVideoDateActivity extends AppCompatActivity {

    private static final String TAG = "MatchVideoDate";
    /**
     * Request code that onRequestPermissionsResult must see before it joins the room.
     */
    private static final int REQUEST_MEDIA_PERMISSIONS = 1;
    /**
     * Both must be granted to join; onRequestPermissionsResult expects one result for each of
     * these two entries.
     */
    private static final String[] MEDIA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public static final String EXTRA_MATCH_ID = "MATCH_ID";
    public static final String EXTRA_INITIAL_STATE = "INITIAL_STATE";
    public static final String EXTRA_OTHER_PERSON_ID = "OTHER_PERSON_ID";
    public static final String EXTRA_OTHER_PERSON_NAME = "OTHER_PERSON_NAME";
    public static final String EXTRA_OTHER_PERSON_AVATAR_URL = "OTHER_PERSON_AVATAR_URL";
    /**
     * Used as the room name when joining.
     */
    public static final String EXTRA_VIDEO_DATE_ID = "VIDEO_DATE_ID";
    /**
     * Access token for the room; without a non-empty one, accepting never joins.
     */
    public static final String EXTRA_TOKEN = "TOKEN";
    public static final String EXTRA_SHOULD_START = "SHOULD_START";

    private MatchVideoDateBinding binding;
    private String otherPersonName;
    private String videoDateId;
    private String token;
    /**
     * Null until joinRoom creates them and again after leaveRoom releases them; either can stay
     * null if the SDK's native media fails to load, and the video track also stays null without a
     * front camera.
     */
    private LocalAudioTrack localAudioTrack;
    private LocalVideoTrack localVideoTrack;
    /** What the room was joined with: the call's token and room, RtcMediaConfig's codecs and encoding, the local tracks. */
    ConnectOptions connectOptions;
    /**
     * Set as soon as connect returns, before onConnected reports, so leaveRoom can disconnect a
     * join that is still under way.
     */
    private Room room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MatchVideoDateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        otherPersonName = getIntent().getStringExtra(EXTRA_OTHER_PERSON_NAME);
        videoDateId = getIntent().getStringExtra(EXTRA_VIDEO_DATE_ID);
        token = getIntent().getStringExtra(EXTRA_TOKEN);
        MatchVideoDateState state = (MatchVideoDateState) getIntent().getSerializableExtra(EXTRA_INITIAL_STATE);
        // A missing or unknown initial state counts as calling; only Receiving shows the Accept
        // button, so on the calling side End is the only action.
        boolean receiving = state == MatchVideoDateState.Receiving;

        String avatarUrl = getIntent().getStringExtra(EXTRA_OTHER_PERSON_AVATAR_URL);
        // With no avatar URL, or an empty one, the avatar view is left as the layout has it.
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            Picasso.get().load(avatarUrl).into(binding.messageUserAvatar);
        }

        binding.videoDateCallingName.setText(otherPersonName);
        binding.videoDateReceivingName.setText(otherPersonName);
        binding.videoDateOnCallName.setText(otherPersonName);
        // Example: Receiving shows the receiving text, the Accept button and a Decline label; any
        // other state shows the calling text, no Accept and an End label. The on-call name stays
        // hidden until acceptCall.
        binding.videoDateCallingTextView.setVisibility(receiving ? View.GONE : View.VISIBLE);
        binding.videoDateReceivingTextView.setVisibility(receiving ? View.VISIBLE : View.GONE);
        binding.videoDateOnCallName.setVisibility(View.GONE);
        binding.videoDateAcceptButtonLayout.setVisibility(receiving ? View.VISIBLE : View.GONE);
        binding.videoDateAcceptButtonLabel.setText("Accept");
        binding.videoDateRejectButtonLabel.setText(receiving ? "Decline" : "End");

        // The button and its surrounding layout both answer, so a tap on either accepts or ends.
        binding.videoDateAcceptButton.setOnClickListener(v -> acceptCall());
        binding.videoDateAcceptButtonLayout.setOnClickListener(v -> acceptCall());
        binding.videoDateRejectButton.setOnClickListener(v -> endCall());
        binding.videoDateRejectButtonLayout.setOnClickListener(v -> endCall());
    }

    private void acceptCall() {
        // The screen switches to the on-call view before the token and permissions are checked, so
        // a call without a token still shows as on call until End.
        binding.videoDateReceivingTextView.setVisibility(View.GONE);
        binding.videoDateCallingTextView.setVisibility(View.GONE);
        binding.videoDateAcceptButtonLayout.setVisibility(View.GONE);
        binding.videoDateOnCallName.setVisibility(View.VISIBLE);
        binding.videoDateRejectButtonLabel.setText("End");
        // The camera and microphone are asked for first; the room is joined once they are granted.
        if (token != null && !token.isEmpty() && PermissionUtil.checkPermissions(this, MEDIA_PERMISSIONS, REQUEST_MEDIA_PERMISSIONS)) {
            joinRoom();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request can report an empty result array; fewer results than
        // the two permissions asked for, or another request code, joins nothing.
        if (requestCode != REQUEST_MEDIA_PERMISSIONS || grantResults.length < MEDIA_PERMISSIONS.length) {
            return;
        }
        // A single denial, of either camera or microphone, stops the join.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        joinRoom();
    }

    /** Publishes this member's camera and microphone and joins the video date's room with the call's token. */
    private void joinRoom() {
        try {
            // If the audio track is made and the video track then fails, the audio track is kept
            // and still published.
            localAudioTrack = LocalAudioTrack.create(this, true);
            // Without a front camera no video track is made and the member joins with audio only.
            if (CameraCapturer.isSourceAvailable(CameraCapturer.CameraSource.FRONT_CAMERA)) {
                localVideoTrack = LocalVideoTrack.create(this, true, new CameraCapturer(this, CameraCapturer.CameraSource.FRONT_CAMERA));
                // The local preview renders into its own view, apart from the remote view that
                // watch fills.
                localVideoTrack.addRenderer(binding.videoDatePreviewVideoView);
            }
        } catch (UnsatisfiedLinkError | MissingLibraryException e) {
            // Only the SDK's native media library (built for Android devices) failing to load lands
            // here: the call goes on without local tracks.
            Log.w(TAG, "Local tracks not created: the video SDK's native media did not load", e);
        }
        // Example: with both tracks made, the room gets one audio and one video track; with
        // neither, both track lists are left unset on the builder.
        ConnectOptions.Builder options = new ConnectOptions.Builder(token)
                .roomName(videoDateId)
                .preferAudioCodecs(Collections.singletonList(RtcMediaConfig.createAudioCodec(RtcMediaConfig.PREF_AUDIO_CODEC, RtcMediaConfig.PREF_AUDIO_CODEC_DEFAULT)))
                .preferVideoCodecs(Collections.singletonList(RtcMediaConfig.createVideoCodec(RtcMediaConfig.PREF_VIDEO_CODEC, RtcMediaConfig.PREF_VIDEO_CODEC_DEFAULT)))
                .encodingParameters(RtcMediaConfig.getEncodingParameters());
        if (localAudioTrack != null) {
            options.audioTracks(Collections.singletonList(localAudioTrack));
        }
        if (localVideoTrack != null) {
            options.videoTracks(Collections.singletonList(localVideoTrack));
        }
        connectOptions = options.build();
        Log.i(TAG, "Connecting to room " + videoDateId);
        try {
            // The outcome arrives later through roomListener, as onConnected or onConnectFailure.
            room = Video.connect(this, connectOptions, roomListener);
        } catch (UnsatisfiedLinkError | MissingLibraryException e) {
            // Only the SDK's native media library failing to load lands here: no room is joined and
            // the screen stays on the call until End.
            Log.w(TAG, "Room " + videoDateId + " not joined: the video SDK's native media did not load", e);
        }
    }

    /** Shows the other person's video once its track is subscribed. */
    private void watch(RemoteParticipant participant) {
        // Setting a listener replaces any earlier one on that participant; only the video
        // subscribe and unsubscribe callbacks act, the rest are empty.
        participant.setListener(new RemoteParticipant.Listener() {
            @Override public void onVideoTrackSubscribed(RemoteParticipant p, RemoteVideoTrackPublication pub, RemoteVideoTrack track) {
                // Every subscribed remote video track renders into the one remote view.
                track.addRenderer(binding.videoDateRemoteVideoView);
            }
            @Override public void onVideoTrackUnsubscribed(RemoteParticipant p, RemoteVideoTrackPublication pub, RemoteVideoTrack track) {
                // Detaches the remote view from the track that is going away.
                track.removeRenderer(binding.videoDateRemoteVideoView);
            }
            @Override public void onAudioTrackPublished(RemoteParticipant p, RemoteAudioTrackPublication pub) {}
            @Override public void onAudioTrackUnpublished(RemoteParticipant p, RemoteAudioTrackPublication pub) {}
            @Override public void onAudioTrackSubscribed(RemoteParticipant p, RemoteAudioTrackPublication pub, RemoteAudioTrack track) {}
            @Override public void onAudioTrackSubscriptionFailed(RemoteParticipant p, RemoteAudioTrackPublication pub, TwilioException e) {}
            @Override public void onAudioTrackUnsubscribed(RemoteParticipant p, RemoteAudioTrackPublication pub, RemoteAudioTrack track) {}
            @Override public void onVideoTrackPublished(RemoteParticipant p, RemoteVideoTrackPublication pub) {}
            @Override public void onVideoTrackUnpublished(RemoteParticipant p, RemoteVideoTrackPublication pub) {}
            @Override public void onVideoTrackSubscriptionFailed(RemoteParticipant p, RemoteVideoTrackPublication pub, TwilioException e) {}
            @Override public void onDataTrackPublished(RemoteParticipant p, RemoteDataTrackPublication pub) {}
            @Override public void onDataTrackUnpublished(RemoteParticipant p, RemoteDataTrackPublication pub) {}
            @Override public void onDataTrackSubscribed(RemoteParticipant p, RemoteDataTrackPublication pub, RemoteDataTrack track) {}
            @Override public void onDataTrackSubscriptionFailed(RemoteParticipant p, RemoteDataTrackPublication pub, TwilioException e) {}
            @Override public void onDataTrackUnsubscribed(RemoteParticipant p, RemoteDataTrackPublication pub, RemoteDataTrack track) {}
            @Override public void onAudioTrackEnabled(RemoteParticipant p, RemoteAudioTrackPublication pub) {}
            @Override public void onAudioTrackDisabled(RemoteParticipant p, RemoteAudioTrackPublication pub) {}
            @Override public void onVideoTrackEnabled(RemoteParticipant p, RemoteVideoTrackPublication pub) {}
            @Override public void onVideoTrackDisabled(RemoteParticipant p, RemoteVideoTrackPublication pub) {}
        });
    }

    /**
     * Created with the activity, before onCreate; its callbacks use binding, which onCreate sets
     * before any join can start.
     */
    private final Room.Listener roomListener = new Room.Listener() {
        @Override public void onConnected(Room room) {
            // Audio routing is applied only after a successful join, never on a failed one.
            RtcMediaConfig.routeAudio((AudioManager) getSystemService(AUDIO_SERVICE));
            // Participants already in the room at join time are watched here; later ones arrive
            // through onParticipantConnected.
            for (RemoteParticipant participant : room.getRemoteParticipants()) {
                watch(participant);
            }
        }
        @Override public void onConnectFailure(Room room, TwilioException e) {
            // A failed join is only logged; the screen stays on the call until End or back.
            Log.w(TAG, "Room " + videoDateId + " not joined", e);
        }
        @Override public void onParticipantConnected(Room room, RemoteParticipant participant) {
            watch(participant);
        }
        @Override public void onReconnecting(Room room, TwilioException e) {}
        @Override public void onReconnected(Room room) {}
        @Override public void onDisconnected(Room room, TwilioException e) {}
        @Override public void onParticipantDisconnected(Room room, RemoteParticipant participant) {}
        @Override public void onRecordingStarted(Room room) {}
        @Override public void onRecordingStopped(Room room) {}
    };

    /** Leaves the room, if joined, and stops the camera and microphone. */
    private void leaveRoom() {
        // The room is left before the tracks it published are released.
        if (room != null) {
            room.disconnect();
            room = null;
        }
        if (localVideoTrack != null) {
            localVideoTrack.release();
            localVideoTrack = null;
        }
        if (localAudioTrack != null) {
            localAudioTrack.release();
            localAudioTrack = null;
        }
    }

    /** No answer comes from the other side here, so the call never counts as declined or missed by them. */
    private void endCall() {
        leaveRoom();
        Intent data = new Intent();
        // These three flags are always false, and the name is whatever extra came in, possibly
        // null.
        data.putExtra("declined_call", false);
        data.putExtra("missed_call", false);
        data.putExtra("did_expire", false);
        data.putExtra("other_person_name", otherPersonName);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back ends the call like End, so the result is set on this path too.
        endCall();
    }

    @Override
    protected void onDestroy() {
        // Covers a screen destroyed without endCall; after endCall the fields are already null and
        // this does nothing.
        leaveRoom();
        super.onDestroy();
    }
}
