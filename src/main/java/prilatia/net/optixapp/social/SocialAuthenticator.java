package prilatia.net.optixapp.social;

import android.app.Activity;

/**
 * Base of the social sign-in buttons: the screen that starts the sign-in and who hears of it.
 */
public class SocialAuthenticator {
    protected final Activity activity;
    protected final SocialCallback socialCallback;

    public SocialAuthenticator(Activity activity, SocialCallback socialCallback) {
        this.activity = activity;
        this.socialCallback = socialCallback;
    }
}
