/*
 * Shows another user's profile in a bottom sheet. The user comes from the fragment arguments. Once
 * the signed-in user has loaded, a layout listener is attached and the views are filled; most of
 * them sit inside included_content. onStart wires the buttons: messaging opens the chat and closes
 * the sheet. Each translate button sends its text to TranslateRepository with this fragment as
 * listener. The callbacks swap in the translation and replace the translate icon with an undo icon
 * that restores the original.
 */
package com.nornevik.nornevik.ui.nearme

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.library.bubbleview.BubbleTextView
import com.github.siyamed.shapeimageview.CircularImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.databinding.FragmentUserProfileBinding
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.repository.TranslateListener
import com.nornevik.nornevik.repository.TranslateRepository
import com.nornevik.nornevik.ui.adapters.PicturesGridAdapter
import com.nornevik.nornevik.ui.common.NonScrollListView
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.pictureView.PicturesActivity
import com.nornevik.nornevik.ui.users.ListViewVisitCountryAdapter
import com.nornevik.nornevik.utils.LocalUtil
import com.nornevik.nornevik.utils.UserLocationUtils
import com.nornevik.nornevik.utils.Utils

import dagger.hilt.android.AndroidEntryPoint

const val OFFSET = 100
const val BOTTOM_SHEET_HALF_EXPANDED = 450
private const val ARG_USER = "userToDisplay"

@AndroidEntryPoint
class UserProfileFragment : BottomSheetDialogFragment(), TranslateListener, PicturesGridAdapter.OnPhotoClickListener {

    /**
     * newInstance puts the user in the arguments, which are kept when the fragment is re-created.
     * onCreate reads it back under the same ARG_USER ("userToDisplay") key.
     */
    companion object {
        const val TAG = "UserProfileFragment"
        fun newInstance(user: User): UserProfileFragment {
            val fragment = UserProfileFragment()
            val args = Bundle()
            args.putParcelable(ARG_USER, user)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null when no user was passed; the display then stays empty and the message button passes
     * null on.
     */
    private var user: User? = null
    private var binding: FragmentUserProfileBinding? = null
    /**
     * Keeps the view the layout listener was added to, so onDestroy can remove the listener from
     * the same observer.
     */
    var dialogView: View? = null
    private var bottomSheetHeightListener: BottomSheetHeightListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = arguments?.getParcelable(ARG_USER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserProfileBinding
            .inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Filling the profile waits for the signed-in user to load, although the callback's value
        // is not used here.
        TMApplication.getInstance().getUser {
            initUserProfile(view)
        }
    }

    private fun initUserProfile(view: View) {
        setBottomSheetHeight(view)
        initDisplay()
    }

    override fun onStart() {
        super.onStart()

        // Listeners are set again on every start, and each assignment replaces the previous one.
        requireView().findViewById<ImageButton>(R.id.fabMessage)?.setOnClickListener {
            findNavController().navigate(
                R.id.chatMessageFragment,
                bundleOf("user" to user)
            )
            dismiss()
        }

        TMApplication.getInstance().getUser {
            // On the user's own profile the message button is hidden but keeps its space, since it
            // is INVISIBLE rather than GONE. Two null ids also count as a match.
            if (user?.id == it?.id) {
                requireView().findViewById<ImageButton>(R.id.fabMessage)?.visibility = View.INVISIBLE
            }
        }

        // The result comes back later through translateOneMessageSuccess or translateFailed.
        // Without a message nothing is sent.
        requireView().findViewById<ImageView>(R.id.ivTranslateOneMessage)?.setOnClickListener {
            user?.oneMessage?.let { message ->
                TranslateRepository.translateOneMessage(message, this)
            }
        }

        // Undo restores the original text from user and swaps the icons back.
        requireView().findViewById<ImageView>(R.id.ivUndoTranslateOneMessage).setOnClickListener {
            requireView().findViewById<BubbleTextView>(R.id.tvOneMessage)?.text = user?.oneMessage
            requireView().findViewById<ImageView>(R.id.ivTranslateOneMessage)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivUndoTranslateOneMessage)?.visibility = View.GONE
        }

        requireView().findViewById<View>(R.id.included_content)
            ?.findViewById<ImageView>(R.id.ivTranslateAboutMe)?.setOnClickListener {
                user?.introduction?.let { introduction ->
                    TranslateRepository.translateAboutMe(introduction, this)
                }
            }

        requireView().findViewById<View>(R.id.included_content)
            ?.findViewById<ImageView>(R.id.ivUndoTranslateAboutMe)?.setOnClickListener {
                requireView().findViewById<View>(R.id.included_content)
                    ?.findViewById<TextView>(R.id.tvAboutMe)?.text = user?.introduction
                requireView().findViewById<View>(R.id.included_content)
                    ?.findViewById<ImageView>(R.id.ivTranslateAboutMe)?.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.included_content)
                    ?.findViewById<ImageView>(R.id.ivUndoTranslateAboutMe)?.visibility = View.GONE
            }
    }

    /**
     * A null view attaches nothing, so onDestroy then has nothing to remove.
     */
    private fun setBottomSheetHeight(view: View?) {
        dialogView = view
        val viewTreeObserver = view?.viewTreeObserver
        if (viewTreeObserver != null) {
            bottomSheetHeightListener = BottomSheetHeightListener(this)
            viewTreeObserver.addOnGlobalLayoutListener(bottomSheetHeightListener)
        }
    }

    private fun initDisplay() {
        user?.let {
            showCurrentLocation(it)

            loadPhotos(it)

            // Loads the avatar as a bitmap, showing the placeholder while loading and the error
            // image on failure.
            Glide.with(requireActivity()).asBitmap()
                .load(it.avatar)
                .error(R.drawable.avatar_upload_error_square)
                .placeholder(R.drawable.default_placeholder_square)
                .fitCenter()
                .into(requireView().findViewById(R.id.ivMapUserAvatar) as ImageView)

            // A null or empty message hides both the bubble and its translate icon, so no
            // translation can start.
            if (it.oneMessage.isNullOrEmpty()) {
                requireView().findViewById<BubbleTextView>(R.id.tvOneMessage)?.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivTranslateOneMessage)?.visibility = View.GONE
            } else {
                requireView().findViewById<BubbleTextView>(R.id.tvOneMessage)?.text = it.oneMessage
            }

            requireView().findViewById<View>(R.id.included_content)
                ?.findViewById<TextView>(R.id.tvName)?.text = it.name

            // Trimming every character up to ' ' treats text made only of whitespace or control
            // characters as empty. In that case tvAboutMe keeps the layout's own text and its
            // translate icon is hidden.
            if (it.introduction != null && it.introduction!!.trim { c -> c <= ' ' }.isNotEmpty()) {
                requireView().findViewById<View>(R.id.included_content)
                    ?.findViewById<TextView>(R.id.tvAboutMe)?.text = it.introduction
            } else {
                requireView().findViewById<View>(R.id.included_content)
                    ?.findViewById<ImageView>(R.id.ivTranslateAboutMe)?.visibility = View.GONE
            }


            requireView().findViewById<View>(R.id.included_content)
                ?.findViewById<CircularImageView>(R.id.civHomeCountry)
                ?.setImageResource(LocalUtil.getLocaleFlagImage(it.homeCountry))

            requireView().findViewById<View>(R.id.included_content)
                ?.findViewById<TextView>(R.id.tvHomeCountry)
                ?.text = LocalUtil.getLocaleNameFromCountry(it.homeCountry)

            // Every name is followed by two spaces, the last one included. Codes a and b give
            // name(a) + "  " + name(b) + "  ", and an empty list gives an empty string.
            var allLang = ""
            it.languages.iterator().forEach { lang ->
                allLang += LocalUtil.getLanguageNameFromCode(lang) + "  "
            }

            requireView().findViewById<View>(R.id.included_content)
                ?.findViewById<TextView>(R.id.tvLanguages)?.text = allLang

            // show user tags
            requireView().findViewById<View>(R.id.included_content)
                .findViewById<QMUIFloatLayout>(R.id.tagFloatLayout).removeAllViews()
            val packageName = requireActivity().packageName
            val interest = it.interest as List<String>
            // An exception stops the loop and is logged, and tags added before it stay. The layout
            // is emptied first, so running this again does not duplicate tags.
            try {
                val commonNameArray = resources.getStringArray(R.array.interest_labels)
                val codeValues = resources.getStringArray(R.array.interest_values).toList()
                for (i in it.interest.indices) {
                    // The icon is looked up by name as tag_interest_<code>; getIdentifier returns
                    // 0 when no such drawable exists.
                    val id = resources
                        .getIdentifier("tag_interest_${interest[i]}", "drawable", packageName)
                    // interest_labels and interest_values are parallel arrays: a code's label is
                    // at the code's index in values. An unknown code gives index -1 and is
                    // skipped.
                    val codeIndex = codeValues.indexOf(interest[i])
                    if (codeIndex < 0) continue
                    val commonName: String = commonNameArray[codeIndex]
                    // Inflated against the tag layout for its layout params but not attached; it
                    // is added explicitly below.
                    val tagView = layoutInflater
                        .inflate(
                            R.layout.tag_big_layout,
                            requireView()
                                .findViewById<View>(R.id.included_content)
                                .findViewById<QMUIFloatLayout>(R.id.tagFloatLayout),
                            false
                        )
                    val img = tagView.findViewById<ImageView>(R.id.tag_img)
                    val text = tagView.findViewById<TextView>(R.id.tag_text)
                    img.setImageResource(id)
                    text.text = commonName
                    requireView().findViewById<View>(R.id.included_content)
                        ?.findViewById<QMUIFloatLayout>(R.id.tagFloatLayout)?.addView(tagView)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to show interest tags", e)
            }

            // show visit country list
            it.wantVisitCountry?.let { listValue ->
                requireView().findViewById<View>(R.id.included_content)
                    ?.findViewById<NonScrollListView>(R.id.listVisitCountry)?.adapter =
                    ListViewVisitCountryAdapter(
                        requireActivity(),
                        R.layout.content_user_visit_country_item,
                        Utils.getCountryListForProfile(listValue)
                    )
            }
            requireView().findViewById<View>(R.id.included_content)
                ?.findViewById<TextView>(R.id.tvUserAge)?.text = it.age().toString()

            requireView().findViewById<View>(R.id.included_content)
                ?.findViewById<ImageView>(R.id.ivUserGender)
                ?.setImageResource(Utils.getGenderIcon(it))
        }

    }

    /**
     * With no photos the grid gets no layout manager or adapter. Otherwise it shows three columns,
     * and taps come back to onPhotoClick.
     */
    private fun loadPhotos(user : User) {
        if (!user.photos.isNullOrEmpty()) {
            val adapter = PicturesGridAdapter(user.photos!!)
            adapter.setOnPhotoClickListener(this)
            requireView().findViewById<View>(R.id.included_content)?.findViewById<RecyclerView>(R.id.rvPicturesGrid)?.layoutManager =
                GridLayoutManager(requireActivity(), 3)
            requireView().findViewById<View>(R.id.included_content)?.findViewById<RecyclerView>(R.id.rvPicturesGrid)?.adapter =  adapter
        }
    }

    private fun showCurrentLocation(user : User) {
        user.let {
            requireView().findViewById<View>(R.id.included_content)?.let {
                // UserLocationUtils fills the country row and name, and its callback supplies the
                // drawable resource for the location flag.
                UserLocationUtils.setLocation(user, it.findViewById<LinearLayout>(R.id.llCountry), it.findViewById<TextView>(R.id.tvMyCountryName)) { res ->
                    requireView().findViewById<View>(R.id.included_content)?.findViewById<CircularImageView>(R.id.ivLocationCountry)?.setImageResource(res)
                }
            }
        }
    }

    override fun onDestroy() {
        // Removes the listener from the observer of the same view it was attached to; nothing
        // happens if it never was.
        bottomSheetHeightListener?.let { dialogView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        super.onDestroy()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun translateOneMessageSuccess(translatedText: String) {
        // A translation reply can arrive after the view is gone, when requireView would throw, so
        // the reply is dropped.
        if (view == null) return
        requireView().findViewById<BubbleTextView>(R.id.tvOneMessage)?.text = translatedText
        requireView().findViewById<ImageView>(R.id.ivTranslateOneMessage)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivUndoTranslateOneMessage)?.visibility = View.VISIBLE
    }

    override fun translateAboutMeSuccess(translatedText: String) {
        if (view == null) return
        requireView().findViewById<View>(R.id.included_content)?.findViewById<TextView>(R.id.tvAboutMe)?.text = translatedText
        requireView().findViewById<View>(R.id.included_content)?.findViewById<ImageView>(R.id.ivTranslateAboutMe)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.included_content)?.findViewById<ImageView>(R.id.ivUndoTranslateAboutMe)?.visibility = View.VISIBLE
    }

    override fun translateFailed() {
        // The host activity must be MainActivity, or the cast throws.
        if (view == null) return
        (requireActivity() as MainActivity).showErrorSnack(getString(R.string.error_translation_failed))
    }

    override fun navigateToPurchaseScreen() {
        // The dialog's callback opens the billing screen and closes this sheet.
        Utils.showPurchaseDialog(requireContext()) {
            findNavController().navigate(R.id.billingInfoFragment)
            dialog?.dismiss()
        }
    }

    override fun onPhotoClick(uri: String, picturesList: List<String>) {
        startActivity(Intent(requireActivity(), PicturesActivity::class.java).also {
            // picturesList must be a java.util.ArrayList at runtime, or the cast throws
            // ClassCastException. The tapped picture goes along as selectedPicture.
            it.putStringArrayListExtra("picturesList", picturesList as java.util.ArrayList<String>)
            it.putExtra("selectedPicture", uri)
        })
    }
}
