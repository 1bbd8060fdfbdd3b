/*
 * Shows a feedback form whose toolbar back arrow and send button can both close the screen through
 * finish(). sendFeedback reads and trims the text and rejects an empty result with an error
 * snackbar. Otherwise it waits on TMApplication's getUser callback, hands a Feedback to
 * FirebaseFirestoreUtils, shows a toast and closes.
 */
package com.nornevik.nornevik

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.nornevik.nornevik.model.Feedback
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Feedback and support: the typed text is stored in "feedbacks" with the user's id.
 */
@AndroidEntryPoint
class FeedbackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        findViewById<Button>(R.id.btnSendFeedback).setOnClickListener { sendFeedback() }
    }

    private fun sendFeedback() {
        // Trimming makes whitespace-only input count as empty.
        val content = findViewById<EditText>(R.id.etFeedback).text.toString().trim()
        if (content.isEmpty()) {
            showErrorSnack(getString(R.string.error_empty_feedback))
            return
        }
        TMApplication.getInstance().getUser { user ->
            FirebaseFirestoreUtils.getInstance()?.addFeedback(Feedback(content, user.id))
            // The toast follows the call at once and does not wait on the write's outcome.
            Toast.makeText(this, getString(R.string.feedback_sent), Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
