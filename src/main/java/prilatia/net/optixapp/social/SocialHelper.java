package prilatia.net.optixapp.social;

import prilatia.net.optixapp.PrilatiaApplication;

/**
 * App-wide holder for social sign-in (PrilatiaApplication.getSocialHelper()). The sign-in screens
 * of this part of the app build their authenticators themselves, so it only keeps the app.
 */
public class SocialHelper {
    private final PrilatiaApplication app;

    public SocialHelper(PrilatiaApplication app) {
        this.app = app;
    }
}
