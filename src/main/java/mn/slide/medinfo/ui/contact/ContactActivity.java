/*
 * Shows the contact screen with a back arrow that finishes it. The mail intent is built only when
 * the button is tapped.
 */
package mn.slide.medinfo.ui.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mn.slide.medinfo.R;

/**
 * Contact screen: the mail button opens an email to the app's contact address.
 */
public class ContactActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        setTitle("Холбоо барих");
    }

    @OnClick(R.id.mailButton)
    void mailButton() {
        // ACTION_SENDTO with a mailto: URI limits handlers to mail apps. The address is "mailto:"
        // followed by the contact_email string resource.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)));
        // The chooser lets the user pick the mail app on every tap, titled with the given text.
        startActivity(Intent.createChooser(mail, "Мэйл илгээх"));
    }
}
