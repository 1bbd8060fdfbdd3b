/*
 * Keeps the users list's saved scroll position and its Firestore paging adapter in a ViewModel, so
 * both outlive the fragment's view.
 */
package com.nornevik.nornevik.ui.users

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.users.viewholder.SearchUserViewHolder

class UsersViewModel : ViewModel() {
    @JvmField var listPosition: Parcelable? = null
    @JvmField var adapter: FirestorePagingAdapter<User, SearchUserViewHolder>? = null

    fun getListPosition(): Parcelable? {
        return listPosition
    }

    fun setListPosition(listPosition: Parcelable?) {
        this.listPosition = listPosition
    }

    fun getAdapter(): FirestorePagingAdapter<User, SearchUserViewHolder>? {
        return adapter
    }

    fun setAdapter(adapter: FirestorePagingAdapter<User, SearchUserViewHolder>?) {
        this.adapter = adapter
    }

}
