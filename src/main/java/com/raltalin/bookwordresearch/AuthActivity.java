/*
 * Shows one author's page, choosing both the layout and a linked title from the number stored
 * under "auname" in the "MyPref" preferences; when nothing is stored it uses 1. AMActivity writes
 * that number just before starting this screen, so the number must be saved before onCreate runs.
 * After the layout is set, the toolbar and the "dbcol" background colour are applied to views that
 * every author layout must provide: toolbar, container and text_view_title. The click handler and
 * the options menu lead to the author list, word list, start and help screens, settings, contact
 * and exit.
 */
package com.raltalin.bookwordresearch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

public class AuthActivity extends AppCompatActivity {

    private EditText body;
    /**
     * Editor on "MyPref", used only by the help case of auClickHandler. It is set in onCreate and
     * rebuilt in onResume.
     */
    private SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPref", MODE_PRIVATE);
        editor = prefs.edit();
        // Defaults to 1 when no author has been chosen yet, so the first author's page opens.
        int auname = prefs.getInt("auname", 1);
        // #FFfafafa is the #AARRGGBB form of the #fafafa default used in onResume and in
        // AMActivity. Alpha FF means fully opaque, so both defaults give the same colour.
        String colr = prefs.getString("dbcol","#FFfafafa");
        // auname must be between 1 and 34. Each of those values has a case here and a case in the
        // title switch below; for any other value no layout is set and the findViewById calls
        // below find nothing. Example: auname 18 loads activity_bible.
        switch (auname){
         case 1:
                setContentView(R.layout.activity_austen);
                break;
         case 2:
                setContentView(R.layout.activity_bronte);
                break;
         case 3:
                setContentView(R.layout.activity_carrol);
                break;
         case 4:
                setContentView(R.layout.activity_christie);
                break;
         case 5:
                setContentView(R.layout.activity_conrad);
                break;
         case 6:
                setContentView(R.layout.activity_dickens);
                break;
         case 7:
                setContentView(R.layout.activity_doyle);
                break;
         case 8:
                setContentView(R.layout.activity_eliot);
                break;
         case 9:
                setContentView(R.layout.activity_haggard);
                break;
         case 10:
                setContentView(R.layout.activiry_hemingway);
                break;
         case 11:
                setContentView(R.layout.activity_joyce);
                break;
        case 12:
                setContentView(R.layout.activity_kafka);
                break;
        case 13:
                setContentView(R.layout.activity_kipling);
                break;
        case 14:
                setContentView(R.layout.activity_lawrence);
                break;
        case 15:
                setContentView(R.layout.activity_london);
                break;
        case 16:
                setContentView(R.layout.activity_melvolle);
                break;
        case 17:
                setContentView(R.layout.activity_montgomery);
                break;
        case 18:
                setContentView(R.layout.activity_bible);
                break;
        case 19:
                setContentView(R.layout.activity_orwell);
                break;
        case 20:
                setContentView(R.layout.activity_shakespeare);
                break;
        case 21:
                setContentView(R.layout.activity_shute);
                break;
        case 22:
                setContentView(R.layout.activity_stevenson);
                break;
        case 23:
                setContentView(R.layout.activity_tplstoy);
                break;
        case 24:
                setContentView(R.layout.activity_twain);
                break;
        case 25:
                setContentView(R.layout.activity_wells);
                break;
        case 26:
                setContentView(R.layout.activity_wilde);
                break;
        case 27:
                setContentView(R.layout.activity_woolf);
                break;
        case 28:
                setContentView(R.layout.activity_maurier);
                break;
            case 29:
                setContentView(R.layout.activity_carre);
                break;
            case 30:
                setContentView(R.layout.activity_rand);
                break;
            case 31:
                setContentView(R.layout.activity_faulkner);
                break;
            case 32:
                setContentView(R.layout.activity_greene);
                break;
            case 33:
                setContentView(R.layout.activity_maugham);
                break;
            case 34:
                setContentView(R.layout.activity_steinbeck);
                break;
        }

        // This has to follow the layout switch, because findViewById searches only the content
        // view just set. Each author layout therefore needs a view with the id toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Book word analysis");
        setSupportActionBar(toolbar);

        // Parsed only now, after a layout exists, so that container can be found. A saved string
        // that Color.parseColor cannot read throws IllegalArgumentException here.
        int color = Color.parseColor(colr);
        LinearLayout ll = findViewById(R.id.container);
        ll.setBackgroundColor(color);

        // The second switch uses the same auname to fill this title with an HTML anchor.
        // Html.fromHtml turns the anchor into a link span whose visible text is the label after
        // the tag.
        TextView mTextViewTitle = findViewById(R.id.text_view_title);
        switch (auname){
            case 1:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Jane_Austen> Jane Austen (1775-1817) "));
                break;
        case 2:
                // Only case 2 looks up a second title view, text_view_titleb, so only the layout
                // chosen for 2 needs to contain it. That view gets its own LinkMovementMethod
                // because the call after this switch covers only the first title.
                TextView mTextViewTitleb = findViewById(R.id.text_view_titleb);
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Charlotte_Bront%C3%AB> Charlotte Bronte (1816-1855) "));
                mTextViewTitleb.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Emily_Bront%C3%AB> Emily Bronte(1818-1848) "));
                mTextViewTitleb.setMovementMethod(LinkMovementMethod.getInstance());
                 break;
         case 3:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Lewis_Carroll> Lewis Carroll (1832-1898) "));
                break;
         case 4:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Agatha_Christie> Agatha Christie (1890-1976) "));
                break;
         case 5:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Joseph_Conrad> Joseph Conrad (1857-1924) "));
                break;
         case 6:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Charles_Dickens> Charles Dickens (1812-1870) "));
                break;
            case 7:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Arthur_Conan_Doyle> Arthur Conan Doyle (1859-1930) "));
                break;
            case 8:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/George_Eliot> George Eliot (1819-1880) "));
                break;
        case 9:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/H._Rider_Haggard>H. Rider Haggard (1856-1925) "));
                break;
        case 10:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Ernest_Hemingway> Ernest Hemingway (1899-1961) "));
                break;
        case 11:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/James_Joyce> James Joyce (1882-1941) "));
                break;
        case 12:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Franz_Kafka> Franz Kafka (1883-1924) "));
                break;
        case 13:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Rudyard_Kipling> Rudyard Kipling (1865-1936) "));
                break;
        case 14:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/D._H._Lawrence> D. H. Lawrence (1885-1930) "));
                break;
        case 15:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Jack_London> Jack London (1878-1916) "));
                break;
        case 16:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Herman_Melville> Herman Melville (1819-1891) "));
                break;
        case 17:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Lucy_Maud_Montgomery> Lucy Maud Montgomery (1874-1942) "));
                break;
        case 18:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Hebrew_Bible> Hebrew Bible "));
                break;
        case 19:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/George_Orwell> George Orwell (1903-1950) "));
                break;
        case 20:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/William_Shakespeare> William Shakespeare (1564-1616)"));
                break;
        case 21:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Nevil_Shute> Nevil Shute (1899-1960) "));
                break;
        case 22:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Robert_Louis_Stevenson> Robert Louis Stevenson (1850-1894) "));
                break;
        case 23:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Leo_Tolstoy>Lev N. Tolstoy (1828-1910) "));
                break;
        case 24:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Mark_Twain> Mark twain (1835-1910) "));
                break;
        case 25:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/H._G._Wells> H.G Wells (1866 - 1946) "));
                break;
        case 26:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Oscar_Wilde> Oscar Wilde (1854-1900) "));
                break;
        case 27:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Virginia_Woolf> Virginia Woolf (1882-1941) "));
                break;
        case 28:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Daphne_du_Maurier> Daphne du Maurier (1907-1989) "));
                break;
            case 29:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/John_le_Carr%C3%A9>  John le Carr\u00e9 (1931-2020) "));
                break;
            case 30:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Ayn_Rand> Ayn Rand (1905-1982) "));
                break;
            case 31:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/William_Faulkner> William Faulkner (1897-1962) "));
                break;
            case 32:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/Graham_Greene> Graham Greene (1904-1991) "));
                break;
            case 33:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/W_Somerset_Maugham> Somerset Maugham (1874-1965) "));
                break;
            case 34:
                mTextViewTitle.setText(Html.fromHtml("<a href=https://en.wikipedia.org/wiki/John_Steinbeck> John Steinbeck (1902-1968) "));
                break;
        }

        // Without LinkMovementMethod the span still looks like a link, but taps on it are not
        // acted on.
        mTextViewTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        // Reapplies only the background colour when the user returns. The layout and title set in
        // onCreate stay as they are, so a new auname written in the meantime takes effect only
        // when onCreate runs again.
        super.onResume();
        Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPref", MODE_PRIVATE);
        editor = prefs.edit();
        String colr = prefs.getString("dbcol", "#fafafa");
        LinearLayout ll = findViewById(R.id.container);
        ll.setBackgroundColor(Color.parseColor(colr));
    }

        /**
         * Click handler for views in the author layouts; ids without a case do nothing. The author
         * view goes back to AMActivity, where another author can be picked.
         */
        public void auClickHandler (View view){
        Intent intent;
        switch (view.getId()) {
            case R.id.author:
                intent = new Intent(this, AMActivity.class);
                startActivity(intent);
                break;
            case R.id.words:
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.start:
                intent = new Intent(this, SLActivity.class);
                startActivity(intent);
                break;
            case R.id.help:
                // As in AMActivity, txt = 1 is applied before TxtActivity starts, so the value is
                // already in memory when that screen reads "MyPref".
                editor.putInt("txt", 1);
                editor.apply();
                intent = new Intent(this, TxtActivity.class);
                startActivity(intent);
                }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Uses the same menu_main as AMActivity, so both screens offer settings, contact and exit.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_settings:
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.action_exit:
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity, which closes the app's open screens.
                ActivityCompat.finishAffinity(this);
                finish();
                break;
            case R.id.action_contact:
                startActivity(new Intent(this, ContActivity.class));

                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        // Every item except home is passed on to the superclass, including the three handled above
        // after their break.
        return super.onOptionsItemSelected(item);
    }
}
