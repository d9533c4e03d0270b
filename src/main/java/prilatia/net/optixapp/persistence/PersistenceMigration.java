package prilatia.net.optixapp.persistence;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Moves stored values from an old preferences file into the current one.
 */
public final class PersistenceMigration {

    private PersistenceMigration() {
    }

    /**
     * Copies every entry of oldPrefs into newPrefs (an entry there with the same key is
     * overwritten), then empties oldPrefs. Nothing is written when oldPrefs is empty.
     */
    @SuppressWarnings("unchecked")
    public static void migratePrefs(SharedPreferences oldPrefs, SharedPreferences newPrefs) {
        Map<String, ?> entries = oldPrefs.getAll();
        if (entries.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = newPrefs.edit();
        for (Map.Entry<String, ?> entry : entries.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, new HashSet<>((Set<String>) value));
            }
        }
        editor.apply();
        oldPrefs.edit().clear().apply();
    }
}
