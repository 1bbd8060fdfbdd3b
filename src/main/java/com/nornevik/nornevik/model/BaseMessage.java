/*
 * Holds one message for the chat list: the constructors fix id, user, text, time and action, and
 * the image, voice, reply, original text and loading flag are set afterwards through setters.
 * getType returns the action, getImageUrl reads through the nested Image and getSender through the
 * User, each giving null when that part is absent. Image and Voice hold values fixed at
 * construction.
 */
package com.nornevik.nornevik.model;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;

/**
 * A message as the chat lists show it. The action ("text", "image" or "voice") is its type; an
 * image message carries an Image, a voice message a Voice.
 */
public class BaseMessage implements IMessage, MessageContentType.Image {

    private String id;
    private String text;
    /**
     * Kept apart from text, so setText leaves it unchanged.
     */
    private String originalText;
    private Date createdAt;
    private User user;
    private String action;
    private Image image;
    private Voice voice;
    private Reply reply;
    /**
     * False until setImageLoading is called.
     */
    private boolean imageLoading;

    public BaseMessage(String id, User user, String text, String action) {
        // The creation time is the moment this object is built, not a stored timestamp.
        this(id, user, text, new Date(), action);
    }

    public BaseMessage(String id, User user, String text, Date date, String action) {
        this.id = id;
        this.text = text;
        this.user = user;
        // The Date is kept as passed, not copied, so changing that Date later changes this
        // message's time.
        this.createdAt = date;
        this.action = action;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public String getType() {
        return action;
    }

    /** The name shown for the sender. */
    public String getSender() {
        // A message without a user yields null rather than throwing.
        return user != null ? user.getName() : null;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public Voice getVoice() {
        return voice;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    public String getImageUrl() {
        // The nested class's private url is readable here directly; no attached image means no
        // url.
        return image == null ? null : image.url;
    }

    public boolean isImageLoading() {
        return imageLoading;
    }

    /** Kotlin's `imageLoading` spelling of the same flag. */
    public boolean getImageLoading() {
        return imageLoading;
    }

    public void setImageLoading(boolean imageLoading) {
        this.imageLoading = imageLoading;
    }

    public static class Image {

        private String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Voice {

        private String url;
        private int duration;

        public Voice(String url, int duration) {
            this.url = url;
            this.duration = duration;
        }

        public String getUrl() {
            return url;
        }

        public int getDuration() {
            return duration;
        }
    }
}
