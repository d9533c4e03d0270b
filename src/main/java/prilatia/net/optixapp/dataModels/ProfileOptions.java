package prilatia.net.optixapp.dataModels;

import java.util.List;

/**
 * The venue's profile fields, in the order the venue lists them.
 */
public class ProfileOptions {
    private final List<ProfileField> profileFields;

    public ProfileOptions(List<ProfileField> profileFields) {
        this.profileFields = profileFields;
    }

    public List<ProfileField> getProfileFields() {
        return profileFields;
    }
}
