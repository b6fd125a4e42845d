/*
 * Receives each new push token from Firebase Cloud Messaging and saves it in the install
 * referrer's token store, logging that it arrived.
 */
package com.lorrafen.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import fcmlog.FcmLog
import messaging.InstallReferrer

open class FcmMessagingService : FirebaseMessagingService() {

    final override fun onNewToken(token: String) {
        val referrer = InstallReferrer.getInstance(applicationContext)
        FcmLog.d { "New token received" }
        referrer.store.tokens.setToken(token)
    }

}
