/*
 * Shows another user's profile full screen, built from the user passed as a navigation argument,
 * and lets the viewer chat with, block, report or translate text from that user. Nothing is built
 * until the logged-in user arrives, so that blocking, reporting and the map button can compare the
 * two users. After that, initUserProfile fills the views with initDisplay and then wires the
 * clicks with setOnClicks. The displayUser and loginUser fields hold the two users for every later
 * handler. As TranslateListener, the fragment gets translated text back and switches each
 * translate/undo icon pair, so only one icon of a pair shows at a time.
 */
package com.nornevik.nornevik.ui.users

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.library.bubbleview.BubbleTextView
import com.github.siyamed.shapeimageview.CircularImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.FieldValue
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.model.UserReport
import com.nornevik.nornevik.repository.TranslateListener
import com.nornevik.nornevik.repository.TranslateRepository
import com.nornevik.nornevik.ui.adapters.MateClubGridAdapter
import com.nornevik.nornevik.ui.adapters.PicturesGridAdapter
import com.nornevik.nornevik.ui.common.NonScrollListView
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.pictureView.PicturesActivity
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.LocalUtil
import com.nornevik.nornevik.utils.UserLocationUtils
import com.nornevik.nornevik.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserProfileFullscreenFragment :
    Hilt_UserProfileFullscreenFragment(R.layout.fragment_fullscreen_user_profile),
    TranslateListener, PicturesGridAdapter.OnPhotoClickListener {

    /**
     * Holds the generated navigation arguments; args.user is the profile to show and may be null.
     */
    private val args: UserProfileFullscreenFragmentArgs by navArgs()
    /**
     * Set from args.user only in initUserProfile, so it stays null until the logged-in user has
     * loaded.
     */
    var displayUser: User? = null
    /**
     * Filled by the getUser callback; used for block lists, report authorship and the map button
     * check.
     */
    var loginUser: User? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Profile setup waits for the logged-in user, because the block, report and map logic
        // compare both users.
        TMApplication.instance.getUser { user ->
            loginUser = user
            // Skips setup if the callback runs after the fragment has left its activity, where
            // requireView and requireContext would throw.
            if (lifecycleActivity != null && isAdded) {
                initUserProfile()
            }
        }
    }

    private fun initUserProfile() {
        this.displayUser = args.user
        // With no user argument the screen keeps its layout defaults and no click handlers are
        // attached.
        if (displayUser == null) return
        requireView().findViewById<AppBarLayout>(R.id.app_bar)?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                when {
                    verticalOffset == 0 -> {
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)?.title =
                            ""
                    }
                    // The toolbar title shows the name only when the bar is fully collapsed. For
                    // example, with totalScrollRange 400, offset -400 shows the name, while
                    // offsets 0 and -200 both clear it.
                    Math.abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)?.title =
                            displayUser?.name
                    }
                    else -> {
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)?.title =
                            ""
                    }
                }
            })

        // Sets the plain toolbar's own title and inflates the block/report menu that setOnClicks
        // handles.
        requireView().findViewById<Toolbar>(R.id.toolbar)?.title = displayUser?.name
        requireView().findViewById<Toolbar>(R.id.toolbar)?.inflateMenu(R.menu.user_profile_menu)

        // Views must be filled before handlers are set, since the undo handlers restore text from
        // displayUser.
        initDisplay()
        setOnClicks()
    }

    private fun setOnClicks() {
        requireView().findViewById<Toolbar>(R.id.toolbar)
            ?.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_block -> {
                        showBlockUserDialog()
                    }
                    R.id.action_report -> {
                        showReportUserDialog()
                    }
                }
                // Every menu click is reported as handled, including ids other than block and
                // report.
                true
            }

        requireView().findViewById<ImageView>(R.id.translate_one_message)?.setOnClickListener {
            // Translation only starts when there is a message; the result comes back through
            // translateOneMessageSuccess or translateFailed.
            if (displayUser?.oneMessage != null) {
                TranslateRepository.translateOneMessage(
                    displayUser?.oneMessage!!,
                    this@UserProfileFullscreenFragment
                )
            }
        }

        // Undo puts back the original text stored on displayUser and shows the translate icon
        // again, the reverse of translateOneMessageSuccess.
        requireView().findViewById<ImageView>(R.id.undo_translate_one_message)?.setOnClickListener {
            requireView().findViewById<BubbleTextView>(R.id.text_one_message)?.text =
                displayUser?.oneMessage
            requireView().findViewById<ImageView>(R.id.translate_one_message)?.visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.undo_translate_one_message)?.visibility =
                View.GONE
        }

        // The chat button passes the shown user, possibly null, to the chat message destination.
        requireView().findViewById<ImageButton>(R.id.fab)?.setOnClickListener {
            findNavController().navigate(
                UserProfileFullscreenFragmentDirections.actionUserProfileFullscreenFragmentToChatMessageFragment(
                    displayUser
                )
            )
        }
        requireView().findViewById<View>(R.id.include_content)
            ?.findViewById<ImageView>(R.id.ivTranslateAboutMe)?.setOnClickListener {
                // Same pattern as the one-message translation, but for the introduction; the
                // result arrives in translateAboutMeSuccess.
                if (displayUser?.introduction != null) {
                    TranslateRepository.translateAboutMe(
                        displayUser?.introduction!!,
                        this@UserProfileFullscreenFragment
                    )
                }
            }
        // Reverses translateAboutMeSuccess by restoring the introduction and swapping the icon
        // pair back.
        requireView().findViewById<View>(R.id.include_content)
            ?.findViewById<ImageView>(R.id.ivUndoTranslateAboutMe)?.setOnClickListener {
                requireView().findViewById<View>(R.id.include_content)
                    ?.findViewById<TextView>(R.id.tvAboutMe)?.text = displayUser?.introduction
                requireView().findViewById<View>(R.id.include_content)
                    ?.findViewById<ImageView>(R.id.ivTranslateAboutMe)?.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.include_content)
                    ?.findViewById<ImageView>(R.id.ivUndoTranslateAboutMe)?.visibility = View.GONE
            }

        // The toolbar's navigation icon pops this fragment off the back stack.
        requireView().findViewById<Toolbar>(R.id.toolbar)
            ?.setNavigationOnClickListener { view ->
                findNavController().popBackStack()
            }
    }

    private fun showReportUserDialog() {

        // The labels shown and the codes saved come from two parallel arrays, matched by position.
        val items = resources.getStringArray(R.array.report_user_reason)
        Utils.selectorDialog(requireContext(), items, getString(R.string.report_reason)) { _, which ->
            //get correct value from code array
            val reasonCodes = resources.getStringArray(R.array.report_user_reason_code)
            // The report holds the reported user's id, the reporter's id and the reason code;
            // either id can be null if its user is missing.
            val report = UserReport(
                displayUser?.id,
                loginUser?.id,
                reasonCodes[which]
            )
            FirebaseFirestoreUtils.instance?.addUserReport(report, {
                Snackbar.make(
                    requireView().findViewById(R.id.profileLayout) as CoordinatorLayout,
                    R.string.report_user_done,
                    Snackbar.LENGTH_SHORT
                ).show()
            }, {
                showErrorSnack(getString(R.string.error_retry_later))
            })
        }
    }

    /**
     * Blocking runs only after the confirm dialog and needs loginUser, displayUser and its id to
     * be non-null; otherwise nothing happens.
     */
    private fun showBlockUserDialog() {
        Utils.showDialog(
            requireContext(),
            getString(R.string.block),
            getString(R.string.block_user_sure),
            {
                loginUser?.let { user ->
                    displayUser?.let { displayUser ->
                        displayUser.id?.let { displayUserId ->
                            if (!user.blockUserList.contains(displayUserId)) {
                                // The local list changes first, so the whole updated list can be
                                // sent as one field value.
                                user.blockUserList.add(displayUserId)
                                val map: MutableMap<String, Any> = HashMap()
                                map["blockUserList"] = user.blockUserList
                                // The change time is set by the Firestore server, not taken from
                                // the device clock.
                                map["updatedAt"] = FieldValue.serverTimestamp()
                                FirebaseFirestoreUtils.instance?.updateMultiplyFields(
                                    user,
                                    map,
                                    {
                                        Snackbar.make(
                                            requireView().findViewById(R.id.profileLayout) as CoordinatorLayout,
                                            R.string.block_done,
                                            Snackbar.LENGTH_SHORT
                                        ).show()
                                    },
                                    {
                                        // On failure the id is taken back out, so the in-memory
                                        // list matches what was stored before.
                                        user.blockUserList.remove(displayUserId)
                                        showErrorSnack(getString(R.string.error_add_to_block_list))
                                    })
                            } else {
                                showErrorSnack(getString(R.string.error_already_blocked))
                            }
                        }
                    }
                }
            })
    }

    /**
     * Fills every profile section from displayUser; sections with no data hide their controls or
     * keep the layout defaults.
     */
    private fun initDisplay() {
        displayUser?.let { displayUser ->

            showCurrentLocation(displayUser)

            // Photos load before the rest of the views; the grid is left empty when the user has
            // none.
            loadPhotos(displayUser)

            requireView().findViewById<ImageView>(R.id.mapUserAvatarIV)?.let { userAvatar ->
                Glide.with(this)
                    .load(displayUser.avatar)
                    .error(R.drawable.avatar_upload_error_square)
                    .placeholder(R.drawable.default_placeholder_square)
                    .fitCenter()
                    .into(
                        userAvatar
                    )
            }

            //init one message
            if (displayUser.oneMessage.isNullOrEmpty()) {
                requireView().findViewById<BubbleTextView>(R.id.text_one_message)?.visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.translate_one_message)?.visibility =
                    View.GONE
            } else {
                requireView().findViewById<BubbleTextView>(R.id.text_one_message)?.text =
                    displayUser.oneMessage
            }

            //name
            requireView().findViewById<View>(R.id.include_content)
                ?.findViewById<TextView>(R.id.tvName)?.text = displayUser.name

            //about me
            if (displayUser.introduction?.trim { it <= ' ' }.isNullOrEmpty().not()) {
                requireView().findViewById<View>(R.id.include_content)
                    ?.findViewById<TextView>(R.id.tvAboutMe)?.text = displayUser.introduction
            } else {
                requireView().findViewById<View>(R.id.include_content)
                    ?.findViewById<ImageView>(R.id.ivTranslateAboutMe)?.visibility = View.GONE
            }
            //home country
            requireView().findViewById<View>(R.id.include_content)
                ?.findViewById<CircularImageView>(R.id.civHomeCountry)
                ?.setImageResource(LocalUtil.getLocaleFlagImage(displayUser.homeCountry))
            requireView().findViewById<View>(R.id.include_content)
                ?.findViewById<TextView>(R.id.tvHomeCountry)?.text =
                LocalUtil.getLocaleNameFromCountry(displayUser.homeCountry)
            //languages
            var userLanguagesText = ""
            // Language names are joined with two spaces each, including after the last. For
            // example, two codes give "name1  name2  ", and no languages give an empty string.
            for (langCode in displayUser.languages) {
                userLanguagesText += LocalUtil.getLanguageNameFromCode(langCode)
                userLanguagesText += "  "
            }
            requireView().findViewById<View>(R.id.include_content)
                ?.findViewById<TextView>(R.id.tvLanguages)?.text = userLanguagesText


            //interests
            requireView().findViewById<View>(R.id.include_content)
                ?.findViewById<QMUIFloatLayout>(R.id.tagFloatLayout)?.removeAllViews()
            val res = resources
            val pkgName: String = requireActivity().packageName
            val interestCodes = displayUser.interest
            // Any failure while reading the arrays or building tags is logged, and the tags added
            // so far stay on screen.
            try {
                val interestLabels = res.getStringArray(R.array.interest_labels)
                val interestValues = res.getStringArray(R.array.interest_values).toList()
                for (i in interestCodes.indices) {
                    //find the interest image from the interest code -> map image name to drawable image
                    val interestResId =
                        res.getIdentifier("tag_interest_" + interestCodes[i], "drawable", pkgName)
                    // The label is found by the code's position in interest_values. Codes not in
                    // that array are skipped, so both arrays must stay in the same order.
                    val interestIndex = interestValues.indexOf(interestCodes[i])
                    if (interestIndex < 0) continue
                    val interestName = interestLabels[interestIndex]
                    // Each tag is inflated against the float layout for its layout params but not
                    // attached (false), then added below.
                    val itemView = layoutInflater.inflate(
                        R.layout.tag_big_layout,
                        (requireView().findViewById<View>(R.id.include_content)
                            ?.findViewById<QMUIFloatLayout>(R.id.tagFloatLayout)), false
                    )
                    val imageView = itemView.findViewById<ImageView>(R.id.tag_img)
                    val textView = itemView.findViewById<TextView>(R.id.tag_text)
                    imageView.setImageResource(interestResId)
                    textView.text = interestName
                    requireView().findViewById<View>(R.id.include_content)
                        ?.findViewById<QMUIFloatLayout>(R.id.tagFloatLayout)?.addView(itemView)
                }
            } catch (e: Exception) {
                Log.e("UserProfileFullscreen", "Failed to show interest tags", e)
            }

            //visit country
            val wantVisitCountries = displayUser.wantVisitCountry
            // The country list is only set when wantVisitCountry is non-null; otherwise the list
            // shows no adapter.
            if (wantVisitCountries != null) {
                val adapter = ListViewVisitCountryAdapter(
                    requireContext(),
                    R.layout.content_user_visit_country_item,
                    Utils.getCountryListForProfile(wantVisitCountries)
                )
                requireView().findViewById<View>(R.id.include_content)
                    ?.findViewById<NonScrollListView>(R.id.listVisitCountry)?.adapter = adapter
            }

            //age
            requireView().findViewById<View>(R.id.include_content)
                ?.findViewById<TextView>(R.id.tvUserAge)?.text = displayUser.age().toString()
            //gender
            requireView().findViewById<View>(R.id.include_content)
                ?.findViewById<ImageView>(R.id.ivUserGender)
                ?.setImageResource(Utils.getGenderIcon(displayUser))


        }
    }

    /**
     * Builds a three-column photo grid; tapping a photo calls back into onPhotoClick on this
     * fragment.
     */
    private fun loadPhotos(displayUser: User) {
        if (displayUser.photos.isNullOrEmpty().not()) {
            val adapter = PicturesGridAdapter(displayUser.photos)
            adapter.setOnPhotoClickListener(this)
            requireView().findViewById<View>(R.id.include_content)
                ?.findViewById<RecyclerView>(R.id.rvPicturesGrid)?.let { recyclerView ->
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
                recyclerView.adapter = adapter
            }
        }
    }


    /**
     * Keeps the interface's default chat-translation behaviour; this screen only translates its
     * message and introduction.
     */
    override fun translateChatMessage(translatedText: String) {
        super.translateChatMessage(translatedText)
    }

    /**
     * Keeps the default club-info handling; this screen has no club views.
     */
    override fun translateClubInfo(
        translatedText: String,
        holder: MateClubGridAdapter.MateClubViewHolder
    ) {
        super.translateClubInfo(translatedText, holder)
    }

    /**
     * UserLocationUtils fills the country row and calls the lambda with a flag drawable id, which
     * is shown in ivLocationCountry.
     */
    private fun showCurrentLocation(user: User?) {
        user?.let { shownUser ->
            UserLocationUtils.setLocation(
                shownUser,
                requireView().findViewById<View>(R.id.include_content)
                    ?.findViewById<LinearLayout>(R.id.llCountry),
                requireView().findViewById<View>(R.id.include_content)
                    ?.findViewById<TextView>(R.id.tvMyCountryName)
            ) {
                requireView().findViewById<View>(R.id.include_content)
                    ?.findViewById<CircularImageView>(R.id.ivLocationCountry)?.visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.include_content)
                    ?.findViewById<CircularImageView>(R.id.ivLocationCountry)
                    ?.setImageResource(it)

                // the map button is shown only when neither user has blocked the other
                if (loginUser?.blockUserList != null) {
                    if (loginUser?.blockUserList?.contains(shownUser.id) == false) {
                        if (!shownUser.blockUserList.contains(loginUser?.id)) {
                            requireView().findViewById<View>(R.id.include_content)
                                ?.findViewById<ImageButton>(R.id.ibNavigateToMap)?.visibility =
                                View.VISIBLE
                            requireView().findViewById<View>(R.id.include_content)
                                ?.findViewById<ImageButton>(R.id.ibNavigateToMap)?.apply {
                                    setOnClickListener { view ->
                                        startActivity(
                                            Intent(
                                                requireContext(),
                                                MainActivity::class.java
                                            ).apply {
                                                // The extra carries the fragment's displayUser
                                                // field, which is the same user as shownUser here,
                                                // to MainActivity under "displayedUser".
                                                putExtra("displayedUser", displayUser)
                                            })
                                    }
                                }
                        }

                    }
                }

            }
        }
    }

    /**
     * Called with the translated one message; it replaces the bubble text and hides translate in
     * favour of undo until undo is pressed.
     */
    override fun translateOneMessageSuccess(translatedText: String) {
        requireView().findViewById<BubbleTextView>(R.id.text_one_message)?.text = translatedText
        requireView().findViewById<ImageView>(R.id.translate_one_message)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.undo_translate_one_message)?.visibility =
            View.VISIBLE
    }

    /**
     * Does the same for the introduction, so the undo handler in setOnClicks can restore the
     * original.
     */
    override fun translateAboutMeSuccess(translatedText: String) {
        requireView().findViewById<View>(R.id.include_content)
            ?.findViewById<TextView>(R.id.tvAboutMe)?.text = translatedText
        requireView().findViewById<View>(R.id.include_content)
            ?.findViewById<ImageView>(R.id.ivTranslateAboutMe)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.include_content)
            ?.findViewById<ImageView>(R.id.ivUndoTranslateAboutMe)?.visibility = View.VISIBLE
    }

    /**
     * Either translation can fail; both report here with one error snackbar and leave the icons
     * unchanged.
     */
    override fun translateFailed() {
        showErrorSnack(getString(R.string.error_translation_failed))
    }

    /**
     * Listener callback that asks the user to confirm, then opens the billing info screen through
     * the navigation graph.
     */
    override fun navigateToPurchaseScreen() {
        Utils.showPurchaseDialog(requireContext(), {
            findNavController().navigate(R.id.billingInfoFragment)
        })
    }

    /**
     * Long presses on photos keep the adapter listener's default behaviour.
     */
    override fun onPhotoLongClick(position: Int) {
        super.onPhotoLongClick(position)
    }

    /**
     * Opens the full picture viewer with the whole list and the tapped picture's URI, so the
     * viewer can start at that picture.
     */
    override fun onPhotoClick(uri: String, picturesList: List<String>) {
        startActivity(
            Intent(requireContext(), PicturesActivity::class.java).apply {
                putStringArrayListExtra("picturesList", picturesList as ArrayList<String>)
                putExtra("selectedPicture", uri)
            }
        )
    }
}
