// Stand-in for Firebase KTX (com.google.firebase.ktx), not served: only the members this app calls.
package com.google.firebase.ktx

/** Receiver of the Kotlin extension entry points, e.g. `Firebase.functions`. */
object Firebase
