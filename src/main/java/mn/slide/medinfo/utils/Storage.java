package mn.slide.medinfo.utils;

import com.google.gson.Gson;

import mn.slide.medinfo.MedicalApplication;

/**
 * Keeps objects as JSON in the app's preferences.
 */
public class Storage {

    private final Gson gson = new Gson();

    public void putObject(String key, Object object) {
        MedicalApplication.getInstance().getPreferences().edit().putString(key, gson.toJson(object)).apply();
    }
}
