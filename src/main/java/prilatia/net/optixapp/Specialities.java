/*
 * Keeps integer settings such as payment and membership options and per-field profile settings in
 * a private preferences file, plus an in-memory map of the values written in the current process.
 * The two writeSpecialities overloads copy values from a Membership or a ProfileOptions into both
 * stores through write. isSpecialityEnabled and getSpecialityInt read a key from the map if it was
 * written in this process, and from preferences otherwise. One shared instance is created lazily
 * by with.
 */
package prilatia.net.optixapp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import prilatia.net.optixapp.dataModels.ProfileField;
import prilatia.net.optixapp.dataModels.ProfileOptions;
import prilatia.net.optixapp.venue.Membership;

public final class Specialities {
    private static Specialities singleton;
    /**
     * Starts empty on each launch and is never loaded from preferences; it fills only through
     * write.
     */
    private final Map<String, Integer> specialitiesMap = new HashMap<>();

    private final SharedPreferences prefs;

    /**
     * Keys shared by the preferences file and the map; callers pass them to isSpecialityEnabled,
     * and writeSpecialities(Membership) writes each one of them.
     */
    public static final String PAYMENT_METHODS_DISABLED = "speciality.payment_methods_disabled";
    public static final String PAYMENT_METHODS_REQUIRED = "speciality.payment_methods_required";

    public static final String REQUEST_MEMBERSHIP = "speciality.request_membership";

    public static final String MEMBER_PLAN_REQUIRED = "speciality.require_member_plan";
    public static final String PLAN_OR_ALLOWANCE_REQUIRED = "specialty.require_plan_or_allowance";
    public static final String SOCIAL_LOGIN_ENABLED = "social_login_enabled";

    public static final String SUBSCRIPTION_OPEN_MEMBERSHIP = "speciality.subscription_open_membership";

    public static final String ENABLE_CANCEL_CHECKINS = "speciality.enable_checkins_cancel";

    public static final String REQUIRE_AUTO_PAYMENTS = "require_auto_payments";

    /**
     * Only the first call's context is used to open preferences; later calls return the same
     * instance whatever context they pass.
     */
    public static Specialities with(Context context) {
        if (singleton == null) {
            synchronized (Specialities.class) {
                if (singleton == null) {
                    singleton = new Specialities(context);
                }
            }
        }
        return singleton;
    }


    private Specialities(Context context) {
        // MODE_PRIVATE limits the file to this app.
        this.prefs = context.getSharedPreferences("prilatia.net.optixapp.kompose."+"speciality", Context.MODE_PRIVATE);
    }

    public boolean isSpecialityEnabled(String requiredSpeciality) {
        if (requiredSpeciality == null) {
            // A null key is rejected rather than treated as a missing setting.
            throw new IllegalArgumentException("Unknown speciality");
        }

        // A key written in this process is read from the map; any other key, such as one stored
        // in an earlier session and not rewritten, from preferences.
        if (!specialitiesMap.containsKey(requiredSpeciality)) {
            // A key never stored reads as 0 and so counts as disabled; a stored 2 is disabled too.
            return prefs.getInt(requiredSpeciality, 0) == 1;
        } else {
            // Only the value 1 counts as enabled.
            return specialitiesMap.get(requiredSpeciality) == 1;
        }
    }

    public void writeSpecialities(ProfileOptions profileOptions) {
        SharedPreferences.Editor editor = prefs.edit();

        // Each field's list position becomes its order number. Example: a third field named bio
        // gets profile.bio.order_number = 2 and four more keys under the same prefix. Keys of
        // fields that drop out of a later list stay in preferences as they were.
        for(int i = 0; i< profileOptions.getProfileFields().size(); i++) {
            ProfileField profileField = profileOptions.getProfileFields().get(i);

            String prefix = "profile."+profileField.getField();
            write(editor, prefix+".order_number", i);
            write(editor, prefix+".is_editable",profileField.isEditable());
            write(editor, prefix+".is_required",profileField.isRequired());
            write(editor, prefix+".display_profile",profileField.getDisplayProfile());
            write(editor, prefix+".display_onboarding",profileField.getDisplayOnboarding());
        }

        // apply writes to disk in the background, but the map already holds the new values, so
        // reads in this process see them at once.
        editor.apply();
    }

    public void writeSpecialities(Membership membership) {
        SharedPreferences.Editor editor = prefs.edit();

        write(editor,PAYMENT_METHODS_DISABLED, membership.disablePayments);
        write(editor,PAYMENT_METHODS_REQUIRED, membership.requirePaymentMethod);
        write(editor,REQUIRE_AUTO_PAYMENTS, membership.requireAutopayments);
        write(editor,SOCIAL_LOGIN_ENABLED,membership.socialLogin);
        write(editor,REQUEST_MEMBERSHIP,membership.requestMembership);
        write(editor,MEMBER_PLAN_REQUIRED,membership.requireMemberPlan);
        write(editor,PLAN_OR_ALLOWANCE_REQUIRED,membership.requirePlanOrAllowance);
        write(editor,SUBSCRIPTION_OPEN_MEMBERSHIP,membership.enableMemberSubscribe);
        write(editor,ENABLE_CANCEL_CHECKINS,membership.enableCheckinsCancel);

        editor.apply();
    }

    /**
     * Every write goes to both stores. This is what switches reads of the key from preferences to
     * the map.
     */
    private void write(SharedPreferences.Editor editor, String key, int value) {
        editor.putInt(key, value);
        specialitiesMap.put(key, value);
    }

    /**
     * Returns -1 for a key that is absent. The same map-or-preferences choice applies as in
     * isSpecialityEnabled.
     */
    public int getSpecialityInt(String key) {
        if (specialitiesMap.containsKey(key)) {
            // Values enter the map only through write, which takes a primitive int, so this
            // unboxing never meets null.
            return specialitiesMap.get(key);
        } else {
            return prefs.getInt(key, -1);
        }
    }
}
