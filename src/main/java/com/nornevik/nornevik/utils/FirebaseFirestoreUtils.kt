package com.nornevik.nornevik.utils

/**
 * Dotted keys address nested fields inside the translationStatus map in Firestore updates.
 */
private const val LAST_USED_AT = "translationStatus.lastUsedAt"
private const val TIMES_ON_DAY = "translationStatus.timesOnDay"

private const val LAST_READ_AT = "lastReadAt"

private const val MATE_POINT = "matePoint"
private const val NOTIFICATION = "notification"

private const val TRANSLATIONS = "translations"

private const val CLUB_LIST = "clubList"

private const val FEEDBACKS = "feedbacks"
