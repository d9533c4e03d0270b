package prilatia.net.optixapp.dataModels;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import prilatia.net.optixapp.BuildConfig;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Contains information about device, included push token for notifications.
 */

public class DeviceInformation {


    /**
     * Sentinel that locationStatus holds until setLocationStatus is called.
     */
    public static final int NOT_SET = -1;

    /**
     * Device type id. Android in this case.
     */
    public final int deviceTypeId = 2;
    /**
     * Android id.
     */
    public final String deviceId;
    /**
     * Push token received from firebase service.
     */
    public final String pushToken;
    /**
     * Full readable app version.
     */
    public final String appVersion;
    /**
     * Build number of the app.
     */
    public final String appBuild;
    /**
     * Model of device.
     */
    public final String model;
    /**
     * Android version with additional information.
     */
    public final String osVersion;
    /**
     * Package name of this app.
     */
    public final String packageName;
    /**
     * Location status. Initially not set.
     */
    public int locationStatus = NOT_SET;

    public DeviceInformation(Context context) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        pushToken = PersistenceUtil.getFireBaseToken(context);
        appVersion = BuildConfig.VERSION_NAME;
        appBuild = String.valueOf(BuildConfig.VERSION_CODE);
        model = Build.MANUFACTURER + " " + Build.MODEL;
        // For example "13 (33)": the release name followed by the API level.
        osVersion = Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
        packageName = BuildConfig.APPLICATION_ID;
    }

    /**
     * Set location status.
     *
     * @param locationStatus Location status.
     */
    public void setLocationStatus(int locationStatus) {
        // There is no range check, so any int is stored as given, including NOT_SET.
        this.locationStatus = locationStatus;
    }

    /**
     * Get trimmed app version.
     *
     * @return App version without brackets, trimmed.
     */
    public String trimmedAppVersion() {
        // Only the brackets are removed and the inner space stays, so "7.2.2 (1)" becomes "7.2.2
        // 1".
        return appVersion.replace("(", "").replace(")", "").trim();
    }
}
