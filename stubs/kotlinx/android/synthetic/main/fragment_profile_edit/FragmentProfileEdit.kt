// Stand-in for the Kotlin Android Extensions synthetic views of fragment_profile_edit (the served
// compiler plugin is built for the embeddable compiler and does not load into kotlin-maven-plugin):
// only the views ProfileEditFragment uses. Types are inferred from the Java finder, so, as with the
// plugin, they are platform types (null before the view exists).
@file:Suppress("HasPlatformType")

package kotlinx.android.synthetic.main.fragment_profile_edit

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.siyamed.shapeimageview.CircularImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nornevik.nornevik.R

val Fragment.toolbar get() = ViewFinder.find<Toolbar>(this, R.id.toolbar)
val Fragment.rvPicturesGrid get() = ViewFinder.find<RecyclerView>(this, R.id.rvPicturesGrid)
val Fragment.civEditAvatar get() = ViewFinder.find<CircularImageView>(this, R.id.civEditAvatar)
val Fragment.ivEditCountryFlag get() = ViewFinder.find<ImageView>(this, R.id.ivEditCountryFlag)
val Fragment.tietEditOneMessage get() = ViewFinder.find<TextInputEditText>(this, R.id.tietEditOneMessage)
val Fragment.tietEditName get() = ViewFinder.find<TextInputEditText>(this, R.id.tietEditName)
val Fragment.tietEditDetails get() = ViewFinder.find<TextInputEditText>(this, R.id.tietEditDetails)
val Fragment.tilEditName get() = ViewFinder.find<TextInputLayout>(this, R.id.tilEditName)
val Fragment.tilEditOneMessage get() = ViewFinder.find<TextInputLayout>(this, R.id.tilEditOneMessage)
val Fragment.tilEditDetails get() = ViewFinder.find<TextInputLayout>(this, R.id.tilEditDetails)
val Fragment.tvEditGender get() = ViewFinder.find<TextView>(this, R.id.tvEditGender)
val Fragment.tvEditBirthday get() = ViewFinder.find<TextView>(this, R.id.tvEditBirthday)
val Fragment.tvEditInterests get() = ViewFinder.find<TextView>(this, R.id.tvEditInterests)
val Fragment.tvEditLanguages get() = ViewFinder.find<TextView>(this, R.id.tvEditLanguages)
val Fragment.rvEditRemoveCountry get() = ViewFinder.find<RecyclerView>(this, R.id.rvEditRemoveCountry)
val Fragment.ibEditAddCountry get() = ViewFinder.find<ImageButton>(this, R.id.ibEditAddCountry)
