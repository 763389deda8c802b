// Stand-in for ChatKit's MessageHolders (com.github.stfalcon:chatkit): which holder and layout show each kind of message.
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.tellarel.theleague.R;

import java.util.ArrayList;
import java.util.List;

public class MessageHolders {

    /** Decides whether a message is shown by the holders registered for a content type. */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    private static final class HolderConfig {
        final Class<? extends BaseMessageViewHolder<?>> holder;
        final int layout;

        HolderConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
            this.holder = holder;
            this.layout = layout;
        }
    }

    // Slot 0 is text, slot 1 is image, slot 2+i is the i-th content type. View type = slot * 2,
    // plus 1 for an outgoing message.
    private final List<HolderConfig> configs = new ArrayList<>();
    private final List<Byte> contentTypes = new ArrayList<>();
    private final List<ContentChecker> checkers = new ArrayList<>();

    /**
     * No holder classes or layouts are filled in by default here, so an unset text or image slot
     * makes createHolder throw; ChatKit's own constructor installs default holders and layouts for
     * text and image messages.
     */
    public MessageHolders() {
        for (int i = 0; i < 4; i++) configs.add(null);
    }

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
        configs.set(0, new HolderConfig(holder, layout));
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
        configs.set(1, new HolderConfig(holder, layout));
        return this;
    }

    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
        configs.set(2, new HolderConfig(holder, layout));
        return this;
    }

    public MessageHolders setOutcomingImageConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
        configs.set(3, new HolderConfig(holder, layout));
        return this;
    }

    /**
     * A content type of 0 is accepted in this stub, whereas ChatKit rejects it with an
     * IllegalArgumentException.
     */
    public <MESSAGE extends IMessage> MessageHolders registerContentType(byte type,
            Class<? extends BaseMessageViewHolder<?>> incomingHolder, int incomingLayout,
            Class<? extends BaseMessageViewHolder<?>> outcomingHolder, int outcomingLayout,
            ContentChecker<MESSAGE> checker) {
        contentTypes.add(type);
        checkers.add(checker);
        configs.add(new HolderConfig(incomingHolder, incomingLayout));
        configs.add(new HolderConfig(outcomingHolder, outcomingLayout));
        return this;
    }

    @SuppressWarnings("unchecked")
    int getViewType(IMessage message, String senderId) {
        boolean outgoing = message.getUser() != null && senderId != null
                && senderId.equals(message.getUser().getId());
        int slot = 0;
        for (int i = 0; i < checkers.size(); i++) {
            if (checkers.get(i).hasContentFor(message, contentTypes.get(i))) {
                slot = 2 + i;
                break;
            }
        }
        if (slot == 0 && message instanceof MessageContentType.Image
                && ((MessageContentType.Image) message).getImageUrl() != null) {
            slot = 1;
        }
        // Numbering differs from ChatKit, which returns fixed type constants and negates them for
        // outgoing messages. Here, for example, an outgoing message of the first registered type
        // gets 2 * 2 + 1 = 5, which createHolder uses directly as the index into configs. Date
        // headers get no view type in this stub.
        return slot * 2 + (outgoing ? 1 : 0);
    }

    BaseMessageViewHolder<?> createHolder(ViewGroup parent, int viewType) {
        HolderConfig config = configs.get(viewType);
        if (config == null) {
            throw new IllegalStateException("No holder configured for view type " + viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false);
        try {
            return config.holder.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + config.holder.getName(), e);
        }
    }

    /** A holder of one message row; the adapter hands it the image loader and selection state. */
    public abstract static class BaseMessageViewHolder<MESSAGE> extends RecyclerView.ViewHolder {
        boolean selected;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
        }

        public boolean isSelected() {
            return selected;
        }

        public abstract void onBind(MESSAGE message);
    }

    /** An incoming row: shows the sender's avatar in userAvatar when there is one. */
    public abstract static class BaseIncomingMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected ImageView userAvatar;

        public BaseIncomingMessageViewHolder(View itemView) {
            super(itemView);
            userAvatar = itemView.findViewById(R.id.messageUserAvatar);
        }

        @Override
        public void onBind(MESSAGE message) {
            itemView.setSelected(isSelected());
            if (userAvatar != null) {
                String url = message.getUser() == null ? null : message.getUser().getAvatar();
                boolean shown = url != null && !url.isEmpty() && imageLoader != null;
                userAvatar.setVisibility(shown ? View.VISIBLE : View.GONE);
                if (shown) imageLoader.loadImage(userAvatar, url, null);
            }
        }
    }

    /** An outgoing row. */
    public abstract static class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        public BaseOutcomingMessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(MESSAGE message) {
            itemView.setSelected(isSelected());
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseIncomingMessageViewHolder<MESSAGE> {
        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (text != null) text.setText(message.getText());
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseOutcomingMessageViewHolder<MESSAGE> {
        protected TextView text;

        public OutcomingTextMessageViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (text != null) text.setText(message.getText());
        }
    }

    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends BaseIncomingMessageViewHolder<MESSAGE> {
        protected ImageView image;

        public IncomingImageMessageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) imageLoader.loadImage(image, message.getImageUrl(), null);
        }
    }
}
