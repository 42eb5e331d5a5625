/*
 * Builds a contact screen whose background colour comes from the "dbcol" shared preference. The
 * screen shows two tappable store links. One handler opens an email chooser with a fixed recipient
 * and subject, and another routes menu items. The preferences are read once in onCreate, and the
 * email and menu handlers do not depend on that state.
 */
package com.raltalin.bookwordresearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ContActivity extends AppCompatActivity {
    private String email;
    private String subject;
    private EditText body;
    private TextView getpdf;
    private SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "MyPref" is the same private preferences file EXActivity reads, so a colour saved under
        // "dbcol" restyles both screens.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = prefs.edit();
        String d = prefs.getString("dbcol", "#FFfafafa");
        setContentView(R.layout.activity_cont);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        LinearLayout l = findViewById(R.id.container);
        // Color.parseColor throws IllegalArgumentException unless the stored string is a colour
        // such as #RRGGBB or #AARRGGBB, and the default "#FFfafafa" is an opaque light grey.
        l.setBackgroundColor(Color.parseColor(d));
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        TextView text1 = findViewById(R.id.reading);
        text1.setText(Html.fromHtml("<a href=https://play.google.com/store/apps/details?id=com.example.bookwordresearch><b>Visit Book word analysis app in Play Store</b>"));
        // Without LinkMovementMethod the anchor produced by Html.fromHtml is drawn but tapping it
        // does not open the URL.
        text1.setMovementMethod(LinkMovementMethod.getInstance());
        TextView text3 = findViewById(R.id.store);
        text3.setText(Html.fromHtml("<a href=https://play.google.com/store/apps/details?id=com.example.workcountdown><b>Visit Work countdown app in Play Store</b>"));
        text3.setMovementMethod(LinkMovementMethod.getInstance());
    }
    public void EmailClickHandler(final View view) {
        email="support@mail.example";
        subject="From Bookwordanalysis V7.00";

        // The bare "mailto:" selector limits the chooser to apps that handle mailto links, while
        // emailIntent still carries the recipient and subject.
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, email);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.setSelector(selectorIntent);

        startActivity(Intent.createChooser(emailIntent, "Select email client"));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar Up arrow acts like Back, and returning true consumes the event before
            // the superclass sees it.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            case R.id.action_settings:
                setContentView(R.layout.activity_set);
                break;
            case R.id.action_contact:
                Intent i = new Intent(this, SetActivity.class);
                startActivity(i);
                break;
            default:
                break;
        }
        // The settings and contact cases fall through to the superclass handler after doing their
        // own action.
        return super.onOptionsItemSelected(item);
    }
}
