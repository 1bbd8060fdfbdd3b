/*
 * Shared string names used across the app. They cover Firestore collection names, key names,
 * gender values, Firebase Storage path templates, setting field names and message kinds. Because
 * they are const, each use compiles to the literal value. Changing one also changes every stored
 * path or field that uses it.
 */
package com.nornevik.nornevik.utils

class Constants {
    companion object {
        const val USERS_COLLECTION = "users"
        const val CLUBS_COLLECTION = "clubs"
        const val ROOMS_COLLECTION = "rooms"
        const val ROOMS_MESSAGES_COLLECTION = "messages"
        const val USER_ACTIVITY_COLLECTION = "user_activitys"


        const val DISPLAYED_USER = "displayedUser"
        const val UPDATE_LANGUAGE = "update_language"

        /**
         * These literals must match the sex strings that SearchUserViewHolder.bind compares
         * against.
         */
        const val USER_GENDER_MAN = "man"
        const val USER_GENDER_WOMAN = "woman"
        const val USER_GENDER_OTHER = "other"
        /**
         * Each %s is a placeholder for String.format. The clubs and rooms paths take two
         * arguments, and the user photo path takes one.
         */
        const val STORAGE_PATH_CLUBS_INFO_VOICE = "clubs/%s/%s/voices/"
        const val STORAGE_PATH_CLUBS_INFO_PHOTO = "clubs/%s/%s/images/"
        const val STORAGE_PATH_USER_INFO_PHOTO = "users/%s/photos/"
        const val STORAGE_PATH_ROOMS_CHAT_VOICE = "rooms/%s/%s/voices/"
        const val STORAGE_PATH_USER_CHAT_PHOTO = "rooms/%s/%s/images/"

        /**
         * In the dot form, these names address a field inside a nested setting map when they are
         * passed as a Firestore field path.
         */
        const val SETTING_APP_LANGUAGE = "setting.appLanguage"
        const val SETTING_TRANSLATE_INTO_LANGUAGE = "setting.translateIntoLanguage"
        const val SETTING_NOTIFICATIONS = "setting.notification"

        const val MESSAGES_KIND_TEXT = "text"
        const val MESSAGES_KIND_IMAGE = "image"
        const val MESSAGES_KIND_VOICE = "voice"

        const val CONTENT_TYPE_VOICE = 3.toByte()
    }
}
