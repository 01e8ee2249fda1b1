/*
 * Gives subclasses a Realm in database that is usable only from super.onCreate until onDestroy.
 * Subclasses must call super.onCreate before querying it.
 */
package mn.slide.medinfo.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

/**
 * An activity with the database open from onCreate to onDestroy.
 */
public class BaseDBActivity extends AppCompatActivity {

    protected Realm database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = Realm.getDefaultInstance();
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, so results and objects read through this instance are
        // invalid afterwards.
        database.close();
        super.onDestroy();
    }
}
