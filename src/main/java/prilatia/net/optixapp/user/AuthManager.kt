package prilatia.net.optixapp.user

import android.content.Context

import prilatia.net.optixapp.PrilatiaApplication

/**
 * The signed-in session's access token, kept in preferences by the sign-in ("auth_accessToken").
 */
class AuthManager(private val app: PrilatiaApplication) {

    /**
     * Read on every call, so a new sign-in is picked up. Empty when nobody is signed in.
     */
    fun accessToken(): String =
        app.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE)
            .getString("auth_accessToken", "") ?: ""
}
