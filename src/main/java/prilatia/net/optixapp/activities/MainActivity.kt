package prilatia.net.optixapp.activities

import android.content.Intent
import android.os.Bundle
import prilatia.net.optixapp.services.EmailDeepLinkService

/**
 * Launcher. An app link (VIEW with a URI) is handed to EmailDeepLinkService, which opens the
 * linked screen; any other start opens Home. Either way this screen closes at once.
 */
class MainActivity : GenericActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent?.data
        if (intent?.action == Intent.ACTION_VIEW && link != null) {
            EmailDeepLinkService.sync(this, link)
        } else {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        finish()
    }
}
