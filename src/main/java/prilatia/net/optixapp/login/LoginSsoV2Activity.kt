package prilatia.net.optixapp.login

import android.os.Bundle
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity

/**
 * Single sign-on (opened with the sign-in address under "url").
 * Its content lies outside this part of the app; here it is a titled screen that other screens
 * and app links open.
 */
class LoginSsoV2Activity : GenericActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_placeholder)
        setupDefaultToolbar(R.string.title_sign_in)
    }
}
