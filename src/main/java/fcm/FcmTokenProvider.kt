/*
 * Opens a private shared-preferences file and exposes its stored token entry as a reactive
 * Preference, so callers can read, write or observe it from one place.
 */
package fcm

import android.content.Context
import androidx.annotation.NonNull
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

class FcmTokenProvider(@NonNull c: Context) {
    @NonNull
    val token: Preference<String>
    init {
        val p = c.getSharedPreferences("com.lorrafen.fcm.FCM_SETTINGS", Context.MODE_PRIVATE)
        val pr = RxSharedPreferences.create(p)
        this.token = pr.getString("fcm_token", "")
    }
}
