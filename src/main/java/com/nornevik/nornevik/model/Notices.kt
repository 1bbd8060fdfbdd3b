/*
 * Notice with localized title, content and creation date. The lateinit fields throw if read before
 * they are set.
 */
package com.nornevik.nornevik.model

import java.util.Date

const val NOTICES_COLLECTION = "notices"
class Notices {
    lateinit var title : Title
    lateinit var content : Content
    lateinit var createdAt : Date
}
