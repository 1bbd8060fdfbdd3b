// Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic), not served
// (the plugin is gone from Kotlin 1.9): only the views this app reads, looked up by id in the layout.
@file:JvmName("PostedClubDialogKt")
package kotlinx.android.synthetic.main.posted_club_dialog

import android.app.Dialog
import android.widget.Button
import com.nornevik.nornevik.R

val Dialog.btnEnter: Button get() = findViewById(R.id.btnEnter)
