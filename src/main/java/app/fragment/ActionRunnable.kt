package app.fragment

import android.app.Activity
import android.util.Log
import androidx.window.layout.u_2
import app.binding.ProfileScreenBinding
import com.google.firebase.messaging.FirebaseMessaging
import io.flutter.plugins.firebase.crashlytics.h_2
import io.sentry.D
import java.io.IOException
import java.util.Objects
import sg.lanteto.alias.features.manageprofile.ProfileFragment
import U1.j_2
import U1.l

/**
 * Casts [first] and [second] to the types the chosen [action] branch needs; a wrong pairing throws
 * ClassCastException.
 */
class ActionRunnable(private val first: Any?, private val second: Any?, private val action: Int) :
  Runnable {
  override fun run() {
    when (action) {
      // Logs the policy violation, then rethrows it so the thread running this crashes.
      0 -> {
        val tag = first as String
        val policyViolation = second as FragmentException
        Log.e(
          "FragmentStrictMode",
          "Policy violation with PENALTY_DEATH in $tag",
          policyViolation,
        )
        throw policyViolation
      }
      1 -> androidx.window.layout.n_2.b_2.a(first as androidx.window.layout.n_2.b_2, second as u_2)
      // Reports the IOException to the register result as NETWORK_ERROR, with the localized
      // message as details.
      2 -> {
        val registerResult = first as o4.j_2.d_2
        val exception = second as IOException
        registerResult.error(
          "NETWORK_ERROR",
          "Network Error",
          exception.localizedMessage,
        )
      }
      3 -> io.flutter.plugins.firebase.core.b_2.o(first as io.flutter.plugins.firebase.core.b_2, second as j_2)
      4 -> h_2.a(first as h_2, second as j_2)
      5 -> {
        val parameters = first as Map<*, *>
        val result = second as j_2
        // reads the plugin's static field so its class is initialized
        io.flutter.plugins.firebase.messaging.d_2.q
        // Any exception, including one from a missing topic, goes to result.b instead of
        // propagating.
        try {
          val messaging = FirebaseMessaging.getInstance()
          val topic = parameters["topic"]
          // A missing "topic" entry throws here, before messaging is called.
          Objects.requireNonNull(topic)
          l.a(messaging.y(topic as String))
          // Success is reported with a null value.
          result.c(null)
        } catch (e: Exception) {
          result.b(e)
        }
      }
      6 -> io.sentry.android.core.f_2.a(first as io.sentry.android.core.f_2, second as Activity)
      7 -> io.sentry.android.core.internal.util.n_2.a(
          first as io.sentry.android.core.internal.util.n_2,
          second as D,
        )
      8 -> io.sentry.cache.h_2.q(first as io.sentry.cache.h_2, second as Map<*, *>)
      else -> ProfileFragment.applyMyInfoToggleLayout(first as ProfileScreenBinding, second as ProfileFragment)
    }
  }
}
