/*
 * Fills one row of a user search list from a User: name, short message, age, gender icon, online
 * marker, city, avatar, home-country flag and interest tags. The list type passed in at
 * construction changes bind: in the OnMap list, a user without l is hidden and written back
 * instead of shown. bind runs for each row the RecyclerView shows. It clears the flag and tag
 * views before filling them, so a reused row keeps nothing from an earlier user. Exceptions while
 * building the flag or the tags are sent to Crashlytics, so the rest of the row is still filled.
 */
package com.nornevik.nornevik.ui.users.viewholder

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.users.UsersFragment
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.LocalUtil
import com.nornevik.nornevik.utils.UserLocationUtils
import de.hdodenhof.circleimageview.CircleImageView
import solvilia.country.Country
import solvilia.country.extension.image

class SearchUserViewHolder(itemView: View, private val type: UsersFragment.Type) :
    RecyclerView.ViewHolder(itemView) {
    companion object {
        private const val TAG = "SearchUserViewHolder"
    }

    var user: User? = null
    private val authorView: TextView = itemView.findViewById(R.id.name)
    private val messageView: TextView = itemView.findViewById(R.id.oneMessage)
    private val ageView: TextView = itemView.findViewById(R.id.age)
    private val genderView: ImageView = itemView.findViewById(R.id.gender)
    private val avatarView: CircleImageView = itemView.findViewById(R.id.avatarView)
    private val flagView: ImageView = itemView.findViewById(R.id.flagView)
    private val onlineView: ImageView = itemView.findViewById(R.id.image_online)
    private val cityView: TextView = itemView.findViewById(R.id.tvCityName)

    fun bind(user: User) {
        // On the map list, a user whose l is null is not shown: onMap is cleared and written back,
        // and the row is collapsed like the hidden rows.
        if (type == UsersFragment.Type.OnMap && user.l == null) {
            user.onMap = false
            FirebaseFirestoreUtils.instance?.updateOnMap(user)
            itemView.visibility = View.GONE
            // The zero-by-zero layout params take the row's size to nothing, so the hidden row
            // leaves no empty gap in the list.
            itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            return
        }
        this.user = user
        authorView.text = user.name
        messageView.text = user.oneMessage
        ageView.text = "${user.age()}"
        // These literals are the same as Constants.USER_GENDER_MAN and USER_GENDER_WOMAN. Any
        // other value, including "other" or null, gets the other-gender icon.
        when (user.sex) {
            "man" -> genderView.setImageResource(R.mipmap.ic_male_gender)
            "woman" -> genderView.setImageResource(R.mipmap.ic_female_gender)
            else -> genderView.setImageResource(R.mipmap.ic_other_gender)
        }
        onlineView.visibility = if (user.isOnline) View.VISIBLE else View.GONE
        // The city is hidden at the start of each bind, so a reused row shows no city from an
        // earlier user before setLocation runs.
        cityView.visibility = View.GONE
        UserLocationUtils.setLocation(user, null, cityView) { }
        // The placeholder shows while the image loads, and the error drawable shows if the load
        // fails. DiskCacheStrategy.ALL keeps both the fetched image and the center-cropped result
        // on disk.
        Glide.with(itemView.getRootView())
            .load(user.avatar)
            .placeholder(R.drawable.default_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.avatar_upload_error)
            .centerCrop()
            .into(avatarView)
        // Building the flag can throw for an unknown or missing homeCountry. The error is only
        // reported, and the flag image is left empty.
        flagView.setImageDrawable(null)
        try {
            val country =
                Country(LocalUtil.getLocaleFromCountry(user.homeCountry).isO3Country, "")
            flagView.setImageResource(country.image)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val mInflater =
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val res: Resources = itemView.resources
        val pkgName: String = itemView.context.packageName
        val tagLayout: QMUIFloatLayout = itemView.findViewById(R.id.tagFloatLayout)
        // Tags from the row's earlier user are removed first, so new tags are not added after old
        // ones.
        tagLayout.removeAllViews()
        try {
            val userInterests = user.interest
            userInterests?.let {
                val labels = res.getStringArray(R.array.interest_labels)
                val values = res.getStringArray(R.array.interest_values).toList()
                userInterests.forEachIndexed { index, s ->
                    val iconId =
                        res.getIdentifier("tag_interest_${userInterests[index]}", "drawable", pkgName)
                    // The label is found by the value's position in interest_values, so both
                    // arrays must keep the same order. An unknown value gives indexOf -1 and is
                    // skipped.
                    val labelIndex = values.indexOf(userInterests[index])
                    if (labelIndex < 0) return@forEachIndexed
                    // If labels is shorter than interest_values, this throws. The catch below then
                    // ends the loop, and the tags added so far stay.
                    val label = labels[labelIndex]

                    val tagView =
                        mInflater.inflate(R.layout.tag_layout, tagLayout, false)
                    val tagIcon = tagView.findViewById<ImageView>(R.id.tag_img)
                    val tagText = tagView.findViewById<TextView>(R.id.tag_text)
                    tagIcon.setImageResource(iconId)
                    tagText.text = label
                    tagLayout.addView(tagView)
                }
            }
        } catch (e: Exception) {
            // After one failure, no further interests are shown for this user, but the tags
            // already added remain.
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.w(TAG, "bad interest value:${user.interest}", e)
        }
    }
}
