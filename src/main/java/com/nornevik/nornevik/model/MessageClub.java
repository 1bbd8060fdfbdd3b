/*
 * A BaseMessage subtype like Message, except that its translations map holds a Translation object
 * for each String key. Constructors and the image overrides only delegate to BaseMessage.
 */
package com.nornevik.nornevik.model;

import java.util.Date;
import java.util.Map;

public class MessageClub extends BaseMessage {

    /**
     * Null until setTranslations is called. The setter keeps the caller's map itself, so later
     * changes to that map show through getTranslations.
     */
    private Map<String, Translation> translations;

    public MessageClub(String id, User user, String text, String action) {
        super(id, user, text, action);
    }

    public MessageClub(String id, User user, String text, Date date, String action) {
        super(id, user, text, date, action);
    }

    @Override
    public void setImage(Image image) {
        super.setImage(image);
    }

    @Override
    public String getImageUrl() {
        return super.getImageUrl();
    }

    public Map<String, Translation> getTranslations() {
        return translations;
    }

    public void setTranslations(Map<String, Translation> translations) {
        this.translations = translations;
    }
}
