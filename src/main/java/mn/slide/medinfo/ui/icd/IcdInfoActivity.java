/*
 * Displays one ICD category's content in a WebView. The ID arrives as an intent extra. loadData
 * looks it up among all categories, fills an HTML asset template with the found content and the
 * ID, and loads the page. Links tapped in the page are intercepted: the fixed site prefix is
 * stripped, the text before the first hyphen is treated as an ID, and the page reloads through
 * loadData when that ID resolves. Text zoom follows a stored font-size index of 0, 1 or 2, which
 * an options-menu dialog changes.
 */
package mn.slide.medinfo.ui.icd;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.icd.IcdCategory;
import mn.slide.medinfo.ui.BaseDBActivity;
import mn.slide.medinfo.utils.Utils;

public class IcdInfoActivity extends BaseDBActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String id;
    private IcdCategory rootIcdCategory;
    private IcdCategory linkRootIcdCategory;
    private String script = "<script>$('html, body').animate({\n" +
            "    scrollTop: $(\"#ygtvcontentel38\").offset().top\n" +
            "}, 1000);</script>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icd_info);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // The stored index maps to a zoom: 0 gives 96, 1 gives 116, and any other value gives 136.
        webSettings.setTextZoom(Utils.getPrefsIntFonSize("fontSizeWebView") == 0 ? 96 : Utils.getPrefsIntFonSize("fontSizeWebView") == 1 ? 116 : 136);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
                Utils.showSSL(IcdInfoActivity.this, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    // Keeps only the text before the first hyphen; for example, "A00-A09" becomes
                    // "A00".
                    url = url.replace("http://medinfo.example/", "");
                    if (url.split("-").length > 0)
                        url = url.split("-")[0];
                    RealmResults<IcdCategory> parentCategories = database.where(IcdCategory.class).findAll();
                    // The lookup result serves only as an existence check; loadData repeats the
                    // search with the trimmed ID.
                    IcdCategory icdCategory = getContentId(parentCategories, url);
                    if (icdCategory != null)
                        loadData(url);
                }
                // Returning true stops the WebView from navigating by itself, so every link is
                // handled here, even when no category matches.
                return true;
            }
        });
        // If the extra is missing, loadData does nothing and the page stays blank.
        id = getIntent().getStringExtra("id");
        loadData(id);
    }

    public void loadData(String id) {
        if (id != null) {
            RealmResults<IcdCategory> parentCategories = database.where(IcdCategory.class).findAll();
            IcdCategory icdCategory = getContent(parentCategories, id);
            if (icdCategory != null) {
                // Escape dots so the id can be used as a selector in the page
                if (id.contains("."))
                    id = id.replace(".", "\\\\.");
                // The title and content come from the category that getContent returns, not
                // necessarily the one whose ID was passed.
                setTitle(icdCategory.getLabel());
                String html = loadAsset("info.html");
                // "replaceID" must be substituted before "replace"; otherwise the shorter token
                // would match inside it and leave "ID" behind.
                html = html.replace("replaceID", id);
                // h1 and h2 headings are demoted to h5 and h6, and in-page anchors lose their "#",
                // so they become relative links. Those links resolve against the base URL and pass
                // through shouldOverrideUrlLoading.
                html = html.replace("replace", icdCategory.getContent().replace("<h1>", "<h5>").replace("</h1>", "</h5>").replace("</h2>", "</h6>").replace("<h2>", "<h6>").replace("href=\"#", "href=\""));
                webView.loadDataWithBaseURL("http://medinfo.example", html, "text/html", "UTF-8", null);
            }

        }
    }

    /**
     * Walks the list in order and remembers the last category with averageDepth 1. On a
     * case-insensitive ID match it returns that remembered category rather than the match, so it
     * returns null if no depth-1 category came first.
     */
    public IcdCategory getContent(List<IcdCategory> parentCategories, String id) {
        for (IcdCategory category : parentCategories) {
            if (category.getAverageDepth() == 1) {
                rootIcdCategory = category;
            }
            if (category.getID().equalsIgnoreCase(id)) {
                return rootIcdCategory;
            }
            if (category.getChildCategories() != null && category.getChildCategories().size() > 0) {
                getContent(category.getChildCategories(), id);
            }
        }
        return null;
    }

    /**
     * Works the same way as getContent but uses its own remembered field, so link lookups leave
     * rootIcdCategory untouched.
     */
    public IcdCategory getContentId(List<IcdCategory> parentCategories, String id) {
        for (IcdCategory category : parentCategories) {
            if (category.getAverageDepth() == 1) {
                linkRootIcdCategory = category;
            }
            if (category.getID().equalsIgnoreCase(id)) {
                return linkRootIcdCategory;
            }
            if (category.getChildCategories() != null && category.getChildCategories().size() > 0) {
                getContentId(category.getChildCategories(), id);
            }
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_size, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_font) {
            new MaterialDialog.Builder(this)
                    .title("Үсгийн хэмжээ")
                    .items("Жижиг", "Хэвийн", "Том")
                    .itemsCallbackSingleChoice(Utils.getPrefsIntFonSize("fontSizeWebView"), new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            Utils.setPrefsInt("fontSizeWebView", which);
                            webView.getSettings().setTextZoom(Utils.getPrefsIntFonSize("fontSizeWebView") == 0 ? 96 : Utils.getPrefsIntFonSize("fontSizeWebView") == 1 ? 116 : 136);
                            dialog.dismiss();
                            return false;
                        }
                    })
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the whole asset into a buffer sized by available(), decodes it with the platform
     * default charset, and returns an empty string on IOException.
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
}
