/*
 * Maps one club message through the no-arg constructor and bean accessors, with the three-argument
 * constructor setting sender, kind and content. It has no receiver or delete flags, and each
 * translation is a Translation object rather than a plain string.
 */
package com.nornevik.nornevik.model;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;
import java.util.Map;

/**
 * A clubs/{id}/messages document. Translations are keyed by language code and remember which
 * users asked for them.
 */
public class ClubMessage {
    private String sender;
    private String kind;
    private String content;
    private Date createdAt;
    private Reply reply;
    /**
     * An Integer, so a message without a duration keeps null instead of 0.
     */
    private Integer duration;
    /**
     * Null until set or read from a document that has it.
     */
    private Map<String, Translation> translations;

    public ClubMessage() {
    }

    public ClubMessage(String sender, String kind, String content) {
        this.sender = sender;
        this.kind = kind;
        this.content = content;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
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
     * A null createdAt at write time is replaced by the server's time.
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

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Map<String, Translation> getTranslations() {
        return translations;
    }

    public void setTranslations(Map<String, Translation> translations) {
        this.translations = translations;
    }
}
