/*
 * Holds two mutable Date values, deletedAt and lastReadAt; the getters and setters store and
 * return the same Date references, with no copying or null checks.
 */
package com.nornevik.nornevik.model;

import java.util.Date;

public class ChatRoomUser {
    private Date deletedAt;
    private Date lastReadAt;

    public Date getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    public Date getLastReadAt() {
        return lastReadAt;
    }

    public void setLastReadAt(Date lastReadAt) {
        this.lastReadAt = lastReadAt;
    }
}
