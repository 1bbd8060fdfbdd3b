// Stand-in for Cloud Functions KTX (com.google.firebase.functions.ktx), not served: only the members this app calls.
package com.google.firebase.functions.ktx

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.ktx.Firebase

val Firebase.functions: FirebaseFunctions
    get() = FirebaseFunctions.getInstance()
