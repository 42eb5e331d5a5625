/*
 * Shows one record at a time from the raw startlines resource, where each record is four lines in
 * a row: author, title, text and an optional comment. The current record number slnum is loaded
 * from the MyPref preferences in onCreate and changed by the navigation buttons in slClickHandler.
 * Each change is written back to the same key, so the screen reopens at the record last shown.
 * Every change calls show(), which rereads the resource from its start, skips to the requested
 * record and fills the text views, correcting numbers that run past the end. The background colour
 * comes from the dbcol preference and is applied again in onResume, so a colour picked in
 * SetActivity shows on return.
 */
package com.raltalin.bookwordresearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SLActivity extends AppCompatActivity {
    /**
     * 1-based number of the record on screen; 999 asks for the last record, and show() replaces it
     * with that record's real number.
     */
    private int slnum;
    private TextView title;
    private TextView authorn;
    private TextView txt;
    private TextView comments;
    private TextView commsp;
    private EditText body;
    /**
     * auth1, tit1, str2 and comm2 keep the first record for wrapping around; authz, titz, strz and
     * comm3 keep the last non-null lines read; auth, tit, str1 and comm1 hold what gets displayed.
     */
    private String auth1,auth,tit1, tit, str1, str2, comm1, comm2, authz, titz, strz, comm3;

    /**
     * Shared by slClickHandler and show() to store slnum; apply() updates the preferences at once
     * and writes to disk in the background.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences pref= getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        // Defaults to 1, the first record, when nothing has been stored yet.
        slnum = pref.getInt("slnum", 1);
        // Colour string in the #rrggbb form that SetActivity stores, parsed below with
        // Color.parseColor.
        String stp = pref.getString("dbcol", "#fafafa");
        setContentView(R.layout.activity_sl);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Book word analysis");
        setSupportActionBar(toolbar);
        final LinearLayout container = findViewById(R.id.container);
        @ColorInt int color = Color.parseColor(stp);
        container.setBackgroundColor(color);
        this.setTitle("Book word analysis");
        title = findViewById(R.id.title);
        authorn = findViewById(R.id.authorn);
        txt = findViewById(R.id.txt);
        comments = findViewById(R.id.comments);
        commsp = findViewById(R.id.commsp);
        // show() writes into the views looked up above, so it has to run after them.
        show();
    }

    @Override
    protected void onResume() {
        // Returning from SetActivity does not rerun onCreate, so the stored colour is read and
        // applied again here.
        super.onResume();
        final SharedPreferences pref= getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        String stp = pref.getString("dbcol", "#fafafa");
        final LinearLayout container = findViewById(R.id.container);
        @ColorInt int color = Color.parseColor(stp);
        container.setBackgroundColor(color);
    }

    // Function to handle clicking on buttons.
    public void slClickHandler(View v) {
        // Steps are ±1 for prev/nxt, ±10 for sp1/sp2 and ±20 for m50/p50; each case stores the new
        // number before calling show().
        switch (v.getId()) {
            case R.id.words:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.author:
                startActivity(new Intent(this, AMActivity.class));
                break;
            case R.id.prev:
                slnum = slnum - 1;
                // Numbers are held at 1 or above here; there is no upper limit, because show()
                // wraps a number past the last record back to 1.
                if (slnum < 1) slnum = 1;
                editor.putInt("slnum", slnum);
                editor.apply();
                show();
                break;
            case R.id.nxt:
                slnum = slnum + 1;
                editor.putInt("slnum", slnum);
                editor.apply();
                show();
                break;
            case R.id.sp1:
                slnum = slnum - 10;
                if (slnum < 1) slnum = 1;
                editor.putInt("slnum", slnum);
                editor.apply();
                show();
                break;
            case R.id.sp2:
                slnum = slnum + 10;
                if (slnum < 1) slnum = 1;
                editor.putInt("slnum", slnum);
                editor.apply();
                show();
                break;
            case R.id.m50:
                slnum = slnum - 20;
                if (slnum < 1) slnum = 1;
                editor.putInt("slnum", slnum);
                editor.apply();
                show();
                break;
            case R.id.p50:
                slnum = slnum + 20;
                if (slnum < 1) slnum = 1;
                editor.putInt("slnum", slnum);
                editor.apply();
                show();
                break;
            case R.id.last:
                // 999 is resolved by show() into the number of the last record, which is then
                // stored in place of 999.
                slnum = 999;
                editor.putInt("slnum", 999);
                editor.apply();
                show();
                break;
            case R.id.strt:
                slnum = 1;
                editor.putInt("slnum", 1);
                editor.apply();
                show();
                break;
        }
    }

    // Functions for the menu.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // For the Up button the activity is finished here and onBackPressed is also called in
            // the switch, which returns true before the superclass is reached.
            finish();
        }
        switch(id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_exit:
                // finishAffinity finishes this activity and the ones below it in the task that
                // share its affinity, closing the app's screens.
                ActivityCompat.finishAffinity(this);
                finish();
                break;
            case R.id.action_contact:
                startActivity(new Intent(this, ContActivity.class));
                break;
            case R.id.action_settings:
                startActivity(new Intent (this, SetActivity.class));
                break;
        }

        // Items not handled with a return above are also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    // Function to read and display text from a file.
    public void show() {
        // Each call opens the resource afresh and reads from its first line, so the work grows
        // with slnum.
        InputStream is = getResources().openRawResource(R.raw.startlines);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        if (slnum < 1) {slnum = 1;}
        // Last line read; reading stops once it is null.
        String line = " ";
        int nozact = 1;
        // Number of the last record whose author line was found.
        int lastnoz = 1;
        try {
            // The first record is always read and kept in both sets of fields, ready for showing
            // record 1 or for wrapping.
            auth1 = auth = line = reader.readLine();
            tit1 = tit = line = reader.readLine();
            str1 = str2 = line = reader.readLine();
            comm1 = comm2 = line = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Record 1 is already loaded, so the skipping loop runs only for higher numbers.
        if (slnum != 1) {
            while (line != null) {
                try {
                    auth = line = reader.readLine();
                    if (auth != null) {
                        authz = auth;
                        // lastnoz gets the count before this record, one less than its number; at
                        // the end of a five-record file it is 4.
                        lastnoz = nozact;
                    }
                    tit = line = reader.readLine();
                    if (tit != null) titz = tit;
                    str1 = line = reader.readLine();
                    if (str1 != null) strz = str1;
                    comm1 = line = reader.readLine();
                    if (comm1 != null) comm3 = comm1;
                    // A record counts as read once its fourth line exists; the comment line may be
                    // empty but not missing.
                    if (line != null) {
                        nozact = nozact + 1;
                        // Setting line to null ends the loop with the wanted record left in auth,
                        // tit, str1 and comm1.
                        if (nozact == slnum) line = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            is.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null author means the loop ran off the end of the file. With five records, 999 gives
        // slnum 4 + 1 = 5 and shows record 5; 7 falls back to record 1 and slnum 1.
        if (auth == null) {
            if (slnum == 999) {
                auth = authz;
                tit = titz;
                str1 = strz;
                comm1 = comm3;
                slnum = lastnoz + 1;
            }
            else {
                auth = auth1;
                tit = tit1;
                str1 = str2;
                comm1 = comm2;
                slnum = 1;
            }
            // The corrected number is stored so the next button press starts from the record
            // actually shown.
            editor.putInt("slnum", slnum);
            editor.apply();
        }
        authorn.setText(auth);
        title.setText(tit);
        txt.setText(str1);
        // An empty comment line hides both the comment and the commsp view, with GONE so they take
        // no space.
        if(!comm1.isEmpty()) {
            comments.setText(comm1);
            comments.setVisibility(View.VISIBLE);
            commsp.setVisibility(View.VISIBLE);
        }
        else {
            comments.setVisibility(View.GONE);
            commsp.setVisibility(View.GONE);
        }
    }
}
