/*
 * Shows the author menu screen and sends each tapped view to another screen, with the background
 * colour taken from "dbcol" in the "MyPref" preferences. Author buttons write a number under
 * "auname" into those same preferences before AuthActivity starts, so the stored number, not the
 * Intent, tells that screen which author to show. The help button writes 1 under "txt" in the same
 * way before TxtActivity starts. onCreate builds the layout and the editor, and onResume reads the
 * colour again so a colour saved elsewhere shows on return. The toolbar menu adds settings,
 * contact, exit and up navigation.
 */
package com.raltalin.bookwordresearch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

public class AMActivity extends AppCompatActivity {

    private EditText body;
    /**
     * Editor on the "MyPref" file. It is created in onCreate and rebuilt in onResume, and
     * auClickHandler writes through it, so every click relies on onCreate having run.
     */
    private SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        // MODE_PRIVATE limits the file to this app. AuthActivity opens the same file name,
        // "MyPref", which is how the author number written here reaches it.
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPref", MODE_PRIVATE);
        editor = prefs.edit();
        setTitle("Book word analysis");
        // setContentView must come before the findViewById calls below, or the toolbar and
        // container ids are not found and those calls return null.
        setContentView(R.layout.activity_ama);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Book word analysis");
        setSupportActionBar(toolbar);
        // Falls back to #fafafa when no colour has been saved. Color.parseColor accepts forms such
        // as #RRGGBB or #AARRGGBB and throws IllegalArgumentException on text it cannot read, so
        // any value stored under "dbcol" must be in a form it accepts.
        String colr = prefs.getString("dbcol","#fafafa");

        int color = Color.parseColor(colr);
        LinearLayout ll = findViewById(R.id.container);
        ll.setBackgroundColor(color);
    }

    @Override
    protected void onResume() {
        // Repeats the colour lookup from onCreate so that a colour saved while this screen was
        // paused is painted when the user comes back, without recreating the activity.
        super.onResume();
        Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPref", MODE_PRIVATE);
        editor = prefs.edit();
        String colr = prefs.getString("dbcol","#fafafa");
        LinearLayout ll = findViewById(R.id.container);
        ll.setBackgroundColor(Color.parseColor(colr));
    }

    /**
     * Chooses a destination from the id of the tapped view. Ids that have no case fall out of the
     * switch and do nothing.
     */
    public void auClickHandler(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.words:
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.start:
                intent = new Intent(this, SLActivity.class);
                startActivity(intent);
                break;
            case R.id.help:
                // apply updates the in-memory preferences at once and writes to disk in the
                // background. TxtActivity, started on the next lines, therefore finds txt = 1 if
                // it reads "MyPref".
                editor.putInt("txt", 1);
                editor.apply();
                intent = new Intent(this, TxtActivity.class);
                startActivity(intent);
                break;
            // Each author case follows the same steps: store the author's code under "auname",
            // apply it, close this screen with super.onBackPressed, then start AuthActivity. The
            // code has to be stored before AuthActivity runs onCreate, because that is where
            // AuthActivity picks its layout and title from it.
            case R.id.auth1:
                intent = new Intent(this, AuthActivity.class);
                // Example: auth1 stores 1, so AuthActivity takes its case 1. auth1 through auth7
                // store the same number as their id suffix.
                editor.putInt("auname", 1);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);

                break;
            case R.id.auth2:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 2);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth3:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 3);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth4:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 4);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth5:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 5);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth6:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 6);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth7:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 7);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            // From here the codes no longer follow the ids. auth7a, auth7b and auth7c store 28, 29
            // and 30, so the case numbers in AuthActivity decide what opens, not the id names.
            case R.id.auth7a:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 28);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth7b:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 29);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth7c:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 30);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            // auth8 through auth27 store 8 through 27, matching their id suffixes again.
            case R.id.auth8:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 8);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth9:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 9);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth10:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 10);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth11:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 11);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth12:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 12);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth13:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 13);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth14:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 14);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth15:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 15);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth16:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 16);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth17:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 17);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth18:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 18);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth19:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 19);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth20:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 20);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth21:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 21);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth22:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 22);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            // auth22x stores 34, the highest code. AuthActivity has a case for each value from 1
            // to 34 in both of its switches, so a new author needs an unused number here and a
            // matching case in each of those switches.
            case R.id.auth22x:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 34);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth23:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 23);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth24:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 24);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth25:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 25);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth26:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 26);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth27:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 27);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            // auth31 to auth33 store 31 to 33. Across all the author cases, each code from 1 to 34
            // is written exactly once.
            case R.id.auth31:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 31);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth32:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 32);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
            case R.id.auth33:
                intent = new Intent(this, AuthActivity.class);
                editor.putInt("auname", 33);
                editor.apply();
                super.onBackPressed();
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates menu_main, whose items are handled in onOptionsItemSelected. Returning true
        // makes the menu show.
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
                // finishAffinity finishes this activity and every activity below it in the current
                // task that shares its affinity, which closes the app's open screens.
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

        // Every item except home reaches the superclass, including settings, exit and contact
        // after their break.
        return super.onOptionsItemSelected(item);
    }
}
