package prilatia.net.optixapp.social;

/**
 * Receiver of a social sign-in's outcome. In this part of the app the sign-in itself runs in
 * LoginSsoV2Activity, so the callback is only handed to the authenticator.
 */
public interface SocialCallback {
}
