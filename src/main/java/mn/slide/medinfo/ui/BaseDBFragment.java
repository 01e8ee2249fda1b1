package mn.slide.medinfo.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.realm.Realm;

/**
 * A fragment with the database open from onCreate to onDestroy.
 */
public class BaseDBFragment extends Fragment {

    protected Realm database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        database.close();
        super.onDestroy();
    }
}
