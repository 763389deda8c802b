/*
 * Binds the views of the chat screen layout to typed fields so callers can reach them without
 * their own lookups. A caller gets an instance from one of the inflate methods, which builds the
 * layout and hands its root to bind, or calls bind directly on a view that is already built. bind
 * looks up every required child by id in a fixed order and stops at the first one it cannot find,
 * throwing with that id's resource name. The top and bottom bars are wrapped in their own nested
 * bindings rather than exposed as plain views. Once constructed, the instance keeps these
 * references for as long as the caller holds it.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.chat.chatkit.ChatKitDisableableMessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatFragmentBinding implements ViewBinding {
  /**
   * The top-level view of the layout and the only field that is private; getRoot returns it. It is
   * the same object as coordinator.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final View messageInputDivider;

  @NonNull
  public final FragmentContainerView audioContainer;

  @NonNull
  public final ChatBottomBarBinding bottomBar;

  /**
   * Not looked up by id: bind casts the root view itself, so this and getRoot refer to one object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView hostEventForGroupHeader;

  @NonNull
  public final ImageView hostEventForGroupIcon;

  @NonNull
  public final RelativeLayout hostEventForGroupLayout;

  @NonNull
  public final TextView icebreakerContent;

  @NonNull
  public final TextView icebreakerHeader;

  @NonNull
  public final RelativeLayout icebreakerLayout;

  @NonNull
  public final ImageView icebreakerLeagueIcon;

  @NonNull
  public final ChatKitDisableableMessageInput input;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView messageTyping;

  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final View parentBottom;

  @NonNull
  public final FrameLayout photogridFragmentHolder;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ChatTopBarBinding topBar;

  @NonNull
  public final LinearLayout userInput;

  /**
   * Private, so bind is the only way to create an instance, and bind only calls this after every
   * lookup has succeeded, which is why each field can be declared non-null.
   */
  private ChatFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View messageInputDivider, @NonNull FragmentContainerView audioContainer,
      @NonNull ChatBottomBarBinding bottomBar, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView hostEventForGroupHeader, @NonNull ImageView hostEventForGroupIcon,
      @NonNull RelativeLayout hostEventForGroupLayout, @NonNull TextView icebreakerContent,
      @NonNull TextView icebreakerHeader, @NonNull RelativeLayout icebreakerLayout,
      @NonNull ImageView icebreakerLeagueIcon, @NonNull ChatKitDisableableMessageInput input,
      @NonNull LinearLayout main, @NonNull TextView messageTyping,
      @NonNull MessagesList messagesList, @NonNull View parentBottom,
      @NonNull FrameLayout photogridFragmentHolder, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ChatTopBarBinding topBar, @NonNull LinearLayout userInput) {
    this.root = rootView;
    this.messageInputDivider = messageInputDivider;
    this.audioContainer = audioContainer;
    this.bottomBar = bottomBar;
    this.coordinator = coordinator;
    this.hostEventForGroupHeader = hostEventForGroupHeader;
    this.hostEventForGroupIcon = hostEventForGroupIcon;
    this.hostEventForGroupLayout = hostEventForGroupLayout;
    this.icebreakerContent = icebreakerContent;
    this.icebreakerHeader = icebreakerHeader;
    this.icebreakerLayout = icebreakerLayout;
    this.icebreakerLeagueIcon = icebreakerLeagueIcon;
    this.input = input;
    this.main = main;
    this.messageTyping = messageTyping;
    this.messagesList = messagesList;
    this.parentBottom = parentBottom;
    this.photogridFragmentHolder = photogridFragmentHolder;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBar = topBar;
    this.userInput = userInput;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater never attaches the view itself; the parent is
    // still given so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.chat_fragment_chatkit, parent, false);
    // Attaching is done by hand after inflation, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id of the
    // lookup that failed and can be used for the error message.
    int id;
    // Each break jumps past the return to the throw below, so the first missing view ends the
    // search and later ids are not checked.
    missingId: {
      // id is assigned before each lookup; keeping that order is what makes the error name the
      // right view.
      id = R.id.MessageListMessageInputdivider;
      View messageInputDivider = ViewBindings.findChildViewById(rootView, id);
      if (messageInputDivider == null) {
        break missingId;
      }

      id = R.id.audio_container;
      FragmentContainerView audioContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioContainer == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested binding is only built after the included view is known to exist.
      ChatBottomBarBinding binding_bottomBar = ChatBottomBarBinding.bind(bottomBar);

      // The root must itself be a CoordinatorLayout; any other view type makes this cast throw
      // ClassCastException rather than the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.host_event_for_group_header;
      TextView hostEventForGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (hostEventForGroupHeader == null) {
        break missingId;
      }

      id = R.id.host_event_for_group_icon;
      ImageView hostEventForGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostEventForGroupIcon == null) {
        break missingId;
      }

      id = R.id.host_event_for_group_layout;
      RelativeLayout hostEventForGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostEventForGroupLayout == null) {
        break missingId;
      }

      id = R.id.icebreaker_content;
      TextView icebreakerContent = ViewBindings.findChildViewById(rootView, id);
      if (icebreakerContent == null) {
        break missingId;
      }

      id = R.id.icebreaker_header;
      TextView icebreakerHeader = ViewBindings.findChildViewById(rootView, id);
      if (icebreakerHeader == null) {
        break missingId;
      }

      id = R.id.icebreaker_layout;
      RelativeLayout icebreakerLayout = ViewBindings.findChildViewById(rootView, id);
      if (icebreakerLayout == null) {
        break missingId;
      }

      id = R.id.icebreaker_league_icon;
      ImageView icebreakerLeagueIcon = ViewBindings.findChildViewById(rootView, id);
      if (icebreakerLeagueIcon == null) {
        break missingId;
      }

      id = R.id.input;
      ChatKitDisableableMessageInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.message_typing;
      TextView messageTyping = ViewBindings.findChildViewById(rootView, id);
      if (messageTyping == null) {
        break missingId;
      }

      id = R.id.messagesList;
      MessagesList messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.parentBottom;
      View parentBottom = ViewBindings.findChildViewById(rootView, id);
      if (parentBottom == null) {
        break missingId;
      }

      id = R.id.photogrid_fragment_holder;
      FrameLayout photogridFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (photogridFragmentHolder == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Looked up as a plain View because only its nested binding is kept; the raw view is not
      // stored.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ChatTopBarBinding binding_topBar = ChatTopBarBinding.bind(topBar);

      id = R.id.userInput;
      LinearLayout userInput = ViewBindings.findChildViewById(rootView, id);
      if (userInput == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast again for the private root
      // field, giving root and coordinator the same value.
      return new ChatFragmentBinding((CoordinatorLayout) rootView, messageInputDivider,
          audioContainer, binding_bottomBar, coordinator, hostEventForGroupHeader,
          hostEventForGroupIcon, hostEventForGroupLayout, icebreakerContent, icebreakerHeader,
          icebreakerLayout, icebreakerLeagueIcon, input, main, messageTyping, messagesList,
          parentBottom, photogridFragmentHolder, swipeRefreshLayout, binding_topBar, userInput);
    }
    // getResourceName gives the package:type/entry form, so a missing icebreaker_header is
    // reported by its layout name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced; callers that catch it
    // can read which view was absent from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
