/*
 * Pairs a text with a list of strings; the empty constructor leaves both null.
 */
package com.nornevik.nornevik.model

class Translation {
    var text: String? = null
    var userList: MutableList<String>? = null

    constructor() {}
    constructor(text: String, userList: MutableList<String>) {
        this.text = text
        this.userList = userList
    }
}
