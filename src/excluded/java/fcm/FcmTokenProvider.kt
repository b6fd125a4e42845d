package fcm

import android.content.Context
import androidx.annotation.NonNull
import qh.h_2
import qh.k_2

class FcmTokenProvider(@NonNull c: Context) {
    @NonNull
    val token: h_2
    init {
        val p = androidx.activity.l_2.I(c, "com.lorrafen.fcm.FCM_SETTINGS")
        val pr = k_2(p)
        // The token is an empty string until one is stored under fcm_token.
        this.token = pr.f("fcm_token", "")
    }
}
