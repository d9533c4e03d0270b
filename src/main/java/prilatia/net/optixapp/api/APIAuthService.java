package prilatia.net.optixapp.api;

import android.content.Context;
import android.content.SharedPreferences;

import prilatia.net.optixapp.dataModels.User;

/**
 * The signed-in user, as the session's "auth_*" keys in the app's preferences file hold it.
 */
public final class APIAuthService {

    private APIAuthService() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE);
    }

    /**
     * Returns -1 when nobody is signed in.
     */
    public static int getUserId(Context context) {
        return prefs(context).getInt("auth_userId", -1);
    }

    /**
     * Returns null when nobody is signed in.
     */
    public static User getAuthenticatedUser(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("auth_userId")) {
            return null;
        }
        User user = new User(prefs.getInt("auth_userId", -1));
        user.memberId = prefs.getInt("auth_memberId", 0);
        user.firstname = prefs.getString("auth_firstname", null);
        user.lastname = prefs.getString("auth_lastname", null);
        user.email = prefs.getString("auth_email", null);
        user.company = prefs.getString("auth_company", null);
        user.imageLgPath = prefs.getString("auth_imageLgPath", null);
        return user;
    }
}
