/*
 * Builds click listeners that open LoginSsoV2Activity with a social sign-in URL chosen from the
 * venue's mode, passing the URL as the "url" extra and starting it from the activity held by
 * SocialAuthenticator.
 */
package prilatia.net.optixapp.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import prilatia.net.optixapp.login.LoginSsoV2Activity;
import prilatia.net.optixapp.venue.VenueRepository;

public class FacebookAuthenticator extends SocialAuthenticator {
	public FacebookAuthenticator(Activity activity, SocialCallback socialCallback) {
		super(activity, socialCallback);
	}

	public View.OnClickListener loginClickListener(final VenueRepository venueRepository) {
		return new View.OnClickListener() {
			@Override public void onClick(View v) {
				String url;
				// Container mode takes precedence over network mode when both flags are true,
				// because the checks run in this order; only the last branch puts the venue's own
				// id into the state parameter, so venue 57 gives "57:facebookV2".
				if (venueRepository.isOptixContainer()) {
					url = "https://portal.example/api/auth/web/anonsocial?state=24151:facebookV2";
				} else if (venueRepository.isNetwork()) {
					url = "https://portal.example/api/auth/web/social?state=24151:facebookV2";
				} else {
					url = "https://portal.example/api/auth/web/social?state=" + venueRepository.getVenueId() + ":facebookV2";
				}

				Intent loginIntent = new Intent(FacebookAuthenticator.this.activity, LoginSsoV2Activity.class);
				loginIntent.putExtra("url", url);
				FacebookAuthenticator.this.activity.startActivity(loginIntent);
			}
		};
	}
}
