package mn.slide.medinfo.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.CompositeDisposable;

import mn.slide.medinfo.MedicalApplication;
import mn.slide.medinfo.R;
import mn.slide.medinfo.api.ApiClient;
import mn.slide.medinfo.utils.Storage;

/**
 * A database activity with a loader view (R.id.loaderView in every layout it shows), the API
 * client and the stored preferences.
 */
public class BaseActivity extends BaseDBActivity {

    @BindView(R.id.loaderView)
    View loaderView;

    protected ApiClient client;

    protected Storage storage;

    // Requests still running when the screen is destroyed are disposed, so their answers are dropped.
    protected final CompositeDisposable requests = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = MedicalApplication.getInstance().getClient();
        storage = new Storage();
    }

    @Override
    protected void onDestroy() {
        requests.dispose();
        super.onDestroy();
    }

    public void showLoader() {
        loaderView.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        loaderView.setVisibility(View.GONE);
    }
}
