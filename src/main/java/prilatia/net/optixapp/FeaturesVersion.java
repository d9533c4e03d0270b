package prilatia.net.optixapp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Process-wide store of the venue's feature versions, kept in shared preferences under
 * "features_version.<name>", e.g. "features_version.plan_version".
 */
public final class FeaturesVersion {
    private static FeaturesVersion singleton;

    private final SharedPreferences prefs;

    /**
     * Only the first call's context is used. The instance keeps its preferences, not the context.
     */
    public static FeaturesVersion with(Context context) {
        if (singleton == null) {
            synchronized (FeaturesVersion.class) {
                if (singleton == null) {
                    singleton = new FeaturesVersion(context);
                }
            }
        }
        return singleton;
    }

    private FeaturesVersion(Context context) {
        this.prefs = context.getSharedPreferences("prilatia.net.optixapp.kompose." + "features_version", Context.MODE_PRIVATE);
    }

    /**
     * Takes the full key, e.g. "features_version.plan_version"; null when the venue sent none.
     */
    public String getFeatureVersion(String key) {
        return prefs.getString(key, null);
    }

    /**
     * Replaces the stored versions with these, keyed by feature name (e.g. "plan_version" -> "1").
     */
    public void writeFeatureVersions(Map<String, String> versions) {
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, String> entry : versions.entrySet()) {
            editor.putString("features_version." + entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
