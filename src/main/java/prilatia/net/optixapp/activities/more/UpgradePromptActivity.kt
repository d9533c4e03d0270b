/*
 * Shows a screen asking the user to upgrade, and on a button tap logs an analytics event and opens
 * the app's store listing. The starting intent clears the existing task, so this screen is the
 * only one left in the back stack, and back just finishes it.
 */
package prilatia.net.optixapp.activities.more

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class UpgradePromptActivity: GenericActivity() {

    companion object {
        fun getStartingIntent(context: Context): Intent{
            val intent = Intent(context, UpgradePromptActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes any activities already open, so leaving this screen
            // does not return to them.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_prompt)

        findViewById<Button>(R.id.upgradeButton).setOnClickListener{
            openGooglePlayApp()
        }
    }

    override fun onBackPressed() {
        finish()
    }


    private fun openGooglePlayApp() {
        AmplitudeAnalytics.trackEvent(this, "Upgrade Prompt - Open Google Play Page")
        try {
            // The market scheme opens the store app; when nothing handles it,
            // ActivityNotFoundException sends the user to the web listing instead.
            var playIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=prilatia.net.optixapp.kompose"))
            startActivity(playIntent)
        }catch (e: ActivityNotFoundException){
            var browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=prilatia.net.optixapp.kompose"))
            startActivity(browserIntent)
        }
    }
}
