/*
 * Holds one persisted setting whose integer type decides its preference key, how it is written,
 * how it is read back and its fallback value. Reads and writes go through SharedPreferences, and
 * each write handled here ends with apply, which saves in the background. Types that a switch does
 * not cover fall through to the PrefsStore behavior.
 */
package zalvivia;

import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.Future;

import app.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrefItem extends PrefsStore {
    /**
     * Type id from 0 to 9; it picks the key in prefKeyFor and the branch in each switch below.
     */
    public final int type;

    public PrefItem(String str, Future future) {
        // Type 2 gets its key from m0ob2g4 applied to str and the suffix; prefKeyFor has no case
        // 2, so only this constructor gives that type its own key.
        super(androidx.compose.ui.graphics.hcrh1_2.m0ob2g4(str, "_lastInstallTime"), future);
        this.type = 2;
    }

    public PrefItem(int i, Future future) {
        super(prefKeyFor(i), future);
        this.type = i;
    }

    // preference key stored for each item type
    private static String prefKeyFor(int i) {
        // Types 0 and 2, and any id outside 1 and 3 to 9, map to enableFlag.
        switch (i) {
            case 1:
                return "identifyID";
            case 5:
                return "pausePostFlag";
            case 3:
                return "loginID";
            case 4:
                return "optOutFlag";
            case 6:
                return "randomDeviceID";
            case 7:
                return "randomID";
            case 8:
                return "sessionId";
            case 9:
                return "superProperties";
            default:
                return "enableFlag";
        }
    }

    @Override
    public final void writeToEditor(SharedPreferences.Editor editor, Object obj) {
        switch (this.type) {
            case 0:
                writeBoolean(editor, (Boolean) obj);
                return;
            case 2:
                // For the long, int and boolean branches, a null obj throws NullPointerException
                // when unboxed, and a value of another class throws ClassCastException.
                editor.putLong(this.prefKey, ((Long) obj).longValue());
                editor.apply();
                return;
            case 4:
                writeBoolean(editor, (Boolean) obj);
                return;
            case 5:
                writeBoolean(editor, (Boolean) obj);
                return;
            case 6:
                editor.putString(this.prefKey, (String) obj);
                editor.apply();
                return;
            case 8:
                editor.putInt(this.prefKey, ((Integer) obj).intValue());
                editor.apply();
                return;
            case 9:
                JSONObject jSONObject = (JSONObject) obj;
                // A null object is written as a null string, which SharedPreferences treats as
                // removing the key.
                editor.putString(this.prefKey, jSONObject == null ? null : jSONObject.toString());
                editor.apply();
                return;
            default:
                // Types 1, 3 and 7 have no branch here and use the PrefsStore write.
                super.writeToEditor(editor, obj);
                return;
        }
    }

    @Override
    public final void readFromPrefs(SharedPreferences sharedPreferences) {
        switch (this.type) {
            case 0:
                // Fallbacks when the key is absent: type 0 reads true, 4 and 5 false, 2 and 8
                // zero, and 6 an empty string.
                this.value = Boolean.valueOf(sharedPreferences.getBoolean(this.prefKey, true));
                return;
            case 2:
                this.value = Long.valueOf(sharedPreferences.getLong(this.prefKey, 0));
                return;
            case 4:
                this.value = Boolean.valueOf(sharedPreferences.getBoolean(this.prefKey, false));
                return;
            case 5:
                this.value = Boolean.valueOf(sharedPreferences.getBoolean(this.prefKey, false));
                return;
            case 6:
                this.value = sharedPreferences.getString(this.prefKey, "");
                return;
            case 8:
                this.value = Integer.valueOf(sharedPreferences.getInt(this.prefKey, 0));
                return;
            case 9:
                String string = sharedPreferences.getString(this.prefKey, null);
                // A missing entry goes through setValue with an empty object instead of a direct
                // field assignment.
                if (string == null) {
                    setValue(new JSONObject());
                    return;
                }
                try {
                    this.value = new JSONObject(string);
                    return;
                } catch (JSONException unused) {
                    // Unparseable JSON leaves value as it was before this read.
                    return;
                }
            default:
                super.readFromPrefs(sharedPreferences);
                return;
        }
    }

    @Override
    public final Object defaultValue() {
        // Type 6 calls Constants.generateId and type 7 makes a random UUID, so each call yields a
        // new id; types without a case give null.
        switch (this.type) {
            case 2:
                return Long.valueOf(0);
            case 6:
                return Constants.generateId();
            case 7:
                return UUID.randomUUID().toString();
            case 9:
                return new JSONObject();
            default:
                return null;
        }
    }

    public final void writeBoolean(SharedPreferences.Editor editor, Boolean bool) {
        // All three branches put the boolean under prefKey and call apply, so the outcome does not
        // depend on type; a null bool throws when unboxed.
        switch (this.type) {
            case 0:
                editor.putBoolean(this.prefKey, bool.booleanValue());
                editor.apply();
                return;
            case 4:
                editor.putBoolean(this.prefKey, bool.booleanValue());
                editor.apply();
                return;
            default:
                editor.putBoolean(this.prefKey, bool.booleanValue());
                editor.apply();
                return;
        }
    }
}
