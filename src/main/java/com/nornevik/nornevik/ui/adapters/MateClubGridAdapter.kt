/*
 * Binds a list of clubs to grid cards and lets the user flip each card's title and description
 * between the original and a translated text. onBindViewHolder first clears a recycled holder,
 * then fills in the title, description, participant count, tags, image, unread and new badges, up
 * to three country flags and the click handlers. Title and description travel as one string joined
 * by SPLITTER and are split again only when shown. The two text arrays are caches indexed by
 * position, shared by the translate tap, the translateClubInfo callback and
 * setTitleAndDescription; they stay null, and nothing is cached, until updateList has been called.
 */
package com.nornevik.nornevik.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.repository.TranslateListener
import com.nornevik.nornevik.repository.TranslateRepository
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import com.nornevik.nornevik.utils.LocalUtil
import com.nornevik.nornevik.utils.Utils
import solvilia.country.Country
import solvilia.country.extension.image
import java.util.concurrent.TimeUnit

/**
 * Joins title and description so both go out in one translation request and can be split apart
 * again; if a title itself contains this sequence, it splits into extra parts and only the first
 * two are shown.
 */
private const val SPLITTER = "---"

open class MateClubGridAdapter(private var list: List<Clubs>) : RecyclerView.Adapter<MateClubGridAdapter.MateClubViewHolder>(),
    TranslateListener {

    private var mListener: OnClubClickListener? = null
    /**
     * Original title-and-description text per position, saved when a translation is requested so
     * the card can switch back later; sized to the list in updateList.
     */
    private var originalTextList: Array<String?>? = null
    /**
     * Translated text per position; a null entry means no translation is stored yet, so the next
     * translate tap sends a request instead of toggling.
     */
    private var translatedTextList: Array<String?>? = null
    // The club whose translation is on its way (one at a time, as TranslateRepository allows).
    private var translatingClub: Clubs? = null

    interface OnClubClickListener {
        fun onClubClick(clubs: Clubs)
        fun navigateToPurchaseScreen()
        /**
         * Has an empty default, so hosting screens may leave long presses unhandled.
         */
        fun onClubLongClick(clubs: Clubs) {}
    }

    fun setOnClubClickListener(listener: OnClubClickListener) {
        mListener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MateClubViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.mate_club_item, parent, false)
        return MateClubViewHolder(v)
    }

    override fun onBindViewHolder(holder: MateClubViewHolder, position: Int) {
        val clubItem = list[position]
        // Holders are recycled, so every optional view is cleared before this club's values are
        // applied; otherwise the badges, flags or tags of an earlier club could stay visible.
        resetToDefault(holder)

        val titleAndDescription = StringBuilder()
        titleAndDescription.append(clubItem.title).append(SPLITTER).append(clubItem.description).toString()

        setTitleAndDescription(titleAndDescription.toString(), holder)

        // Shows the number of chat users, or 1 when the club has no user list.
        holder.tvClubParticipants.text = clubItem.chatUserList?.size?.toString() ?: "1"

        clubItem.tags?.let {
            holder.tagRecyclerView.adapter = TagsRecyclerAdapter(it)
        }

        clubItem.image?.let {
            val thumbnailUri = Utils.getThumbnailOrImageUri(it, false)

            // The thumbnail is tried first; if it fails, the error request loads the full image,
            // and the error drawable stays only if that fails too.
            Glide.with(TMApplication.instance).load(thumbnailUri).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.avatar_upload_error).error(
                    Glide.with(TMApplication.instance)
                        .load(it)
                        .placeholder(R.drawable.avatar_upload_error)
                        .error(R.drawable.avatar_upload_error)
                )
                .into(holder.ivClubIcon)
        }

        // Only the badge's visibility is set here; a null or zero count leaves it hidden, as
        // resetToDefault set it.
        if(clubItem.unreadCount != null && clubItem.unreadCount != 0){
            holder.tvUnreadCount.visibility = View.VISIBLE
        }

        showNewBadge(holder, list[position])

        setCountries(holder, position)

        setOnClicks(holder, position)
    }

    private fun resetToDefault(holder: MateClubViewHolder) {
        holder.cvCountryOne.visibility = View.GONE
        holder.cvCountryTwo.visibility = View.GONE
        holder.cvCountryThree.visibility = View.GONE
        holder.tvClubTitle.text = ""
        holder.tvClubDescription.text = ""
        holder.tvClubParticipants.text = ""
        holder.tvUnreadCount.visibility = View.GONE
        holder.tagRecyclerView.adapter = TagsRecyclerAdapter(emptyList())
        holder.ivNewBadge.visibility = View.GONE
    }

    /**
     * Marks clubs created less than 24 hours ago; toHours truncates, so an age of 23 h 59 min
     * gives 23 and shows the badge, while exactly 24 h gives 24 and leaves it hidden. A club with
     * no creation date never gets the badge.
     */
    private fun showNewBadge(holder: MateClubViewHolder, club: Clubs){
        club.createdAt?.let {
            val now = System.currentTimeMillis()
            val diff = now - it.time
            val hours = TimeUnit.MILLISECONDS.toHours(diff)

            if(hours < 24) {
                holder.ivNewBadge.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows a flag for each of the first three country entries, in list order; further entries are
     * ignored, and a null or empty list leaves all three flags hidden.
     */
    private fun setCountries(holder: MateClubViewHolder, position: Int) {
        val countries = list[position].countries

        if (!countries.isNullOrEmpty()) {
            // The entry is turned into a locale, and that locale's three-letter ISO country code
            // selects the flag image.
            val country = Country(LocalUtil.getLocaleFromCountry(countries[0]).isO3Country, "")
            holder.ivCountryOne.setImageResource(country.image)
            holder.cvCountryOne.visibility = View.VISIBLE

            if (countries.size > 1) {
                val country = Country( LocalUtil.getLocaleFromCountry(countries[1]).isO3Country, "")
                holder.ivCountryTwo.setImageResource(country.image)
                holder.cvCountryTwo.visibility = View.VISIBLE
            }

            if (countries.size > 2) {
                val country = Country( LocalUtil.getLocaleFromCountry(countries[2]).isO3Country, "")
                holder.ivCountryThree.setImageResource(country.image)
                holder.cvCountryThree.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The listeners capture the position given at bind time and are set again on each bind.
     */
    private fun setOnClicks(holder: MateClubViewHolder, position: Int) {
        holder.ivTranslateClub.setOnClickListener {
            val titleAndDescription = StringBuilder()
            titleAndDescription.append(list[position].title).append(SPLITTER).append(list[position].description).toString()

            // A null entry, or no cache at all before updateList, means nothing is stored, so a
            // request is sent; otherwise the tap only flips the shown text.
            if (translatedTextList?.get(position) == null) {
                // The original is kept so setTitleAndDescription can switch back after the
                // translation arrives.
                originalTextList?.set(position, titleAndDescription.toString())
                // translatingClub is replaced only when no request is running, so the callback
                // maps to the club whose request is in flight.
                if (!TranslateRepository.isTranslating) translatingClub = list[position]
                TranslateRepository.translateClubInfo(titleAndDescription.toString(), this, holder)
            } else {
                // With a cached translation, setTitleAndDescription toggles between the
                // translation and the original, and this text serves only as a fallback.
                setTitleAndDescription(titleAndDescription.toString(), holder)
            }
        }

        holder.cardView.setOnClickListener {
            mListener?.onClubClick(list[position])
        }
        holder.cardView.setOnLongClickListener {
            mListener?.onClubLongClick(list[position])
            // Returning true consumes the long press, so no click follows it.
            return@setOnLongClickListener true
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }


    class MateClubViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivClubIcon: ImageView = view.findViewById(R.id.ivClubIcon)
        val ivTranslateClub: ImageView = view.findViewById(R.id.ivTranslateClub)
        val ivCountryOne: ImageView = view.findViewById(R.id.ivCountryOne)
        val ivCountryTwo: ImageView = view.findViewById(R.id.ivCountryTwo)
        val cvCountryOne: CardView = view.findViewById(R.id.cvCountryOne)
        val cvCountryTwo: CardView = view.findViewById(R.id.cvCountryTwo)
        val ivCountryThree: ImageView = view.findViewById(R.id.ivCountryThree)
        val cardView: CardView = view.findViewById(R.id.cardView)
        val cvCountryThree: CardView = view.findViewById(R.id.cvCountryThree)
        val tvClubTitle: TextView = view.findViewById(R.id.tvClubTitle)
        val tvClubDescription: TextView = view.findViewById(R.id.tvClubDescription)
        val tvClubParticipants: TextView = view.findViewById(R.id.tvClubParticipants)
        val tvUnreadCount: TextView = view.findViewById(R.id.tvUnreadCount)
        val tagRecyclerView: RecyclerView = view.findViewById(R.id.tagRecyclerView)
        val ivNewBadge: ImageView = view.findViewById(R.id.ivNewBadge)
    }


    /**
     * Replaces the data and drops all cached originals and translations, because their indexes
     * belonged to the old list; the new arrays match the new size.
     */
    fun updateList(updatedList: List<Clubs>) {
        list = updatedList
        notifyDataSetChanged()
        originalTextList = arrayOfNulls(list.size)
        translatedTextList = arrayOfNulls(list.size)
    }

    /**
     * Writes the new counts into the club objects themselves; clubs whose id is not a key keep
     * their count, and every row is rebound to show the change.
     */
    fun updateUnreadCount(unreadCounts: Map<String, Int>) {
        list.forEach { clubItem ->
            if (unreadCounts.keys.contains(clubItem.id)) {
                unreadCounts[clubItem.id]?.let { clubItem.unreadCount = it }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The translation is cached under the tapped club's current position, and shown only if the
     * holder still shows that club.
     */
    override fun translateClubInfo(translatedText: String, holder: MateClubViewHolder) {
        // The club is looked up by id instead of by the tapped position, so the result lands on
        // the right entry even if the list changed meanwhile; a club that is no longer present
        // drops the result.
        val position = list.indexOfFirst { it.id == translatingClub?.id }
        if (position < 0) return
        translatedTextList?.set(position, translatedText)
        // The cache entry is filled first, so setTitleAndDescription finds the original on screen
        // and switches to the translation; a holder now bound to a different position is left
        // alone.
        if (holder.adapterPosition == position) setTitleAndDescription(translatedText, holder)
    }

    override fun translateAboutMeSuccess(translatedText: String) {
        super.translateAboutMeSuccess(translatedText)
    }

    override fun translateOneMessageSuccess(translatedText: String) {
        super.translateOneMessageSuccess(translatedText)
    }

    override fun translateChatMessage(translatedText: String) {
        super.translateChatMessage(translatedText)
    }

    /**
     * A failure only shows a short toast; the cache entry stays null, so a later tap sends the
     * request again.
     */
    override fun translateFailed() {
        Toast.makeText(
            TMApplication.instance,
            TMApplication.instance.getString(R.string.error_translation_failed),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    /**
     * TranslateListener callback, passed on to the click listener if one is set.
     */
    override fun navigateToPurchaseScreen() {
        mListener?.navigateToPurchaseScreen()
    }

    /**
     * If a translation is cached and it contains the description now on screen, the translation is
     * taken to be showing and the original is restored; otherwise the translation is shown. With
     * no cached translation, or no saved original, the given text is shown.
     */
    private fun setTitleAndDescription(text: String, holder: MateClubViewHolder) {
        val titleAndDescription: List<String>
        if (translatedTextList != null && translatedTextList!![holder.adapterPosition] != null
            && holder.tvClubDescription.text != null
        ) {
            // When the translation is already shown, switch back to the original text
            val shownText = if (translatedTextList!![holder.adapterPosition]!!
                    .contains(holder.tvClubDescription.text.toString())
            ) {
                originalTextList?.get(holder.adapterPosition)
            } else {
                translatedTextList!![holder.adapterPosition]
            }
            if (shownText != null) {
                titleAndDescription = shownText.split(SPLITTER)
                holder.tvClubTitle.text = titleAndDescription[0]
                // Translated text may lose the separator, so a missing second part gives an empty
                // description.
                holder.tvClubDescription.text = titleAndDescription.getOrElse(1) { "" }.trim()
                return
            }
        }
        // The text is always built as title, SPLITTER, description, so the split yields at least
        // two parts and index 1 exists.
        titleAndDescription = text.split(SPLITTER)
        holder.tvClubTitle.text = titleAndDescription[0]
        holder.tvClubDescription.text = titleAndDescription[1]
    }
}
