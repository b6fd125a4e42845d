package com.lorrafen.spider.solitaire

import android.content.Intent
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The host's part for FCM (Google Play services delivering to the app): `deliver ["token", "{data}"]` hands the
 * service that the manifest names for com.google.firebase.MESSAGING_EVENT a new token, then a push with the given
 * data, as the messaging SDK's service handles each intent it gets.
 */
object FcmHost {

    @JvmStatic
    fun deliver(token: String, data: String) {
        val app = RuntimeEnvironment.getApplication()
        val name = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)!!.serviceInfo.name
        val create = { Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService::class.java)).create().get() }
        val service = if (Looper.myLooper() == Looper.getMainLooper()) create() else ActivityStack.onMain(create)
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "0:$token")
        JSONObject(data).let { json -> json.keys().forEach { push.putExtra(it, json.getString(it)) } }
        service.handleIntent(push)
        println("[fcm] ${name.substringAfterLast('.')} handled the push $data")
    }
}
