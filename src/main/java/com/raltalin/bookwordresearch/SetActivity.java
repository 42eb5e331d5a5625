/*
 * Settings screen whose buttons each write one value to the MyPref preferences and then leave
 * through the default back handling. The language handlers store a short code under transl. The
 * colour handlers store a colour string under dbcol, which SLActivity and TxtActivity read in
 * onCreate and again in onResume, so the new background shows as soon as the user is back. On
 * open, the screen paints its container and four spacer views with the colour stored at that
 * moment.
 */
package com.raltalin.bookwordresearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class SetActivity extends AppCompatActivity {
    /**
     * Created once in onCreate and reused by every handler below, each of which calls apply()
     * before closing the screen.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The Up arrow is handled in onOptionsItemSelected, which sends it to onBackPressed.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        final SharedPreferences pref= getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        // #FFfafafa is the ARGB form of #fafafa, the default the other screens use;
        // Color.parseColor accepts both the #rrggbb and the #aarrggbb forms.
        String stp = pref.getString("dbcol", "#FFfafafa");
        LinearLayout container = findViewById(R.id.container);
        @ColorInt int color = Color.parseColor(stp);
        container.setBackgroundColor(color);
        TextView sp1 = findViewById(R.id.sp1);
        // Background and text of sp1 to sp4 get the same colour, so any text they hold blends into
        // the screen.
        sp1.setBackgroundColor(color);
        sp1.setTextColor(color);
        TextView sp2 = findViewById(R.id.sp2);
        sp2.setBackgroundColor(color);
        sp2.setTextColor(color);
        TextView sp3 = findViewById(R.id.sp3);
        sp3.setBackgroundColor(color);
        sp3.setTextColor(color);
        TextView sp4 = findViewById(R.id.sp4);
        sp4.setBackgroundColor(color);
        sp4.setTextColor(color);


    }
    // Handlers for choosing language.
    public void french(View v) {
        // Every language handler takes the same three steps: store its code under transl, apply,
        // then return to the previous screen; a new choice replaces any code stored before.
        editor.putString("transl", "FR");
        editor.apply();
        // super.onBackPressed() finishes this activity by default, and the value has already been
        // applied, so the previous screen can read it straight away.
        super.onBackPressed();
    }

    public void german(View v) {
        editor.putString("transl", "DE");
        editor.apply();
        super.onBackPressed();
    }

    public void italian(View v) {
        editor.putString("transl", "IT");
        editor.apply();
        super.onBackPressed();
    }

    public void russian(View v) {
        editor.putString("transl", "RU");
        editor.apply();
        super.onBackPressed();
    }

    public void turkish(View v) {
        editor.putString("transl", "TR");
        editor.apply();
        super.onBackPressed();
    }

    public void greek(View v) {
        editor.putString("transl", "EL");
        editor.apply();
        super.onBackPressed();
    }

    public void korean(View v) {
        editor.putString("transl", "KO");
        editor.apply();
        super.onBackPressed();
    }

    public void farsi(View v) {
        editor.putString("transl", "FA");
        editor.apply();
        super.onBackPressed();
    }

    public void hungarian(View v) {
        editor.putString("transl", "HU");
        editor.apply();
        super.onBackPressed();
    }

    public void vietnamese(View v) {
        editor.putString("transl", "VI");
        editor.apply();
        super.onBackPressed();
    }

    public void thai(View v) {
        editor.putString("transl", "TH");
        editor.apply();
        super.onBackPressed();
    }

    public void indonesian(View v) {
        editor.putString("transl", "ID");
        editor.apply();
        super.onBackPressed();
    }

    public void hebrew(View v) {
        editor.putString("transl", "IW");
        editor.apply();
        super.onBackPressed();
    }

    public void arabic(View v) {
        editor.putString("transl", "AR");
        editor.apply();
        super.onBackPressed();
    }

    public void japanese(View v) {
        editor.putString("transl", "JA");
        editor.apply();
        super.onBackPressed();
    }

    public void polish(View v) {
        editor.putString("transl", "PL");
        editor.apply();
        super.onBackPressed();
    }

    public void spanish(View v) {
        editor.putString("transl", "ES");
        editor.apply();
        super.onBackPressed();
    }

    public void portuguese(View v) {
        editor.putString("transl", "PT");
        editor.apply();
        super.onBackPressed();
    }

    public void swedish(View v) {
        editor.putString("transl", "SV");
        editor.apply();
        super.onBackPressed();
    }

    public void dutch(View v) {
        editor.putString("transl", "NL");
        editor.apply();
        super.onBackPressed();
    }

    public void hindi(View v) {
        editor.putString("transl", "HI");
        editor.apply();
        super.onBackPressed();
    }

    public void chinese(View v) {
        editor.putString("transl", "CN");
        editor.apply();
        super.onBackPressed();
    }

    public void swahili(View v) {
        editor.putString("transl", "SW");
        editor.apply();
        super.onBackPressed();
    }

    public void latin(View v) {
        editor.putString("transl", "LA");
        editor.apply();
        super.onBackPressed();
    }

    // Colour settings.
    public void csetd(View v) {
        // #fafafa is the same value the other screens fall back to when dbcol is unset, so this
        // handler brings back the default look.
        editor.putString("dbcol", "#fafafa");
        editor.apply();
        super.onBackPressed();

    }

    public void cset5(View v) {
        // Colours are stored as #rrggbb strings; the other screens pass them to Color.parseColor,
        // which throws IllegalArgumentException on a string it cannot parse, so new entries must
        // keep this form.
        editor.putString("dbcol", "#B0C4DE");
        editor.apply();
        // Like the language handlers, every colour handler closes the screen after storing; the
        // colour then appears through the onResume of the screen underneath.
        super.onBackPressed();

    }

    public void cset8(View v) {
        editor.putString("dbcol", "#fffff0");
        editor.apply();
        super.onBackPressed();

    }

    public void cset30(View v) {
        editor.putString("dbcol", "#ffe4e1");
        editor.apply();
        super.onBackPressed();

    }

    public void dkseagreen(View v) {
        editor.putString("dbcol", "#8fbc8f");
        editor.apply();
        super.onBackPressed();

    }

    public void gainsboro(View v) {
        editor.putString("dbcol", "#dcdcdc");
        editor.apply();
        super.onBackPressed();

    }

    public void lemchiff(View v) {
        editor.putString("dbcol", "#fffacd");
        editor.apply();
        super.onBackPressed();

    }

    public void ltgy(View v) {
        editor.putString("dbcol", "#fafad2");
        editor.apply();
        super.onBackPressed();

    }

    public void ltcyan(View v) {
        editor.putString("dbcol", "#e0ffff");
        editor.apply();
        super.onBackPressed();

    }

    public void wheat(View v) {
        editor.putString("dbcol", "#f5deb3");
        editor.apply();
        super.onBackPressed();

    }

    public void cdblue(View v) {
        editor.putString("dbcol", "#5f9ea0");
        editor.apply();
        super.onBackPressed();

    }

    public void beige(View v) {
        editor.putString("dbcol", "#f5f5dc");
        editor.apply();
        super.onBackPressed();

    }

    public void azure(View v) {
        editor.putString("dbcol", "#f0ffff");
        editor.apply();
        super.onBackPressed();

    }

    public void maqmarine(View v) {
        editor.putString("dbcol", "#66cdaa");
        editor.apply();
        super.onBackPressed();

    }

    public void ltblue(View v) {
        editor.putString("dbcol", "#add8e6");
        editor.apply();
        super.onBackPressed();

    }

    public void mdpurple(View v) {
        editor.putString("dbcol", "#9370db");
        editor.apply();
        super.onBackPressed();

    }

    // Function for back button.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed and returns true at once, so the switch below never sees
        // it.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        switch(id) {
            case R.id.action_settings:
                // Sets the same layout again in place, without starting a new activity.
                setContentView(R.layout.activity_set);
                break;
            case R.id.action_contact:
                // Starts a new instance of this same settings screen on top of the current one.
                startActivity(new Intent(this, SetActivity.class));
                break;
        }
        // All other ids, and the two handled in the switch, are also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
