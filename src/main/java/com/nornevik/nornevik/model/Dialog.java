/*
 * Carries one entry for a chat dialog list: id, photo, name and users are fixed at construction.
 * The last message and unread count can be replaced later through setters.
 */
package com.nornevik.nornevik.model;

import com.stfalcon.chatkit.commons.models.IDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat room as the dialogs list shows it: the other user(s), the last message and the number
 * of unread messages.
 */
public class Dialog implements IDialog<Message> {
    private String id;
    private String dialogPhoto;
    private String dialogName;
    private List<User> users;
    private Message lastMessage;
    private int unreadCount;

    public Dialog(String id, String dialogPhoto, String dialogName, List<User> users,
                  Message lastMessage, int unreadCount) {
        this.id = id;
        this.dialogPhoto = dialogPhoto;
        this.dialogName = dialogName;
        // A null list becomes an empty one, and since users has no setter, getUsers never returns
        // null.
        this.users = users != null ? users : new ArrayList<>();
        this.lastMessage = lastMessage;
        // Stored as given; no check keeps it at zero or above.
        this.unreadCount = unreadCount;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDialogPhoto() {
        return dialogPhoto;
    }

    @Override
    public String getDialogName() {
        return dialogName;
    }

    @Override
    public List<User> getUsers() {
        return users;
    }

    @Override
    public Message getLastMessage() {
        return lastMessage;
    }

    @Override
    public void setLastMessage(Message lastMessage) {
        // Part of IDialog, so the list can swap in a newer message without rebuilding the dialog.
        this.lastMessage = lastMessage;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
