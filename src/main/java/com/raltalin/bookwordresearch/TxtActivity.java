/*
 * Shows one of two help texts, chosen by the integer txt in MyPref: 1 loads the helpauth raw
 * resource into the activity_txt layout, and 0 loads helword into activity_txtw. onCreate picks
 * the resource and layout, then reads the resource line by line. Each line goes into the next text
 * view in a fixed order, and some lines are made bold. Buttons lead to the other screens. The
 * background colour comes from the dbcol preference and is applied again in onResume, so a change
 * made in SetActivity shows on return.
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TxtActivity extends AppCompatActivity {
    private TextView title;
    private TextView authorn;
    private TextView txts1;
    private TextView txts2;
    private TextView txt1;
    private TextView txt2;
    private TextView txt3;
    private TextView txt4;
    private TextView txt5;
    private TextView txt6;
    private TextView txt7;
    private EditText body;
    /**
     * Opened in onCreate for the chosen help text and closed at the end of the same method.
     */
    private InputStream is;
    /**
     * 1 for the helpauth text and layout, 0 for the helword ones.
     */
    private int arg;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Which help text to show, taken from the preferences.
        SharedPreferences pref= getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        // Defaults to 1, the helpauth text, when no value has been stored.
        arg = pref.getInt("txt", 1);
        String stp = pref.getString("dbcol", "#fafafa");
        this.setTitle("Book word analysis");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        if (arg == 1) {
            is = getResources().openRawResource(R.raw.helpauth);
            setContentView(R.layout.activity_txt);
            final LinearLayout container = findViewById(R.id.container);
            @ColorInt int color = Color.parseColor(stp);
            container.setBackgroundColor(color);
            // txts1 and txts2 are looked up only in this branch, since the text placed in them is
            // read only when arg is 1.
            txts1 = findViewById(R.id.txts1);
            txts2 = findViewById(R.id.txts2);
            txt1 = findViewById(R.id.txt1);
            txt2 = findViewById(R.id.txt2);
            txt3 = findViewById(R.id.txt3);
            txt4 = findViewById(R.id.txt4);
            txt5 = findViewById(R.id.txt5);
            txt6 = findViewById(R.id.txt6);
            txt7 = findViewById(R.id.txt7);
        }
        if (arg == 0) {
            is = getResources().openRawResource(R.raw.helword);
            setContentView(R.layout.activity_txtw);
            final LinearLayout container = findViewById(R.id.container);
            @ColorInt int color = Color.parseColor(stp);
            container.setBackgroundColor(color);
            txt1 = findViewById(R.id.txt1);
            txt2 = findViewById(R.id.txt2);
            txt3 = findViewById(R.id.txt3);
            txt4 = findViewById(R.id.txt4);
            txt5 = findViewById(R.id.txt5);
            txt6 = findViewById(R.id.txt6);
            txt7 = findViewById(R.id.txt7);
        }
        // The toolbar is looked up after setContentView because it lives in whichever layout was
        // just set.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Book word analysis");
        setSupportActionBar(toolbar);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        // Showing text.
        if (arg == 1) {
            try {
                String line = reader.readLine();
                // A missing line leaves the view's layout text unchanged, while the bold style is
                // set either way.
                if (line != null) txts1.setText(line);
                txts1.setTextAppearance(getApplicationContext(), R.style.boldText);
                line = reader.readLine();
                if (line != null) txts2.setText(line);
            } catch (IOException e) {
            }
        }
        try {
            String line = reader.readLine();
            if (line != null) txt1.setText(line);
            // txt1 and txt3 are bold for both texts; txt6 and txt7 are bold only for arg 1.
            txt1.setTextAppearance(getApplicationContext(), R.style.boldText);
            line = reader.readLine();
            if (line != null) txt2.setText(line);
            line = reader.readLine();
            if (line != null) txt3.setText(line);
            txt3.setTextAppearance(getApplicationContext(), R.style.boldText);
            line = reader.readLine();
            if (line != null) txt4.setText(line);
            line = reader.readLine();
            if (line != null) txt5.setText(line);
            line =reader.readLine();
            if (line != null) {
                txt6.setText(line);
                if (arg == 1) txt6.setTextAppearance(getApplicationContext(), R.style.boldText);

            }
            line =reader.readLine();
            if (line != null) {
                txt7.setText(line);
                if (arg == 1) txt7.setTextAppearance(getApplicationContext(), R.style.boldText);
            }
        } catch (IOException e) {

        }
        // For the word help, the lines put into txt5 to txt7 are still read but hidden with GONE,
        // so they take no space.
        if (arg == 0) {
            txt5.setVisibility(View.GONE);
            txt6.setVisibility(View.GONE);
            txt7.setVisibility(View.GONE);
        }
        try {
            // The stream and the reader are closed once all lines are placed; nothing reads from
            // them after onCreate.
            is.close();
            reader.close();
        } catch (IOException e) {

        }
    }

    @Override
    protected void onResume() {
        // onCreate is not rerun when coming back from SetActivity, so the stored colour is read
        // and applied again here.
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
        // words opens MainActivity, start opens SLActivity and author opens AMActivity, each on
        // top of this screen.
        switch(v.getId()) {
            case R.id.words:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.start:
                startActivity(new Intent(this, SLActivity.class));
                break;
            case R.id.author:
                startActivity(new Intent(this, AMActivity.class));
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
            // the switch, which returns true.
            finish();
        }
        switch(id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_exit:
                // finishAffinity finishes this activity and the ones below it in the task that
                // share its affinity.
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
}
