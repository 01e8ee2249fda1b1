/*
 * Shows one AcheInfo record, chosen by the int "data" extra, as WebView pages: a header with the
 * name, English name and description, then collapsible sections for reason, category, medical,
 * analysis, diagnosis instruction and treatment, plus a list of linked labs. onCreate configures
 * all seven WebViews, loads the record and fills only the sections whose text is non-empty, and
 * each section's button toggles its WebView. The options menu changes a text zoom stored in
 * preferences and flips the record's saved flag in the database.
 */
package mn.slide.medinfo.ui.ache;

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

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.AcheInfo;
import mn.slide.medinfo.ui.BaseDBActivity;
import mn.slide.medinfo.ui.lab.LabAdapter;
import mn.slide.medinfo.ui.lab.LabInfoActivity;
import mn.slide.medinfo.utils.RecyclerItemClickListener;
import mn.slide.medinfo.utils.Utils;

public class AcheInfoActivity extends BaseDBActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Hosts the header page, which is never collapsed; the six WebViews below back the collapsible
     * sections.
     */
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.reasonWebView)
    WebView reasonWebView;

    @BindView(R.id.categoryWebView)
    WebView categoryWebView;

    @BindView(R.id.medicalWebView)
    WebView medicalWebView;

    @BindView(R.id.analysisWebView)
    WebView analysisWebView;

    @BindView(R.id.instructionWebView)
    WebView instructionWebView;

    @BindView(R.id.treatmentWebView)
    WebView treatmentWebView;

    /**
     * Arrow buttons whose icon tracks whether the matching WebView is expanded.
     */
    @BindView(R.id.reasonBtn)
    ImageView reasonBtn;

    @BindView(R.id.analysisBtn)
    ImageView analysisBtn;

    @BindView(R.id.categoryBtn)
    ImageView categoryBtn;

    @BindView(R.id.medicalBtn)
    ImageView medicalBtn;

    @BindView(R.id.instructionBtn)
    ImageView instructionBtn;

    @BindView(R.id.treatmentBtn)
    ImageView treatmentBtn;

    /**
     * Wrappers shown or hidden as a whole, depending on whether the matching text is empty.
     */
    @BindView(R.id.reasonView)
    LinearLayout reasonView;

    @BindView(R.id.analysisView)
    LinearLayout analysisView;

    @BindView(R.id.categoryView)
    LinearLayout categoryView;

    @BindView(R.id.medicalView)
    LinearLayout medicalView;

    @BindView(R.id.instructionView)
    LinearLayout instructionView;

    @BindView(R.id.treatmentView)
    LinearLayout treatmentView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Opening markup shared by every page; its style makes tables fill the WebView's width. Each
     * page is built as header, a padded div with the text, then footer.
     */
    private String header = "<html>" +
            "    <head><style type=\"text/css\">table {"+
            "   width: 100%;" +
            "}</style></head><body>";

    /**
     * Closes the document that header opens.
     */
    private String footer = "</body>" +
            "</html>";

    /**
     * The current record, or null when the extras are missing or no row has the id; the bookmark
     * code checks it before touching the flag.
     */
    AcheInfo acheInfo;

    /**
     * Wraps labTitle and recyclerView; hidden when the record has no linked labs.
     */
    @BindView(R.id.labView)
    LinearLayout labView;

    @BindView(R.id.labTitle)
    TextView labTitle;

    /**
     * Held from onCreateOptionsMenu so the save action can swap its icon; null until the menu is
     * created.
     */
    private MenuItem bookMarkItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ache_info);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each WebView gets its own client that passes SSL errors to Utils.showSSL with this
        // activity as context; the seven blocks differ only in the target view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utils.showSSL(AcheInfoActivity.this, handler,error);
            }
        });
        reasonWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utils.showSSL(AcheInfoActivity.this, handler,error);
            }
        });
        categoryWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utils.showSSL(AcheInfoActivity.this, handler,error);
            }
        });
        medicalWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utils.showSSL(AcheInfoActivity.this, handler,error);
            }
        });
        analysisWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utils.showSSL(AcheInfoActivity.this, handler,error);
            }
        });
        instructionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utils.showSSL(AcheInfoActivity.this, handler,error);
            }
        });
        treatmentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utils.showSSL(AcheInfoActivity.this, handler,error);
            }
        });
        // Settings, including the text zoom, are applied before any content is loaded.
        initWebView(webView);
        initWebView(reasonWebView);
        initWebView(categoryWebView);
        initWebView(medicalWebView);
        initWebView(analysisWebView);
        initWebView(instructionWebView);
        initWebView(treatmentWebView);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing "data" key yields 0 from getInt, which is then looked up like any other
            // id.
            int id = getIntent().getExtras().getInt("data");

            // findFirst gives null when no row matches, which skips all content below and leaves
            // the layout as inflated.
            acheInfo = database.where(AcheInfo.class).equalTo("id", id).findFirst();
            if (acheInfo != null) {

                // Sets the icon only if the menu already exists; onCreateOptionsMenu makes the
                // same choice when it runs after the record is loaded.
                if(bookMarkItem!=null) {
                    if (acheInfo.isSaved()) {
                        bookMarkItem.setIcon(R.drawable.ic_bookmark_black_24dp);

                    } else {
                        bookMarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);

                    }
                }

                // The header page holds the name followed by the English name in parentheses, or
                // only the parenthesised English name, then the description. Example: name "A" and
                // English name "B" give "A(B)" with no space. With neither name, only the
                // description is shown, or a blank page if that is empty too.
                StringBuilder htmlText = new StringBuilder(header);

                if (!TextUtils.isEmpty(acheInfo.getName())) {
                    // The title follows only the local name, so a record with only an English name
                    // keeps the activity's default title.
                    setTitle(acheInfo.getName());
                    // This name block also sets a full width, unlike the English-only and
                    // description blocks.
                    htmlText.append("<div style=\"font-size: medium;" +
                            "    font-weight: normal;" +
                            "    margin: 0;" +
                            "    padding: 8px;" +
                            "width:100%\">");
                    htmlText.append(acheInfo.getName());
                    if (!TextUtils.isEmpty(acheInfo.getName_en())) {
                        htmlText.append("(");
                        htmlText.append(acheInfo.getName_en());
                        htmlText.append(")");
                    }
                    htmlText.append("</div>");
                } else if (!TextUtils.isEmpty(acheInfo.getName_en())) {

                    htmlText.append("<div style=\"font-size: medium;" +
                            "    font-weight: normal;" +
                            "    margin: 0;" +
                            "    padding: 8px;\">");
                    htmlText.append("(");
                    htmlText.append(acheInfo.getName_en());
                    htmlText.append(")");
                    htmlText.append("</div>");
                }
                if (!TextUtils.isEmpty(acheInfo.getDesc())) {

                    htmlText.append("<div style=\"font-size: medium;" +
                            "    font-weight: normal;" +
                            "    margin: 0;" +
                            "    padding: 8px;\">");
                    // A line break opens the description block, adding space below the name block.
                    htmlText.append("<br/>");
                    htmlText.append(acheInfo.getDesc());
                    htmlText.append("</div>");
                }
                htmlText.append(footer);

                // The assets base URL lets markup in the record text refer to files in the app's
                // asset folder.
                webView.loadDataWithBaseURL("file:///android_asset/", htmlText.toString(), "text/html", "UTF-8", null);

                // Each section below follows one pattern: wrap the text in header, a padded div
                // and footer, load it, hide the WebView so the section starts collapsed, and show
                // its wrapper. Empty text hides the wrapper instead.
                if (!TextUtils.isEmpty(acheInfo.getReason())) {

                    String text = header + "<div style=\"font-size: medium;" +
                            "    font-weight: normal;" +
                            "    margin: 0;" +
                            "    padding: 8px;\">" + acheInfo.getReason() + "</div>" + footer;

                    reasonWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
                    // Starts collapsed; reasonBtn expands it on tap.
                    reasonWebView.setVisibility(View.GONE);
                    reasonView.setVisibility(View.VISIBLE);
                } else {
                    reasonView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(acheInfo.getCategory())) {


                    String text = header + "<div style=\"font-size: medium;" +
                            "    font-weight: normal;" +
                            "    margin: 0;" +
                            "    padding: 8px;\">" + acheInfo.getCategory() + "</div>" + footer;

                    categoryWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
                    categoryWebView.setVisibility(View.GONE);
                    categoryView.setVisibility(View.VISIBLE);
                } else {
                    categoryView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(acheInfo.getMedical())) {


                    String text = header + "<div style=\"font-size: medium;" +
                            "    font-weight: normal;" +
                            "    margin: 0;" +
                            "    padding: 8px;\">" + acheInfo.getMedical() + "</div>" + footer;

                    medicalWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
                    medicalWebView.setVisibility(View.GONE);
                    medicalView.setVisibility(View.VISIBLE);
                } else {
                    medicalView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(acheInfo.getAnalysis())) {


                    String text = header + "<div style=\"font-size: medium;" +
                            "    font-weight: normal;" +
                            "    margin: 0;" +
                            "    padding: 8px;\">" + acheInfo.getAnalysis() + "</div>" + footer;

                    analysisWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
                    analysisWebView.setVisibility(View.GONE);
                    analysisView.setVisibility(View.VISIBLE);
                } else {
                    analysisView.setVisibility(View.GONE);
                }

                // The diagnosis instruction text backs the section bound to instructionView and
                // instructionBtn.
                if (!TextUtils.isEmpty(acheInfo.getDiagnosis_instruction())) {


                    String text = header + "<div style=\"font-size: medium;" +
                            "    font-weight: normal;" +
                            "    margin: 0;" +
                            "    padding: 8px;\">" + acheInfo.getDiagnosis_instruction() + "</div>" + footer;

                    instructionWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
                    instructionWebView.setVisibility(View.GONE);
                    instructionView.setVisibility(View.VISIBLE);
                } else {
                    instructionView.setVisibility(View.GONE);
                }

                // Treatment is the last collapsible section; the labs block follows.
                if (!TextUtils.isEmpty(acheInfo.getTreatment())) {


                    String text = header + "<div style=\"font-size: medium;" +
                            "    font-weight: normal;" +
                            "    margin: 0;" +
                            "    padding: 8px;\">" + acheInfo.getTreatment() + "</div>" + footer;

                    treatmentWebView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
                    treatmentWebView.setVisibility(View.GONE);
                    treatmentView.setVisibility(View.VISIBLE);
                } else {
                    treatmentView.setVisibility(View.GONE);
                }

                // The labs block appears only when the record has at least one linked lab, and the
                // adapter gets the record's list directly.
                if (acheInfo.getDrugLabs() != null && acheInfo.getDrugLabs().size() > 0) {
                    labView.setVisibility(View.VISIBLE);
                    // The heading is fixed here rather than taken from the record.
                    labTitle.setText("Лаборатори");
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(new LabAdapter(this, acheInfo.getDrugLabs()));

                    recyclerView.addOnItemTouchListener(
                            new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(AcheInfoActivity.this, LabInfoActivity.class);
                                    // position indexes the same getDrugLabs list the adapter
                                    // shows, so the tapped row maps to its lab, whose id is sent
                                    // under "labInfo".
                                    intent.putExtra("labInfo", acheInfo.getDrugLabs().get(position).getLab().getId());
                                    startActivity(intent);
                                }
                            })
                    );


                } else {
                    labView.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Each toggle uses the WebView's visibility as its state: a visible view collapses and gets
     * the right arrow, and any other state expands and gets the down arrow. The other five
     * handlers do the same for their own pair.
     */
    @OnClick(R.id.reasonBtn)
    void reasonBtn() {
        if (reasonWebView.getVisibility() == View.VISIBLE) {
            reasonWebView.setVisibility(View.GONE);
            reasonBtn.setImageResource(R.drawable.ic_keyboard_arrow_right_black_18dp);
        } else {
            reasonBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black_18dp);
            reasonWebView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.analysisBtn)
    void analysisBtn() {
        if (analysisWebView.getVisibility() == View.VISIBLE) {
            analysisWebView.setVisibility(View.GONE);
            analysisBtn.setImageResource(R.drawable.ic_keyboard_arrow_right_black_18dp);
        } else {
            analysisBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black_18dp);
            analysisWebView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.categoryBtn)
    void categoryBtn() {
        if (categoryWebView.getVisibility() == View.VISIBLE) {
            categoryWebView.setVisibility(View.GONE);
            categoryBtn.setImageResource(R.drawable.ic_keyboard_arrow_right_black_18dp);
        } else {
            categoryBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black_18dp);
            categoryWebView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.medicalBtn)
    void medicalBtn() {
        if (medicalWebView.getVisibility() == View.VISIBLE) {
            medicalWebView.setVisibility(View.GONE);
            medicalBtn.setImageResource(R.drawable.ic_keyboard_arrow_right_black_18dp);
        } else {
            medicalBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black_18dp);
            medicalWebView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.instructionBtn)
    void instructionBtn() {
        if (instructionWebView.getVisibility() == View.VISIBLE) {
            instructionWebView.setVisibility(View.GONE);
            instructionBtn.setImageResource(R.drawable.ic_keyboard_arrow_right_black_18dp);
        } else {
            instructionBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black_18dp);
            instructionWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle for the treatment section.
     */
    @OnClick(R.id.treatmentBtn)
    void treatmentBtn() {
        if (treatmentWebView.getVisibility() == View.VISIBLE) {
            treatmentWebView.setVisibility(View.GONE);
            treatmentBtn.setImageResource(R.drawable.ic_keyboard_arrow_right_black_18dp);
        } else {
            treatmentBtn.setImageResource(R.drawable.ic_keyboard_arrow_down_black_18dp);
            treatmentWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the shared settings to one WebView. It can be called again to pick up a new font
     * choice, as the font dialog does for all seven.
     */
    private void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Overview mode fits loaded pages to the view's width.
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setPluginState(WebSettings.PluginState.ON);
        // The stored index picks the zoom: 0 gives 96 percent, 1 gives 116, and any other value
        // gives 136. For example, choosing the third dialog item stores 2, which yields 136.
        settings.setTextZoom(Utils.getPrefsIntFonSize("fontSizeWebView")==0?96:Utils.getPrefsIntFonSize("fontSizeWebView")==1?116:136);
    }

    /**
     * Picks the bookmark icon from the saved flag, filled when saved and outlined otherwise, and
     * leaves the menu's default icon when no record was found.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_font, menu);
        bookMarkItem = menu.findItem(R.id.action_save);
        if(acheInfo!=null && bookMarkItem!=null) {
            if (acheInfo.isSaved()) {
                bookMarkItem.setIcon(R.drawable.ic_bookmark_black_24dp);

            } else {
                bookMarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);

            }
        }
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The dialog preselects the stored index. A choice stores the new index and reapplies the
        // settings to all seven WebViews, so every section picks up the new zoom.
        if (id == R.id.action_font) {
            new MaterialDialog.Builder(this)
                    .title("Үсгийн хэмжээ")
                    .items("Жижиг","Хэвийн","Том")
                    .itemsCallbackSingleChoice(
                            Utils.getPrefsIntFonSize("fontSizeWebView"),
                            new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    Utils.setPrefsInt("fontSizeWebView",which);
                                    initWebView(webView);
                                    initWebView(reasonWebView);
                                    initWebView(categoryWebView);
                                    initWebView(medicalWebView);
                                    initWebView(analysisWebView);
                                    initWebView(instructionWebView);
                                    initWebView(treatmentWebView);
                                    // The dialog is closed explicitly once the settings are
                                    // applied.
                                    dialog.dismiss();
                                    return false;
                                }
                            })
                    .show();
        } else if (R.id.action_save==id && acheInfo!=null){
            // The record is read again by the same "data" extra before its saved flag is flipped.
            // Without a record (no extras, or no match) there is nothing to bookmark.
            int aid=getIntent().getExtras().getInt("data");
            acheInfo = database.where(AcheInfo.class).equalTo("id", aid).findFirst();
            // Each branch writes the flipped flag in its own transaction and then updates the icon
            // and shows a short toast, so the icon matches the flag just committed.
            if (acheInfo.isSaved()) {
                database.beginTransaction();
                acheInfo.setSaved(false);
                database.insertOrUpdate(acheInfo);
                database.commitTransaction();
                // bookMarkItem was captured in onCreateOptionsMenu, which must have run for this
                // item to be tapped.
                bookMarkItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
                Toast.makeText(this,"Хасагдлаа",Toast.LENGTH_SHORT).show();
            } else {
                database.beginTransaction();
                acheInfo.setSaved(true);
                database.insertOrUpdate(acheInfo);
                database.commitTransaction();
                bookMarkItem.setIcon(R.drawable.ic_bookmark_black_24dp);
                Toast.makeText(this,"Хадгалагдлаа",Toast.LENGTH_SHORT).show();
            }
        }

        // Passes every item on to the base handler, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }
}
