/*
 * Holds one nullable translation count, which stays null until assigned.
 */
package com.nornevik.nornevik.model

class UserActivitys {
    var translationCount: Int? = null

}
