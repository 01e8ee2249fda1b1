/*
 * Shows one formula as HTML in a WebView and lets the user change the text size and toggle a
 * bookmark. onCreate loads the formula named by the "id" extra and wraps its script and content
 * between fixed header and footer markup. The font dialog saves the chosen size index to
 * preferences and applies the same zoom mapping that onCreate uses, so the choice carries over to
 * later screens. The bookmark action flips the formula's saved flag inside a transaction and swaps
 * the menu icon, which onCreateOptionsMenu also sets from that flag.
 */
package mn.slide.medinfo.ui.formula;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.Formula;
import mn.slide.medinfo.ui.BaseDBActivity;
import mn.slide.medinfo.utils.Utils;

public class FormulaInfoActivity extends BaseDBActivity {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * A live database object found in onCreate and read by the menu handlers. Its saved flag is
     * the bookmark state.
     */
    Formula formula;
    /**
     * Opening markup placed before every formula; it links a stylesheet for the formula markup.
     */
    private String header = "<html>\n" +
            "<head>\n" +
            "    <link rel=\"stylesheet\" href=\"http://img.medscapestatic.com/medscape-core/reference/css/calculator/ref-medcalc-mobile.css\" type=\"text/css\">\n" +
            "</head>\n" +
            "<body>";
    private String footer = "</body>\n" +
            "</html>";

    /**
     * Set in onCreateOptionsMenu and null until the menu is inflated, which is why the icon code
     * checks it.
     */
    private MenuItem bookMarkItem;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula_info);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setPluginState(WebSettings.PluginState.ON);
        int fontSize = Utils.getPrefsIntFonSize("fontSizeWebView");
        // Maps the stored size index to a zoom percent: 0 gives 96, 1 gives 116, and any other
        // value, 2 included, gives 136. The font dialog uses the same mapping.
        settings.setTextZoom(fontSize == 0 ? 96 : (fontSize == 1 ? 116 : 136));
        // Without an "id" extra, the lookup falls back to id 1.
        formula = database.where(Formula.class).equalTo("id", getIntent().getIntExtra("id", 1)).findFirst();
        setTitle(formula.getName());
        // The page is built in the order header, script, content, footer, so the script comes
        // first in the body.
        String content = header + formula.getScript() + formula.getContent() + footer;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors raised while the page loads resources are passed with their handler
                // to Utils.showSSL.
                Utils.showSSL(FormulaInfoActivity.this, handler, error);
            }
        });
        // The page is loaded from the built string with no base URL.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        if (formula != null && bookMarkItem != null) {
            if (formula.isSaved()) {
                bookMarkItem.setIcon(R.drawable.ic_bookmark_black_24dp);
            } else {
                bookMarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_font, menu);
        // Kept so the bookmark handler can swap the icon later. The filled icon means saved; the
        // border icon means not saved.
        bookMarkItem = menu.findItem(R.id.action_save);
        if (formula != null && bookMarkItem != null) {
            if (formula.isSaved()) {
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
            new MaterialDialog.Builder(this)
                    .title("Үсгийн хэмжээ")
                    .items("Жижиг", "Хэвийн", "Том")
                    .itemsCallbackSingleChoice(Utils.getPrefsIntFonSize("fontSizeWebView"), (dialog, itemView, which, text) -> {
                        Utils.setPrefsInt("fontSizeWebView", which);
                        if (which == 0) {
                            webView.getSettings().setTextZoom(96);
                        } else if (which == 1) {
                            webView.getSettings().setTextZoom(116);
                        } else {
                            webView.getSettings().setTextZoom(136);
                        }
                        dialog.dismiss();
                        return false;
                    })
                    .show();


        } else if (R.id.action_save == id) {
            // The flag is changed on a live object, so it must happen inside a transaction. For
            // example, a saved formula becomes unsaved, gets the border icon and shows the first
            // toast.
            if (formula.isSaved()) {
                database.beginTransaction();
                formula.setSaved(false);
                database.insertOrUpdate(formula);
                database.commitTransaction();
                bookMarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
                Toast.makeText(this, "Хасагдлаа", Toast.LENGTH_SHORT).show();
            } else {
                database.beginTransaction();
                formula.setSaved(true);
                database.insertOrUpdate(formula);
                database.commitTransaction();
                bookMarkItem.setIcon(R.drawable.ic_bookmark_black_24dp);
                Toast.makeText(this, "Хадгалагдлаа", Toast.LENGTH_SHORT).show();
            }


        }

        // Every item, handled here or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
