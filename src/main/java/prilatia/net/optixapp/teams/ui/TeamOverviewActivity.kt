package prilatia.net.optixapp.teams.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity

/**
 * The member's teams.
 * Its content lies outside this part of the app; here it is a titled screen that other screens
 * and app links open.
 */
class TeamOverviewActivity : GenericActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_placeholder)
        setupDefaultToolbar(R.string.title_teams)
    }

    companion object {
        @JvmStatic
        fun getStartingIntent(context: Context): Intent = Intent(context, TeamOverviewActivity::class.java)
    }
}
