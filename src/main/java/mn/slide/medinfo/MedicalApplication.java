/*
 * Runs once per process before any screen and publishes itself through the static instance, so
 * screens and utilities reach shared state without a Context. onCreate opens the database and
 * fills it from JSON assets when it is empty. It then builds one OkHttp and Retrofit stack whose
 * interceptor adds the stored session cookie to outgoing requests. ApiClient calls and
 * ErrorUtils.parseError share that same Retrofit. checkSessionCookie writes the preference that
 * the interceptor reads, and the ICD item list is a plain field that lasts only as long as the
 * process.
 */
package mn.slide.medinfo;

import android.app.Application;
import android.content.SharedPreferences;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import mn.slide.medinfo.api.ApiClient;
import mn.slide.medinfo.model.AcheInfo;
import mn.slide.medinfo.model.Category;
import mn.slide.medinfo.model.Formula;
import mn.slide.medinfo.model.FormulaCategory;
import mn.slide.medinfo.model.PillCategory;
import mn.slide.medinfo.model.PillInfo;
import mn.slide.medinfo.model.icd.IcdCategory;
import mn.slide.medinfo.ui.icd.IcdItem;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sets up the database (importing the data in assets when it is empty), the preferences and the
 * API client, and keeps the ICD items that IcdActivity and IcdFragment share.
 */
public class MedicalApplication extends Application {

    private static MedicalApplication instance;

    private SharedPreferences preferences;
    private Retrofit retrofit;
    private ApiClient client;
    private List<IcdItem> icdItems;

    public static MedicalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else here, so getInstance returns this object to code running
        // after onCreate. Before that it returns null.
        instance = this;
        preferences = getSharedPreferences("medinfo", MODE_PRIVATE);
        // Realm.init has to come before the Realm.getDefaultInstance call inside importData, or
        // that call fails.
        Realm.init(this);
        importData();
        // The session cookie kept by checkSessionCookie goes back with every later request.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            // The cookie is read each time a request is sent, not when the client is built. A
            // cookie saved by checkSessionCookie after startup therefore goes out with the next
            // request.
            String cookie = preferences.getString("sessionCookie", null);
            if (cookie != null) {
                request.header("Cookie", cookie);
            }
            return chain.proceed(request.build());
        }).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.api_base_url))
                .client(http)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        client = retrofit.create(ApiClient.class);
    }

    private void importData() {
        Realm realm = Realm.getDefaultInstance();
        // Only the emptiness of Category decides the import, so once categories exist, later
        // launches skip all seven asset files.
        if (realm.where(Category.class).findAll().isEmpty()) {
            // All seven files go in one transaction. If an asset cannot be read, the
            // IllegalStateException aborts the transaction and escapes onCreate, nothing is
            // committed, and the next launch tries the whole import again.
            realm.executeTransaction(r -> {
                importJson(r, Category.class, "categories.json");
                importJson(r, AcheInfo.class, "diseases.json");
                importJson(r, PillCategory.class, "pill_categories.json");
                importJson(r, PillInfo.class, "pills.json");
                importJson(r, FormulaCategory.class, "formula_categories.json");
                importJson(r, Formula.class, "formulas.json");
                importJson(r, IcdCategory.class, "icd.json");
            });
        }
        // Closes this short-lived instance. Screens open their own through BaseDBActivity and
        // BaseDBFragment.
        realm.close();
    }

    private void importJson(Realm realm, Class<? extends RealmObject> clazz, String asset) {
        try (InputStream in = getAssets().open(asset)) {
            realm.createAllFromJson(clazz, in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot import " + asset, e);
        }
    }

    /** Keeps the session cookie of a Set-Cookie header (its name=value part). */
    public void checkSessionCookie(String setCookie) {
        if (setCookie != null && !setCookie.isEmpty()) {
            // Example: "SESSION=abc; Path=/; HttpOnly" is stored as "SESSION=abc". A value without
            // ";" splits into one element and is kept whole.
            preferences.edit().putString("sessionCookie", setCookie.split(";")[0]).apply();
        }
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public ApiClient getClient() {
        return client;
    }

    public List<IcdItem> getIcdItems() {
        return icdItems;
    }

    public void setIcdItems(List<IcdItem> icdItems) {
        this.icdItems = icdItems;
    }
}
