/*
 * Firestore field names that match the Clubs property names, for queries and updates.
 * lastMessageAt has no matching Clubs property.
 */
package com.nornevik.nornevik.ui.mateClub.model

const val FIELD_TITLE = "title"

const val FIELD_IMAGE = "image"

const val FIELD_COUNTRIES = "countries"

const val FIELD_TAGS = "tags"

const val FIELD_DESCRIPTION = "description"

const val FIELD_CREATOR = "creator"

const val FIELD_CHAT_USER_LIST = "chatUserList"

const val FIELD_CLIP_USER_LIST = "clipUserList"

const val FIELD_ID = "id"

const val FIELD_CREATED_AT = "createdAt"

const val FIELD_LAST_MESSAGE_AT = "lastMessageAt"

const val FIELD_ARRAY_SEARCH = "arraySearch"
