/*
 * Tracks edits to a user profile. setUserData keeps a copy taken before editing, and the update
 * checks compare the edited user against that copy. updateFields then writes only the changed
 * fields through FirebaseFirestoreUtils. The copy lives in the companion, so it outlives this view
 * model and is shared by every instance until updateFields clears it.
 */
package com.nornevik.nornevik.ui.me

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.firebase.firestore.FieldValue
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils

class ProfileEditViewModel constructor(application: Application) : AndroidViewModel(application) {

    companion object {
        // Snapshot of the user taken before editing, compared against to find changed fields
        var userData: User? = null
    }

    fun setUserData(user: User) {
        // Only the first call after a clear takes the copy, so later calls cannot move the
        // baseline while an edit is in progress.
        if (userData != null) return

        userData = user.cloneUser()
    }

    fun avatarUpdated(avatarUrl: String): Boolean {
        return avatarUrl != userData?.avatar
    }

    fun photoUpdated(user: User): Boolean {
        return  user.photos != userData?.photos
    }

    fun updateFields(user: User) {
        // If no copy was taken, each comparison is made against null, so every field is written.
        val changedFields: MutableMap<String, Any> = HashMap()
        if (user.name != userData?.name) changedFields["name"] = user.name
        if (user.avatar != userData?.avatar) changedFields["avatar"] = user.avatar
        if (user.photos != userData?.photos) changedFields["photos"] = user.photos
        if (user.oneMessage != userData?.oneMessage) changedFields["oneMessage"] = user.oneMessage
        if (user.interest != userData?.interest) changedFields["interest"] = user.interest
        if (user.wantVisitCountry != userData?.wantVisitCountry) changedFields["wantVisitCountry"] = user.wantVisitCountry
        if (user.languages != userData?.languages) changedFields["languages"] = user.languages
        if (user.introduction != userData?.introduction) changedFields["introduction"] = user.introduction

        // The search index depends on interests, languages and countries
        if (changedFields["interest"] != null || changedFields["languages"] != null || changedFields["wantVisitCountry"] != null) {
            user.setArraySearch()
            changedFields["arraySearch"] = user.arraySearch
        }

        // Clearing the copy before the save means the next setUserData takes a fresh one.
        userData = null
        if (changedFields.isNotEmpty()) {
            // The server sets the timestamp. It is added only when another field changed, so an
            // unchanged profile causes no write.
            changedFields["updatedAt"] = FieldValue.serverTimestamp()
            saveUserUpdateData(user, changedFields)
        }
    }

    private fun saveUserUpdateData(user: User, changedFields: Map<String, Any>) {
        FirebaseFirestoreUtils.instance?.updateMultiplyFields(user, changedFields, {}, {})
    }

    fun validateFields(user: User): String {
        // The first failing rule wins. For example, a one-letter name returns the too-short
        // message even if the introduction is also too long. An empty result means every rule
        // passed.
        return when {
            user.name.length < 2 -> getApplication<TMApplication>().getString(R.string.register_name_text_count)
            user.name.length > 15 -> getApplication<TMApplication>().getString(R.string.error_name_limit)
            user.oneMessage.length > 30 -> getApplication<TMApplication>().getString(R.string.error_ome_message_limit)
            user.introduction.length > 300 -> getApplication<TMApplication>().getString(R.string.error_introduction_limit)
            else -> ""
        }
    }
}
