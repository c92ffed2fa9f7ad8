// Stand-in for firebase-analytics-ktx's holder of the shared FirebaseAnalytics instance behind
// `Firebase.analytics` (not served by Maven Central): the instance and its lock.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics

@Volatile
var ANALYTICS_INSTANCE: FirebaseAnalytics? = null

val LOCK = Any()
