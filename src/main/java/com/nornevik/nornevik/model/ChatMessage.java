/*
 * Maps one chat message to and from Firestore through the no-arg constructor and bean accessors.
 * The four-argument constructor fills sender, receiver, kind and content and leaves the rest at
 * their defaults. The two delete flags are stored separately, one per side, and translations holds
 * one plain string per key.
 */
package com.nornevik.nornevik.model;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;
import java.util.Map;

/**
 * A rooms/{id}/messages document; the whole object is also written as the room's lastMessage.
 */
public class ChatMessage {
    private String sender;
    private String receiver;
    private String kind;
    private String content;
    private Date createdAt;
    private Reply reply;
    /**
     * A primitive, so an unset duration reads 0, unlike the nullable Integer in ClubMessage.
     */
    private int duration;
    /**
     * Null until set; no empty map is created.
     */
    private Map<String, String> translations;
    /**
     * Both delete flags start false.
     */
    private boolean deletedBySender;
    private boolean deletedByReceiver;

    /**
     * Needed by Firestore to build the object before it sets each field.
     */
    public ChatMessage() {
    }

    public ChatMessage(String sender, String receiver, String kind, String content) {
        this.sender = sender;
        this.receiver = receiver;
        this.kind = kind;
        this.content = content;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * If createdAt is still null when the object is written, Firestore fills in the server's time;
     * a value already set is written as it is.
     */
    @ServerTimestamp
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Map<String, String> getTranslations() {
        return translations;
    }

    public void setTranslations(Map<String, String> translations) {
        this.translations = translations;
    }

    public boolean isDeletedBySender() {
        return deletedBySender;
    }

    public void setDeletedBySender(boolean deletedBySender) {
        this.deletedBySender = deletedBySender;
    }

    public boolean isDeletedByReceiver() {
        return deletedByReceiver;
    }

    public void setDeletedByReceiver(boolean deletedByReceiver) {
        this.deletedByReceiver = deletedByReceiver;
    }
}
