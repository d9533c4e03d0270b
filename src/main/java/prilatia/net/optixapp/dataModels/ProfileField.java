/*
 * An immutable record of one profile field's name and its four flags, read through getters. Each
 * flag keeps the int it was built with, and nothing here checks the range, so a value other than 1
 * or 0 passes through unchanged.
 */
package prilatia.net.optixapp.dataModels;

/**
 * How the venue treats one profile field ("phone", "company", ...). The flags are 1 (yes) or 0
 * (no), as Specialities stores them.
 */
public class ProfileField {
    private final String field;
    private final int isEditable;
    private final int isRequired;
    private final int displayProfile;
    private final int displayOnboarding;

    public ProfileField(String field, int isEditable, int isRequired, int displayProfile, int displayOnboarding) {
        this.field = field;
        this.isEditable = isEditable;
        this.isRequired = isRequired;
        this.displayProfile = displayProfile;
        this.displayOnboarding = displayOnboarding;
    }

    public String getField() {
        return field;
    }

    /**
     * Returns the int flag, not a boolean.
     */
    public int isEditable() {
        return isEditable;
    }

    public int isRequired() {
        return isRequired;
    }

    public int getDisplayProfile() {
        return displayProfile;
    }

    public int getDisplayOnboarding() {
        return displayOnboarding;
    }
}
