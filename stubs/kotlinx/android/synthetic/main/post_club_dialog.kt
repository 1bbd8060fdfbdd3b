// Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic), not served
// (the plugin is gone from Kotlin 1.9): only the views this app reads, looked up by id in the layout.
@file:JvmName("PostClubDialogKt")
package kotlinx.android.synthetic.main.post_club_dialog

import android.app.Dialog
import android.widget.Button
import com.nornevik.nornevik.R

val Dialog.btnOK: Button get() = findViewById(R.id.btnOK)
val Dialog.btnNotYet: Button get() = findViewById(R.id.btnNotYet)
