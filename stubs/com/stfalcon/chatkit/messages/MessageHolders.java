// Stand-in for ChatKit (com.stfalcon.chatkit), not served: only the members this app calls.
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
import com.stfalcon.chatkit.utils.DateFormatter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Which holder class and layout draws which message: incoming/outcoming text, image, and the
 * content types registered with a {@link ContentChecker}. A message is outcoming when its user id
 * equals the adapter's sender id.
 */
public class MessageHolders {
    static final short VIEW_TYPE_TEXT_MESSAGE = 131;
    static final short VIEW_TYPE_IMAGE_MESSAGE = 132;

    private HolderConfig incomingTextConfig;
    private HolderConfig outcomingTextConfig;
    private HolderConfig incomingImageConfig;
    private HolderConfig outcomingImageConfig;
    private final List<ContentTypeConfig> customContentTypes = new ArrayList<>();
    private ContentChecker contentChecker;

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout) {
        return setIncomingTextConfig(holder, layout, null);
    }

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout, Object payload) {
        incomingTextConfig = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout) {
        return setOutcomingTextConfig(holder, layout, null);
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout, Object payload) {
        outcomingTextConfig = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout, Object payload) {
        incomingImageConfig = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingImageConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout, Object payload) {
        outcomingImageConfig = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders registerContentType(byte type,
                                              Class<? extends BaseMessageViewHolder<?>> incomingHolder, Object incomingPayload, int incomingLayout,
                                              Class<? extends BaseMessageViewHolder<?>> outcomingHolder, Object outcomingPayload, int outcomingLayout,
                                              ContentChecker contentChecker) {
        if (type == 0) throw new IllegalArgumentException("content type must be greater or less than '0'!");
        customContentTypes.add(new ContentTypeConfig(type,
                new HolderConfig(incomingHolder, incomingLayout, incomingPayload),
                new HolderConfig(outcomingHolder, outcomingLayout, outcomingPayload)));
        this.contentChecker = contentChecker;
        return this;
    }

    @SuppressWarnings("unchecked")
    int getViewType(Object item, String senderId) {
        // Every item is cast to IMessage, whereas ChatKit also accepts Date items here and draws
        // them as date headers, a view type this stub does not have.
        IMessage message = (IMessage) item;
        boolean isOutcoming = message.getUser() != null && message.getUser().getId() != null
                && message.getUser().getId().equals(senderId);
        short viewType = VIEW_TYPE_TEXT_MESSAGE;
        boolean custom = false;
        // Registered content types are tried before the image check and for every message, and a
        // null checker counts as no match; ChatKit tests for an image url first, asks the checker
        // only for messages that implement MessageContentType, and throws when the checker is
        // null.
        for (ContentTypeConfig config : customContentTypes) {
            if (contentChecker != null && contentChecker.hasContentFor(message, config.type)) {
                viewType = config.type;
                custom = true;
                break;
            }
        }
        if (!custom && message instanceof MessageContentType.Image
                && ((MessageContentType.Image) message).getImageUrl() != null) {
            viewType = VIEW_TYPE_IMAGE_MESSAGE;
        }
        return isOutcoming ? -viewType : viewType;
    }

    ViewHolder<?> getHolder(ViewGroup parent, int viewType) {
        HolderConfig config = null;
        switch (viewType) {
            case VIEW_TYPE_TEXT_MESSAGE: config = incomingTextConfig; break;
            case -VIEW_TYPE_TEXT_MESSAGE: config = outcomingTextConfig; break;
            case VIEW_TYPE_IMAGE_MESSAGE: config = incomingImageConfig; break;
            case -VIEW_TYPE_IMAGE_MESSAGE: config = outcomingImageConfig; break;
            default:
                for (ContentTypeConfig c : customContentTypes) {
                    if (Math.abs(c.type) == Math.abs(viewType)) {
                        config = viewType > 0 ? c.incomingConfig : c.outcomingConfig;
                        break;
                    }
                }
        }
        if (config == null) throw new IllegalStateException("No holder configured for view type " + viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false);
        try {
            // Only a (View, Object) constructor is looked up, so a holder class that has just a
            // (View) constructor fails with UnsupportedOperationException; ChatKit falls back to
            // the (View) constructor.
            Constructor<? extends ViewHolder> constructor = config.holder.getDeclaredConstructor(View.class, Object.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view, config.payload);
        } catch (Exception e) {
            throw new UnsupportedOperationException("Somehow we couldn't create the ViewHolder for message", e);
        }
    }

    @SuppressWarnings("unchecked")
    void bind(ViewHolder holder, Object item, ImageLoader imageLoader,
              View.OnClickListener onClick, View.OnLongClickListener onLongClick,
              android.util.SparseArray<View.OnClickListener> viewClickListeners) {
        // Only the image loader is copied onto the holder, while ChatKit's bind also sets
        // isSelected from the adapter's selection state; nothing in these stubs assigns it, so
        // isSelected stays false and bubbles and overlays never draw as selected.
        if (holder instanceof BaseMessageViewHolder) ((BaseMessageViewHolder<?>) holder).imageLoader = imageLoader;
        holder.itemView.setOnClickListener(onClick);
        holder.itemView.setOnLongClickListener(onLongClick);
        for (int i = 0; i < viewClickListeners.size(); i++) {
            View view = holder.itemView.findViewById(viewClickListeners.keyAt(i));
            if (view != null) view.setOnClickListener(viewClickListeners.valueAt(i));
        }
        holder.onBind(item);
    }

    /** Says whether a message holds the registered content type. */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    private static class HolderConfig {
        final Class<? extends ViewHolder> holder;
        final int layout;
        final Object payload;

        HolderConfig(Class<? extends ViewHolder> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }
    }

    private static class ContentTypeConfig {
        final byte type;
        final HolderConfig incomingConfig;
        final HolderConfig outcomingConfig;

        ContentTypeConfig(byte type, HolderConfig incomingConfig, HolderConfig outcomingConfig) {
            this.type = type;
            this.incomingConfig = incomingConfig;
            this.outcomingConfig = outcomingConfig;
        }
    }

    /** Finds a child by its id name in the app's resources (the app's layouts carry ChatKit's id names). */
    static <T extends View> T find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return id == 0 ? null : root.<T>findViewById(id);
    }

    public static abstract class ViewHolder<DATA> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBind(DATA data);
    }

    public static abstract class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {
        boolean isSelected;
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /** What the text holders of both sides show. */
        void bindText(ViewGroup bubble, TextView text, MESSAGE message) {
            if (bubble != null) bubble.setSelected(isSelected());
            if (text != null) text.setText(message.getText());
        }

        /** What the image holders of both sides show. */
        void bindImage(ImageView image, View imageOverlay, String url, Object loaderPayload) {
            if (image != null && imageLoader != null) imageLoader.loadImage(image, url, loaderPayload);
            if (imageOverlay != null) imageOverlay.setSelected(isSelected());
        }
    }

    public static abstract class BaseIncomingMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected TextView time;
        protected ImageView userAvatar;

        public BaseIncomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = find(itemView, "messageTime");
            userAvatar = find(itemView, "messageUserAvatar");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null) time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
            if (userAvatar != null) {
                String avatar = message.getUser() != null ? message.getUser().getAvatar() : null;
                boolean exists = imageLoader != null && avatar != null && !avatar.isEmpty();
                userAvatar.setVisibility(exists ? View.VISIBLE : View.GONE);
                if (exists) imageLoader.loadImage(userAvatar, avatar, null);
            }
        }
    }

    public static abstract class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected TextView time;

        public BaseOutcomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = find(itemView, "messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null) time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseIncomingMessageViewHolder<MESSAGE> {
        protected ViewGroup bubble;
        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = find(itemView, "bubble");
            text = find(itemView, "messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            bindText(bubble, text, message);
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseOutcomingMessageViewHolder<MESSAGE> {
        protected ViewGroup bubble;
        protected TextView text;

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = find(itemView, "bubble");
            text = find(itemView, "messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            bindText(bubble, text, message);
        }
    }

    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends BaseIncomingMessageViewHolder<MESSAGE> {
        protected ImageView image;
        protected View imageOverlay;

        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = find(itemView, "image");
            imageOverlay = find(itemView, "imageOverlay");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            bindImage(image, imageOverlay, message.getImageUrl(), getPayloadForImageLoader(message));
        }

        protected Object getPayloadForImageLoader(MESSAGE message) {
            return null;
        }
    }

    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends BaseOutcomingMessageViewHolder<MESSAGE> {
        protected ImageView image;
        protected View imageOverlay;

        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = find(itemView, "image");
            imageOverlay = find(itemView, "imageOverlay");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            bindImage(image, imageOverlay, message.getImageUrl(), getPayloadForImageLoader(message));
        }

        protected Object getPayloadForImageLoader(MESSAGE message) {
            return null;
        }
    }
}
