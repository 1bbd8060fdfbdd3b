// Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic), not served
// (the plugin is gone from Kotlin 1.9): only the views this app reads, looked up by id in the layout.
@file:JvmName("FragmentCreateClubKt")
package kotlinx.android.synthetic.main.fragment_create_club

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nornevik.nornevik.R

/**
 * Unlike the plugin, which gives null when the fragment has no view, requireView() here throws
 * IllegalStateException, and each read searches the layout again where the plugin caches found
 * views.
 */
val Fragment.ivClubIcon: ImageView get() = requireView().findViewById(R.id.ivClubIcon)
val Fragment.ivAddCountry: ImageView get() = requireView().findViewById(R.id.ivAddCountry)
val Fragment.rvEditRemoveCountry: RecyclerView get() = requireView().findViewById(R.id.rvEditRemoveCountry)
val Fragment.tvTagsValues: TextView get() = requireView().findViewById(R.id.tvTagsValues)
val Fragment.etClubTitle: TextInputEditText? get() = view?.findViewById(R.id.etClubTitle)
val Fragment.etClubDescription: TextInputEditText? get() = view?.findViewById(R.id.etClubDescription)
val Fragment.tvToolbarTitle: TextView get() = requireView().findViewById(R.id.tvToolbarTitle)
val Fragment.btnPost: Button get() = requireView().findViewById(R.id.btnPost)
/**
 * The plugin names each property exactly after its id (iv_back), while this stub reads that id
 * under a different name.
 */
val Fragment.ivBack: ImageView get() = requireView().findViewById(R.id.iv_back)
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.btnClose: Button get() = requireView().findViewById(R.id.btnClose)
val Fragment.cardViewTitle: CardView get() = requireView().findViewById(R.id.card_view_title)
val Fragment.cardViewDescription: CardView get() = requireView().findViewById(R.id.card_view_description)
val Fragment.tilClubTitle: TextInputLayout? get() = view?.findViewById(R.id.tilClubTitle)
val Fragment.tilClubDescription: TextInputLayout? get() = view?.findViewById(R.id.tilClubDescription)
val Fragment.tvErrorMessage: TextView? get() = view?.findViewById(R.id.tvErrorMessage)
