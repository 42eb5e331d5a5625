/*
 * Ranks the authors listed in the raw "books" resource by how often each uses a word typed by the
 * user, and routes the screen's buttons and menu to the app's other activities. The search button
 * handler reads the author list, opens one word-count resource per author, works out each author's
 * share of the word, sorts the shares in descending order and prints a fixed-width report. A word
 * ending in a dot switches from exact matching to summing every word that starts with the prefix.
 * The app-wide "MyPref" preferences hold the display colour, the translation language and the
 * search settings. The last searched word stays in a field so that onResume can rebuild the
 * translation link from it.
 */
package com.raltalin.bookwordresearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

public class MainActivity extends AppCompatActivity {
    private static final String EMPTY = "";
    private static final Rexx TWO = new Rexx(2);
    private static final Rexx ONE = new Rexx(1);
    private static final Rexx DOT = new Rexx('.');
    private static final char[] NO_CHARS = {};
    private static final Rexx BAGA = Rexx.toRexx("baga");
    private static final Rexx ZERO = new Rexx(0);
    private static final Rexx THREE = new Rexx(3);
    private static final Rexx DASH = Rexx.toRexx("-");
    private static final Rexx TEN_THOUSAND = new Rexx(10000);
    private static final Rexx NEWLINE = new Rexx('\n');
    Rexx xresults = null;
    /**
     * The lowercased, trimmed search text, dot included; onResume puts it into the translation
     * link, so it must stay set after a search.
     */
    Rexx word;
    Rexx wordLength;
    Rexx lastChar = null;
    /**
     * Zero means exact matching; otherwise it is the prefix length, and baseWord holds the prefix.
     */
    Rexx baseLength = null;
    Rexx baseWord = null;
    Rexx record = null;
    Rexx author = null;
    Rexx fileName1 = null;
    Rexx fileName2 = null;
    Rexx authorIndex = null;
    /**
     * Holds one row per author: column 0 is the display name and column 1 is the share found for
     * the word. With 50 rows, the books resource must list at most 50 authors.
     */
    Rexx[][] authors;
    Rexx fileKey = null;
    Rexx difference = null;
    Rexx cont;
    /**
     * Sum of the total-word counts taken from the first line of each author's file.
     */
    Rexx total;
    Rexx totalCount = null;
    Rexx recordWord = null;
    Rexx count = null;
    Rexx authorCount;
    Rexx recordCount;
    Rexx highIndex = null;
    Rexx highIndex1 = null;
    Rexx sortOuter = null;
    Rexx sortMax = null;
    Rexx sortTemp = null;
    Rexx sortInner = null;
    Rexx swapAuthor = null;
    Rexx swapCount = null;
    Rexx report = null;
    Rexx formatWidth = null;
    Rexx shareText = null;
    Rexx zeroText = null;
    Rexx msg;
    /**
     * Recreated from "MyPref" at the start of each lifecycle or click method before any writes.
     */
    private SharedPreferences.Editor editor;
    private EditText wordInput;
    private Button buttonToday;
    private TextView results;
    private ProgressBar progressBar_cyclic;

    /**
     * Builds the toolbar and seeds a default "ipv4" preference from the string resource the first
     * time the app runs. It then applies the saved background colour and translation label.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Book word analysis");
        setSupportActionBar(toolbar);
        setTitle("Book word analysis");
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        // Only writes when the key is absent, so a value the user already set is kept.
        if (!pref.contains("ipv4")) {
            editor.putString("ipv4", getString(R.string.ipv4)).apply();
        }
        // Color.parseColor throws IllegalArgumentException if the stored colour is not a valid
        // colour string.
        String dbcol = pref.getString("dbcol", "#fafafa");
        String exword = pref.getString("exword", " ");
        int lbg = Color.parseColor(dbcol);
        String tr = pref.getString("transl", "");
        TextView tf = findViewById(R.id.buttonf);
        TextView tx = findViewById(R.id.buttonx);
        tf.setText(tr);
        LinearLayout l = findViewById(R.id.container);
        l.setBackgroundColor(lbg);
        int numrun = pref.getInt("", 1);
        results = findViewById(R.id.editText6);
    }

    /**
     * Runs again after returning from settings, so colour and language changes take effect without
     * restarting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        String dbcol = pref.getString("dbcol", "#fafafa");
        String tr = pref.getString("transl", "");
        String exword = pref.getString("exword", " ");
        LinearLayout l = findViewById(R.id.container);
        l.setBackgroundColor(Color.parseColor(dbcol));
        TextView tx = findViewById(R.id.buttonx);
        TextView tf = findViewById(R.id.buttonf);
        tf.setText(tr);
        String tl = tr.toLowerCase();
        tl = (tl.equals(EMPTY)) ? EMPTY : tl;
        // Before any search, word is null, so the link's text parameter is empty.
        tf.setText(Html.fromHtml("<a href=https://translate.google.com/#view=home&op=translate&sl=en&tl=" + tl + "&text=" + (word == null ? EMPTY : word) + ">" + tr));
        tf.setLinkTextColor(Color.BLUE);
        tf.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Runs when any registered view is clicked; it branches on the view id. Only button1 does the
     * word analysis; the other cases clear the screen or start other activities.
     */
    public void myClickHandler(View view) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        String tr = pref.getString("transl", "");
        switch (view.getId()) {
            // Clears the input and report, and hides both links until the next search.
            case R.id.buttonc:
                wordInput = findViewById(R.id.editText1);
                wordInput.setText(" ");
                results.setText(" ");
                TextView tm = findViewById(R.id.buttonm);
                tm.setMovementMethod(null);
                tm.setText("MEANING");
                tm.setVisibility(View.GONE);
                TextView tf = findViewById(R.id.buttonf);
                tf.setMovementMethod(null);
                tf.setText(tr);
                tf.setVisibility(View.GONE);
                break;
            // Validates the word, shows the dictionary and translation links, then scores every
            // author and prints the sorted report.
            case R.id.button1:
                tm = findViewById(R.id.buttonm);
                tf = findViewById(R.id.buttonf);
                TextView tx = findViewById(R.id.buttonx);
                msg = Rexx.toRexx("report produced");
                results.setTextColor(Color.BLACK);
                wordInput = findViewById(R.id.editText1);
                String wrd = wordInput.getText().toString().trim();
                int w = wrd.length();
                String ipv4 = pref.getString("ipv4", "");
                // String.matches with the empty pattern is true only for an empty string, so a
                // blank entry saves reset search settings and moves to EXActivity without
                // searching.
                if (ipv4 != "" && wrd.matches(EMPTY)) {
                    editor.putString("exword", wrd);
                    editor.putString("exlan", EMPTY);
                    editor.putInt("", 0);
                    editor.putInt("limit", 50);
                    editor.putInt("nextauth", 0);
                    editor.apply();
                    Intent intent = new Intent(this, EXActivity.class);
                    startActivity(intent); //go elsewhere
                    return;
                }
                // Reallocated on each search so shares from an earlier word never carry over.
                authors = new Rexx[50][2];
                word = Rexx.toRexx(wordInput.getText().toString().trim().toLowerCase());
                wordLength = word.length();
                // NetRexx comparison against 2: a single-letter word is rejected and the search
                // settings are reset to their defaults.
                if (wordLength.OpLt(null, TWO)) {
                    msg = Rexx.toRexx("word too short.");
                    results.setText("Word too short.");
                    tm.setMovementMethod(null);
                    tm.setText("MEANING");
                    editor.putString("exword", " ");
                    editor.putString("exlan", EMPTY);
                    editor.putInt("", 0);
                    editor.putInt("limit", 50);
                    editor.putInt("nextauth", 0);
                    editor.apply();
                    tm.setVisibility(View.GONE);
                    tf.setMovementMethod(null);
                    tf.setText(tr);
                    tf.setVisibility(View.GONE);
                    tx.setVisibility(View.GONE);
                    results.setTextColor(Color.RED);
                    return;
                }
                // Saves the accepted word, then resets the same paging keys that the rejection
                // paths reset.
                editor.putString("exword", wordInput.getText().toString().trim().toLowerCase());
                editor.apply();
                editor.putString("exlan", EMPTY);
                editor.putInt("", 0);
                editor.putInt("limit", 50);
                editor.putInt("nextauth", 0);
                editor.apply();
                if (ipv4 != "") {
                    tx.setVisibility(View.VISIBLE);
                }
                tf.setVisibility(View.VISIBLE);
                tm.setVisibility(View.VISIBLE);
                // NetRexx substr is 1-based, so starting at position wordLength with length 1
                // gives the last character.
                lastChar = word.substr(wordLength, ONE);
                baseWord = word;
                // a trailing dot searches for every word starting with the given prefix
                if (lastChar.OpEq(null, DOT)) {
                    // For example, "run." has length 4, so baseLength is 3 and baseWord becomes
                    // "run".
                    baseLength = wordLength.OpSub(null, ONE);
                    // A dotted entry also needs at least two letters before the dot, so "a."
                    // passes the first check but stops here.
                    if (baseLength.OpLt(null, TWO)) {
                        msg = Rexx.toRexx("word too short.");
                        results.setText("Word too short.");
                        results.setTextColor(Color.RED);
                        editor.putString("exword", " ");
                        editor.putString("exlan", EMPTY);
                        editor.putInt("", 0);
                        editor.putInt("limit", 50);
                        editor.putInt("nextauth", 0);
                        editor.apply();
                        return;
                    }
                    baseWord = word.substr(ONE, baseLength);
                } else {
                    baseLength = ZERO;
                }
                String word1 = wordInput.getText().toString();
                int dt = word1.indexOf(".");
                // Checks the raw, untrimmed input for a dot anywhere; the dictionary and
                // translation links are only offered for a plain word.
                if (dt == -1) {
                    tm.setText(Html.fromHtml("<a href=https://www.dictionary.com/browse/" + word + "> Meaning "));
                    tm.setVisibility(View.VISIBLE);
// changing link text color:
                    tm.setLinkTextColor(Color.BLUE);
// making links clickable:
                    tm.setMovementMethod(LinkMovementMethod.getInstance());
                    String tl = tr.toLowerCase();
                    tl = (tl.equals(EMPTY)) ? EMPTY : tl;
                    tf.setText(Html.fromHtml("<a href=https://translate.google.com/#view=home&op=translate&sl=en&tl=" + tl + "&text=" + word + ">" + tr));
                    tf.setVisibility(View.VISIBLE);
// changing link text color:
                    tf.setLinkTextColor(Color.BLUE);
// making links clickable:
                    tf.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    tm.setVisibility(View.GONE);
                    tf.setVisibility(View.GONE);
                }
                int slen = wordInput.getText().length();
                wrd = wordInput.getText().toString().trim();
                // Safe to take the first character here, because the length check above guarantees
                // at least two characters.
                wrd = wrd.substring(0, 1);
                wrd = wrd.toLowerCase();
                authorCount = ZERO;
                recordCount = ZERO;
                total = ZERO;
                record = new Rexx(' ');
                InputStream books = getResources().openRawResource(R.raw.books);
                BufferedReader reader = new BufferedReader(new InputStreamReader(books));
                // NOTREADY:EOF is a sentinel string: a null line from readLine is replaced with
                // it, which ends the loop.
                while (record.OpNotEq(null, Rexx.toRexx("NOTREADY:EOF"))) {
                    try {
                        record = Rexx.toRexx(reader.readLine());
                        if (record == null) {
                            record = Rexx.toRexx("NOTREADY:EOF");
                        }
                        if (record.OpNotEq(null, Rexx.toRexx("NOTREADY:EOF"))) {
                            Rexx[] target = new Rexx[3];
                            RexxParse.parse(record, NO_CHARS, target);
                            author = target[0];
                            // Renames this one author key; the name later becomes part of a
                            // resource name.
                            author = (author.OpEq(null, Rexx.toRexx("old-testament"))) ? Rexx.toRexx("OldTestament") : author;
                            fileName1 = target[1];
                            fileName2 = target[2];
                            // The shares start at zero, so an author whose file lacks the word
                            // stays at zero.
                            authors[authorCount.toint()][0] = author;
                            authors[authorCount.toint()][1] = ZERO;
                            this.authorCount = authorCount.OpAdd(null, ONE);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    books.close();
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Turns the count into the highest filled index, so the loops below use inclusive
                // bounds; three lines give indexes 0 to 2.
                this.authorCount = authorCount.OpSub(null, ONE);
                authorIndex = ZERO;
                // Visits each author once and adds that author's share of the word to
                // authors[i][1].
                while (authorIndex.OpLtEq(null, authorCount)) {
                    if (wrd.compareTo("") < 0) {
                        fileKey = Rexx.toRexx("bagd").OpCc(null, authors[authorIndex.toint()][0]);
                    } else if (wrd.compareTo("") < 0) {
                        fileKey = Rexx.toRexx("bagi").OpCc(null, authors[authorIndex.toint()][0]);
                    } else if (wrd.compareTo("") < 0) {
                        fileKey = Rexx.toRexx("bagp").OpCc(null, authors[authorIndex.toint()][0]);
                    } else if (wrd.compareTo("") < 0) {
                        fileKey = Rexx.toRexx("bagt").OpCc(null, authors[authorIndex.toint()][0]);
                    } else {
                        fileKey = Rexx.toRexx("bagz").OpCc(null, authors[authorIndex.toint()][0]);
                    }
                    record = new Rexx(' ');
                    // The key is a prefix joined to the author name, lowercased because Android
                    // raw resource names are lowercase.
                    String fk = Rexx.toString(fileKey);
                    fk = fk.toLowerCase();
                    int fileno = getResources().getIdentifier(fk, "raw", getPackageName());
                    // getIdentifier returns 0 when no raw resource has that name; the literal id 3
                    // is then used instead.
                    fileno = (fileno == 0) ? 3 : fileno;
                    InputStream books1 = getResources().openRawResource(fileno);
                    BufferedReader reader1 = new BufferedReader(new InputStreamReader(books1));
                    String z;
                    // The first line of each word file has two fields, and the second is the
                    // author's total, which divides every count below.
                    try {
                        z = reader1.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                        z = null;
                    }
                    record = Rexx.toRexx(z);
                    Rexx[] target = new Rexx[2];
                    RexxParse.parse(record, NO_CHARS, target);
                    difference = target[0];
                    // This local copy hides the field of the same name, so the field is never
                    // updated here.
                    Rexx totalCount = target[1];
                    total = total.OpAdd(null, totalCount);
                    while (record.OpNotEq(null, Rexx.toRexx("NOTREADY:EOF"))) {
                        try {
                            record = Rexx.toRexx(reader1.readLine());
                            if (record == null) {
                                record = Rexx.toRexx("NOTREADY:EOF");
                            }
                            if (record.OpNotEq(null, Rexx.toRexx("NOTREADY:EOF"))) {
                                Rexx[] targ = new Rexx[2];
                                RexxParse.parse(record, NO_CHARS, targ);
                                recordWord = targ[0];
                                count = targ[1];
                                // In exact mode the first matching line sets the share and forces
                                // the sentinel, which stops reading the rest of the file.
                                if (baseLength.OpEq(null, ZERO)) {
                                    if (recordWord.OpEq(null, word)) {
                                        // For example, a count of 30 against a total of 20000
                                        // gives 0.0015.
                                        authors[authorIndex.toint()][1] = count.OpDiv(null, totalCount);
                                        record = Rexx.toRexx("NOTREADY:EOF");
                                    }
                                } else {
                                    // multiple words can match the prefix
                                    if (recordWord.substr(ONE, baseLength).OpEq(null, baseWord)) {
                                        // Prefix mode keeps reading and adds each matching word's
                                        // fraction; "run" collects "run", "runs", "running" and so
                                        // on.
                                        authors[authorIndex.toint()][1] = authors[authorIndex.toint()][1].OpAdd(null, count.OpDiv(null, totalCount));
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        books1.close();
                        reader1.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    authorIndex = authorIndex.OpAdd(null, ONE);
                }
                // Both bounds are the last filled index; the sort only reads rows 0 to
                // authorCount.
                highIndex = this.authorCount;
                highIndex1 = this.authorCount;
                sortOuter = ZERO;
                // selection sort by share, descending
                boolean firstOuter = true;
                // Selection sort: the flag skips the increment on the first pass, so sortOuter
                // runs from 0 up to and including highIndex.
                for (; ; ) {
                    if (firstOuter) {
                        firstOuter = false;
                    } else {
                        if (sortOuter.OpGtEq(null, highIndex)) {
                            break;
                        }
                        sortOuter = sortOuter.OpAdd(null, ONE);
                    }
                    sortMax = sortOuter;
                    // The inner scan starts just after sortOuter, and OpPlus gives a separate
                    // value for the index.
                    sortTemp = sortOuter.OpAdd(null, ONE);
                    sortInner = sortTemp.OpPlus(null);
                    boolean firstInner = true;
                    for (; ; ) {
                        if (firstInner) {
                            firstInner = false;
                        } else {
                            // Stops after the index moves past highIndex1; this happens after the
                            // else branch below sets it to highIndex+3.
                            if (sortInner.OpGt(null, highIndex1)) {
                                break;
                            }
                            sortInner = sortInner.OpAdd(null, ONE);
                        }
                        if (sortInner.OpLtEq(null, highIndex1)) {
                            if (authors[sortInner.toint()][1].OpGt(null, authors[sortMax.toint()][1])) {
                                sortMax = sortInner;
                            }
                        } else {
                            // Pushing the index past the bound makes the next pass break, so rows
                            // sortOuter+1 to highIndex1 are each compared exactly once.
                            sortInner = highIndex.OpAdd(null, THREE);
                        }
                    }
                    // Swaps the name and the share together so each row stays paired; a strict
                    // greater-than keeps equal shares where they are.
                    if (sortMax.OpGt(null, sortOuter)) {
                        swapAuthor = authors[sortOuter.toint()][0];
                        swapCount = authors[sortOuter.toint()][1];
                        authors[sortOuter.toint()][0] = authors[sortMax.toint()][0];
                        authors[sortOuter.toint()][1] = authors[sortMax.toint()][1];
                        authors[sortMax.toint()][0] = swapAuthor;
                        authors[sortMax.toint()][1] = swapCount;
                    }
                }//sortOuter
                report = Rexx.toRexx(EMPTY);
                formatWidth = new Rexx(4);
                zeroText = Rexx.toRexx("   0");
                authorIndex = ZERO;
                boolean result = false;
                while (authorIndex.OpLtEq(null, authorCount)) {
                    // Scales the fraction to occurrences per 10,000 of the total; 0.0015 becomes
                    // 15.
                    shareText = authors[authorIndex.toint()][1].OpMult(null, TEN_THOUSAND);
                    // NetRexx format with 4 digits before and 4 after the point, so 15 prints as "
                    // 15.0000" and the column lines up.
                    shareText = shareText.format(formatWidth, formatWidth);
                    // Numeric comparison: a zero share shows as a plain "   0". Any non-zero share
                    // sets result, which keeps the EX button visible.
                    if (shareText.OpEq(null, ZERO)) {
                        shareText = zeroText;
                    } else {
                        result = true;
                    }
                    author = authors[authorIndex.toint()][0].strip();
                    if (author.OpEq(null, Rexx.toRexx("Carrol"))) {
                        author = Rexx.toRexx("Carroll");
                    }
                    // Pads with blanks and then cuts to 14 characters, so every name takes the
                    // same width; longer names are truncated.
                    author = author.OpCc(null, Rexx.toRexx("               "));
                    author = author.substr(ONE, new Rexx(14));
                    report = report.OpCc(null, author);
                    // OpCcblank joins with one blank, so each line reads name, " -", a blank, then
                    // the share.
                    report = report.OpCcblank(null, DASH);
                    report = report.OpCcblank(null, shareText);
                    report = report.OpCc(null, NEWLINE);
                    authorIndex = authorIndex.OpAdd(null, ONE);
                }
                String reportText = Rexx.toString(report);
                // When no author used the word, the EX button is hidden even if it was shown
                // above.
                if (!result) {
                    tx.setVisibility(View.GONE);
                }
                results.setText(reportText);
                break;
            // The remaining cases only start other activities; help first sets "txt" to 0 in the
            // preferences.
            case R.id.buttonx:
                Intent intent = new Intent(this, EXActivity.class);
                this.startActivity(intent);
                break;
            case R.id.help:
                editor.putInt("txt", 0);
                editor.apply();
                Intent helpIntent = new Intent(this, TxtActivity.class);
                this.startActivity(helpIntent);
                break;
            case R.id.start:
                Intent startIntent = new Intent(this, SLActivity.class);
                this.startActivity(startIntent);
                break;
            case R.id.author:
                Intent authorsIntent = new Intent(this, AMActivity.class);
                this.startActivity(authorsIntent); //go elsewhere
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the toolbar menu; returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Calls finish for the home item before the switch below also calls onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            /** Handle Tool bar item clicks here. */
            case R.id.action_contact:
                Intent ic = new Intent(this, ContActivity.class);
                this.startActivity(ic);
                break;
            case R.id.action_exit:
                // finishAffinity closes every activity in this task below this one as well; finish
                // then closes this one.
                ActivityCompat.finishAffinity(this);
                this.finish();
                break;
            case R.id.action_settings:
                Intent is = new Intent(this, SetActivity.class);
                this.startActivity(is);
        }
        // Contact, exit and settings break out of the switch and also reach the superclass
        // handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Background step returns an empty string; on the UI thread, onPostExecute reinflates the main
     * layout, which replaces every view and its current text.
     */
    class spinon extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            setContentView(R.layout.activity_main);
        }
    }

    /**
     * Built the same way as spinon; finishing it also reloads the main layout and drops the
     * current screen contents.
     */
    class spinoff extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            setContentView(R.layout.activity_main);
        }
    }
}
