package mn.slide.medinfo.utils;

import android.content.Context;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.SslErrorHandler;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.medinfo.MedicalApplication;

public class Utils {

    /** Asks whether to open a page whose certificate failed; the answer proceeds or cancels. */
    public static void showSSL(Context context, final SslErrorHandler handler, SslError error) {
        new MaterialDialog.Builder(context)
                .title("Аюулгүй байдлын анхааруулга")
                .content("Сайтын гэрчилгээ баталгаагүй байна. Үргэлжлүүлэх үү?")
                .positiveText("Үргэлжлүүлэх")
                .negativeText("Болих")
                .onPositive((dialog, which) -> handler.proceed())
                .onNegative((dialog, which) -> handler.cancel())
                .show();
    }

    /** The stored text size index (0, 1 or 2); the middle size until one is chosen. */
    public static int getPrefsIntFonSize(String key) {
        return MedicalApplication.getInstance().getPreferences().getInt(key, 1);
    }

    public static void setPrefsInt(String key, int value) {
        MedicalApplication.getInstance().getPreferences().edit().putInt(key, value).apply();
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
