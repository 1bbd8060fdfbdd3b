/*
 * Dialog action that only closes the dialog and ignores the button index; as a singleton it holds
 * no state.
 */
package com.nornevik.nornevik.ui.chat

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

internal object DeleteDialogDismissAction :
        QMUIDialogAction.ActionListener {
    override fun onClick(
            dialog: QMUIDialog,
            index: Int
    ) {
        dialog.dismiss()
    }

}
