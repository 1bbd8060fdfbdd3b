/*
 * Extends BaseMessage with a map of translations whose keys and values are both Strings.
 * Construction and image handling pass straight through to BaseMessage.
 */
package com.nornevik.nornevik.model;

import java.util.Date;
import java.util.Map;

public class Message extends BaseMessage {

    /**
     * Null until setTranslations is called; the setter keeps the caller's map itself.
     */
    private Map<String, String> translations;


    public Map<String, String> getTranslations() {
        return translations;
    }

    public void setTranslations(Map<String, String> translations) {
        this.translations = translations;
    }

    public Message(String id, User user, String text, String action) {
        super(id, user, text, action);
    }

    public Message(String id, User user, String text, Date date, String action) {
        super(id, user, text, date, action);
    }


    /**
     * Both overrides only delegate, so image behaviour is whatever BaseMessage defines.
     */
    @Override
    public void setImage(Image image) {
        super.setImage(image);
    }

    @Override
    public String getImageUrl() {
        return super.getImageUrl();
    }
}
