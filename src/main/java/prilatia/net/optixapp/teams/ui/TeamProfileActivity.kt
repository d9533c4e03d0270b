/*
 * Opens the team profile screen: it sets the layout, has the app's injector fill both repository
 * fields, then puts the title on the default toolbar.
 */
package prilatia.net.optixapp.teams.ui

import android.os.Bundle

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.venue.VenueRepository

/**
 * A team's profile; this part of the app shows only its title.
 */
class TeamProfileActivity : GenericActivity() {

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var userRepository: UserRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_profile)
        // Until this call the lateinit repositories are unset and reading them throws, so any code
        // that uses them must come after it.
        PrilatiaApplication.appComponent(this).inject(this)
        setupDefaultToolbar(getString(R.string.team_profile_title))
    }
}
