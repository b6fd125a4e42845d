package com.lorrafen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AppVisibilityReceiver : BroadcastReceiver() {
    // Intentionally does nothing with the broadcast.
    override fun onReceive(context: Context, intent: Intent) {
    }
}
