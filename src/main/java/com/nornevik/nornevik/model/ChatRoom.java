package com.nornevik.nornevik.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A rooms/{id} document: the two member ids and, per member, when they last read or deleted it.
 */
public class ChatRoom {
    private List<String> userIds = new ArrayList<>();
    private Map<String, ChatRoomUser> users = new HashMap<>();

    public ChatRoom() {
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public Map<String, ChatRoomUser> getUsers() {
        return users;
    }

    public void setUsers(Map<String, ChatRoomUser> users) {
        this.users = users;
    }
}
