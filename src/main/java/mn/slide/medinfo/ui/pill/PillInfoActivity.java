/*
 * Shows one pill in detail: its name and image, five collapsible HTML sections (dose, action,
 * interaction, side effects, pregnancy usage), the labs linked to the pill, and a bookmark toggle.
 * onCreate binds views, gives each WebView an SSL-error client and shared settings, then reads the
 * pill id from the data extra and fills every section from the Realm row. Each filled section
 * starts collapsed, and its arrow button's @OnClick handler toggles its WebView. The options menu
 * opens a font-size dialog that resets the text zoom of all six WebViews. It also has a save item
 * that flips the pill's saved flag in a Realm transaction.
 */
package mn.slide.medinfo.ui.pill;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.PillInfo;
import mn.slide.medinfo.ui.BaseDBActivity;
import mn.slide.medinfo.ui.lab.LabAdapter;
import mn.slide.medinfo.ui.lab.LabInfoActivity;
import mn.slide.medinfo.utils.RecyclerItemClickListener;
import mn.slide.medinfo.utils.Utils;

public class PillInfoActivity extends BaseDBActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.doseWebView)
    WebView doseWebView;
    @BindView(R.id.doseView)
    LinearLayout doseView;

    @BindView(R.id.actionWebView)
    WebView actionWebView;
    @BindView(R.id.actionView)
    LinearLayout actionView;

    @BindView(R.id.intractionWebView)
    WebView intractionWebView;
    @BindView(R.id.intractionView)
    LinearLayout intractionView;


    @BindView(R.id.sideEffectWebView)
    WebView sideEffectWebView;
    @BindView(R.id.sideEffectView)
    LinearLayout sideEffectView;

    @BindView(R.id.pregnancyUsageWebView)
    WebView pregnancyUsageWebView;
    @BindView(R.id.pregnancyUsageView)
    LinearLayout pregnancyUsageView;


    @BindView(R.id.doseBtn)
    ImageView doseBtn;
    @BindView(R.id.actionBtn)
    ImageView actionBtn;
    @BindView(R.id.intractionBtn)
    ImageView intractionBtn;
    @BindView(R.id.sideEffectBtn)
    ImageView sideEffectBtn;
    @BindView(R.id.pregnancyUsageBtn)
    ImageView pregnancyUsageBtn;

    /**
     * Each section body is placed between header and footer, which makes tables full width; any
     * markup in the stored text is rendered as HTML.
     */
    private String header = "<html>    <head><style type=\"text/css\">table {    width: 100%;}</style></head><body>";
    private String footer = "</body></html>";

    @BindView(R.id.labView)
    LinearLayout labView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.labTitle)
    TextView labTitle;
    /**
     * Stays null when the activity has no extras or no pill matches the id; onCreateOptionsMenu
     * and the save branch check for that.
     */
    PillInfo pillInfo;
    /**
     * Assigned only in onCreateOptionsMenu, and read by onCreate and the save handler to change
     * the bookmark icon.
     */
    private MenuItem bookMarkItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pill_info);
        ButterKnife.bind(this);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Every WebView gets its own client that passes SSL errors, with this activity, to
        // Utils.showSSL; the six blocks are identical.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utils.showSSL(PillInfoActivity.this, handler, error);
            }
        });
        doseWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utils.showSSL(PillInfoActivity.this, handler, error);
            }
        });
        actionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utils.showSSL(PillInfoActivity.this, handler, error);
            }
        });
        intractionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utils.showSSL(PillInfoActivity.this, handler, error);
            }
        });
        sideEffectWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utils.showSSL(PillInfoActivity.this, handler, error);
            }
        });
        pregnancyUsageWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utils.showSSL(PillInfoActivity.this, handler, error);
            }
        });


        // Settings are applied before any content loads below, so the stored font-size choice is
        // in effect for the first render.
        initWebView(webView);
        initWebView(doseWebView);
        initWebView(actionWebView);
        initWebView(intractionWebView);
        initWebView(sideEffectWebView);
        initWebView(pregnancyUsageWebView);

        // Without extras nothing is loaded and every section keeps the visibility it has in the
        // layout.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

        // getInt returns 0 when the data key is absent, and findFirst returns null when no row has
        // the id, which skips all the filling below.
        int id = getIntent().getExtras().getInt("data");
        pillInfo = database.where(PillInfo.class).equalTo("id", id).findFirst();

        if (pillInfo != null) {

            if (pillInfo.getDiseaseLabs() != null && pillInfo.getDiseaseLabs().size() > 0) {
                labView.setVisibility(View.VISIBLE);
                labTitle.setText("Эмийн сан");
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(new LabAdapter(this, pillInfo.getDiseaseLabs()));
                // A tap position indexes the same getDiseaseLabs list the adapter shows, and that
                // entry's lab id goes to LabInfoActivity under labInfo.
                recyclerView.addOnItemTouchListener(
                        new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent i = new Intent(PillInfoActivity.this, LabInfoActivity.class);
                                i.putExtra("labInfo", pillInfo.getDiseaseLabs().get(position).getLab().getId());
                                startActivity(i);
                            }
                        }));

            } else {
                labView.setVisibility(View.GONE);
            }

            // bookMarkItem is null until the options menu exists, which may be after this point;
            // onCreateOptionsMenu repeats this icon choice, so whichever runs last sets the right
            // icon.
            if (bookMarkItem != null) {
                if (pillInfo.isSaved()) {
                    bookMarkItem.setIcon(R.drawable.ic_bookmark_black_24dp);
                } else {
                    bookMarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
                }
            }

            if (!TextUtils.isEmpty(pillInfo.getImage())) {
                Glide.with(PillInfoActivity.this).load(pillInfo.getImage()).into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }

            // The name sets the toolbar title and fills the top WebView; a null or empty name
            // leaves both unchanged.
            if (!TextUtils.isEmpty(pillInfo.getName())) {
                setTitle(pillInfo.getName());

                String text = header + "<div style=\"font-size: medium;    font-weight: normal;    margin: 0;    padding: 8px;\">" + pillInfo.getName() + "</div>" + footer;
                webView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
            }


            // This section and the four below follow one pattern. The content loads into a WebView
            // that is then hidden, and the section row is shown collapsed, so the first tap on its
            // button opens it. A section with null or empty text is hidden entirely. The asset
            // base URL lets the HTML refer to files under the app's assets folder.
            if (!TextUtils.isEmpty(pillInfo.getDose())) {
                String text = header + "<div style=\"font-size: medium;    font-weight: normal;    margin: 0;    padding: 8px;\">" + pillInfo.getDose() + "</div>" + footer;
                doseWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
                doseWebView.setVisibility(View.GONE);
                doseView.setVisibility(View.VISIBLE);
            } else {
                doseView.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(pillInfo.getAction())) {
                String text = header + "<div style=\"font-size: medium;    font-weight: normal;    margin: 0;    padding: 8px;\">" + pillInfo.getAction() + "</div>" + footer;
                actionWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
                actionWebView.setVisibility(View.GONE);
                actionView.setVisibility(View.VISIBLE);
            } else {
                actionView.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(pillInfo.getInteraction())) {
                String text = header + "<div style=\"font-size: medium;    font-weight: normal;    margin: 0;    padding: 8px;\">" + pillInfo.getInteraction() + "</div>" + footer;
                intractionWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
                intractionWebView.setVisibility(View.GONE);
                intractionView.setVisibility(View.VISIBLE);
            } else {
                intractionView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(pillInfo.getSide_effect())) {
                String text = header + "<div style=\"font-size: medium;    font-weight: normal;    margin: 0;    padding: 8px;\">" + pillInfo.getSide_effect() + "</div>" + footer;
                sideEffectWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
                sideEffectWebView.setVisibility(View.GONE);
                sideEffectView.setVisibility(View.VISIBLE);
            } else {
                sideEffectView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(pillInfo.getPregnancy_usage())) {
                String text = header + "<div style=\"font-size: medium;    font-weight: normal;    margin: 0;    padding: 8px;\">" + pillInfo.getPregnancy_usage() + "</div>" + footer;
                pregnancyUsageWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
                pregnancyUsageWebView.setVisibility(View.GONE);
                pregnancyUsageView.setVisibility(View.VISIBLE);
            } else {
                pregnancyUsageView.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Called for each WebView in onCreate and again after a font-size choice; it changes settings
     * only and does not reload the content.
     */
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // The stored choice maps 0 to 96 percent, 1 to 116 and any other value to 136. For
        // example, picking the third dialog entry stores 2, which gives 136. The preference is
        // read once for each comparison.
        webSettings.setTextZoom(Utils.getPrefsIntFonSize("fontSizeWebView") == 0 ? 96 :
                Utils.getPrefsIntFonSize("fontSizeWebView") == 1 ? 116 : 136);

    }

    /**
     * Each arrow handler toggles its own WebView. A VISIBLE one becomes GONE with a right arrow.
     * Any other state becomes VISIBLE with a down arrow. The four handlers below use the same
     * scheme for their sections.
     */
    @OnClick(R.id.doseBtn)
    void doseBtn() {
        if (doseWebView.getVisibility() == View.VISIBLE) {
            doseWebView.setVisibility(View.GONE);
            doseBtn.setImageResource(R.drawable.ic_keyboard_arrow_right_black_18dp);
        } else {
            doseBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black_18dp);
            doseWebView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.actionBtn)
    void actionBtn() {
        if (actionWebView.getVisibility() == View.VISIBLE) {
            actionWebView.setVisibility(View.GONE);
            actionBtn.setImageResource(R.drawable.ic_keyboard_arrow_right_black_18dp);
        } else {
            actionBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black_18dp);
            actionWebView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.intractionBtn)
    void intractionBtn() {
        if (intractionWebView.getVisibility() == View.VISIBLE) {
            intractionWebView.setVisibility(View.GONE);
            intractionBtn.setImageResource(R.drawable.ic_keyboard_arrow_right_black_18dp);
        } else {
            intractionBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black_18dp);
            intractionWebView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.sideEffectBtn)
    void sideEffectBtn() {
        if (sideEffectWebView.getVisibility() == View.VISIBLE) {
            sideEffectWebView.setVisibility(View.GONE);
            sideEffectBtn.setImageResource(R.drawable.ic_keyboard_arrow_right_black_18dp);
        } else {
            sideEffectBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black_18dp);
            sideEffectWebView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.pregnancyUsageBtn)
    void pregnancyUsageBtn() {
        if (pregnancyUsageWebView.getVisibility() == View.VISIBLE) {
            pregnancyUsageWebView.setVisibility(View.GONE);
            pregnancyUsageBtn.setImageResource(R.drawable.ic_keyboard_arrow_right_black_18dp);
        } else {
            pregnancyUsageBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black_18dp);
            pregnancyUsageWebView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads a whole asset file into a String with the platform default charset. The buffer is
     * sized from available() and filled by one read. On IOException the empty string is returned.
     */
    public String loadAsset(String inFile) {
        String tContents = "";

        try {
            InputStream stream = getAssets().open(inFile);

            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);
        } catch (IOException e) {
        }

        return tContents;

    }


    /**
     * Inflates the menu that holds the font and save items, and returns true so it is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_font, menu);
        bookMarkItem = menu.findItem(R.id.action_save);

        if (pillInfo != null && bookMarkItem != null) {
            if (pillInfo.isSaved()) {
                bookMarkItem.setIcon(R.drawable.ic_bookmark_black_24dp);
            } else {
                bookMarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_font) {
            // The dialog preselects the stored index. Picking an entry stores it under
            // fontSizeWebView, reapplies settings to all six WebViews and dismisses the dialog.
            new MaterialDialog.Builder(this)
                    .title("Үсгийн хэмжээ")
                    .items("Жижиг", "Хэвийн", "Том")
                    .itemsCallbackSingleChoice(Utils.getPrefsIntFonSize("fontSizeWebView"), (dialog, itemView, which, text) -> {
                        Utils.setPrefsInt("fontSizeWebView", which);
                        initWebView(webView);
                        initWebView(doseWebView);
                        initWebView(actionWebView);
                        initWebView(intractionWebView);
                        initWebView(sideEffectWebView);
                        initWebView(pregnancyUsageWebView);
                        dialog.dismiss();
                        return false;
                    })
                    .show();
        } else if (R.id.action_save == id && this.pillInfo != null) {
            // Looks the pill up again from the "data" extra instead of using the field. Without a
            // pill (no extras, or no match) there is nothing to bookmark.
            Intent i = getIntent();
            int pillId = i.getExtras().getInt("data");
            PillInfo pillInfo = database.where(PillInfo.class).equalTo("id", pillId).findFirst();
            if (pillInfo.isSaved()) {
                // Realm allows changes to a managed object only inside a transaction, so both
                // branches wrap the flag write in one; the icon and toast then show the new state.
                database.beginTransaction();
                pillInfo.setSaved(false);
                database.insertOrUpdate(pillInfo);
                database.commitTransaction();
                bookMarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
                Toast.makeText(this, "Хасагдлаа", Toast.LENGTH_SHORT).show();

            } else {
                database.beginTransaction();
                pillInfo.setSaved(true);
                database.insertOrUpdate(pillInfo);
                database.commitTransaction();
                bookMarkItem.setIcon(R.drawable.ic_bookmark_black_24dp);
                Toast.makeText(this, "Хадгалагдлаа", Toast.LENGTH_SHORT).show();

            }
        }

        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }
}
