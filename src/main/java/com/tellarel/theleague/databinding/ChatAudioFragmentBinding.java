/*
 * Inflates or binds the chat_audio_fragment layout and keeps typed references to its views, so
 * callers need no repeated findViewById calls or casts. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order and throws on the first one it cannot find,
 * so a binding it builds never holds a null view. The root RelativeLayout is returned by getRoot()
 * and is also stored as waveformLayout.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.visualizer.amplitude.AudioRecordView;

@SuppressWarnings("unused")
public final class ChatAudioFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button replayBtn;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final Button waveformBtn;

  @NonNull
  public final TextView waveformClose;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final RelativeLayout waveformLayout;

  @NonNull
  public final AudioRecordView waveformView;

  private ChatAudioFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button replayBtn,
      @NonNull Button sendBtn, @NonNull Button waveformBtn, @NonNull TextView waveformClose,
      @NonNull RelativeLayout waveformLayout, @NonNull AudioRecordView waveformView) {
    this.rootView = rootView;
    this.replayBtn = replayBtn;
    this.sendBtn = sendBtn;
    this.waveformBtn = waveformBtn;
    this.waveformClose = waveformClose;
    this.waveformLayout = waveformLayout;
    this.waveformView = waveformView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAudioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout attributes without a parent to build
    // LayoutParams from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // the parent while returning this layout's own root. Attaching is done on the next line. A
    // caller that passes true must also pass a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.chat_audio_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAudioFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the first required view that was not found.
    int id;
    missingId: {
      id = R.id.replay_btn;
      Button replayBtn = ViewBindings.findChildViewById(rootView, id);
      if (replayBtn == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.waveform_btn;
      Button waveformBtn = ViewBindings.findChildViewById(rootView, id);
      if (waveformBtn == null) {
        break missingId;
      }

      id = R.id.waveform_close;
      TextView waveformClose = ViewBindings.findChildViewById(rootView, id);
      if (waveformClose == null) {
        break missingId;
      }

      // Taken from the root itself, not looked up by id. This cast runs before the waveform_view
      // lookup, so a root that is not a RelativeLayout fails with ClassCastException even when
      // later views are also missing.
      RelativeLayout waveformLayout = (RelativeLayout) rootView;

      id = R.id.waveform_view;
      AudioRecordView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      // The root is cast again for rootView, so the binding has two fields pointing at the same
      // RelativeLayout.
      return new ChatAudioFragmentBinding((RelativeLayout) rootView, replayBtn, sendBtn,
          waveformBtn, waveformClose, waveformLayout, waveformView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
