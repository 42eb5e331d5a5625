package com.raltalin.bookwordresearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** Word analysis on the first screen, against the shares of raw bagz* worked out by hand. */
@RunWith(RobolectricTestRunner.class)
public class WordAnalysisTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private String analyse(String word) {
        ((EditText) main.findViewById(R.id.editText1)).setText(word);
        main.findViewById(R.id.button1).performClick();
        return report().getText().toString();
    }

    private TextView report() {
        return main.findViewById(R.id.editText6);
    }

    @Test
    public void aWordGivesEachAuthorsShareHighestFirst() {
        // love: Shakespeare 70/500, Austen 60/540, Dickens 30/525, Twain 8/370, old-testament 12/700, Carrol 4/320
        assertEquals("Shakespeare    - 1400.0000\n"
                + "Austen         - 1111.1111\n"
                + "Dickens        -  571.4286\n"
                + "Twain          -  216.2162\n"
                + "OldTestament   -  171.4286\n"
                + "Carroll        -  125.0000\n", analyse("love"));
        assertEquals(Color.BLACK, report().getCurrentTextColor());
        assertEquals("https://www.dictionary.com/browse/love", StartTest.link(main, R.id.buttonm));
    }

    @Test
    public void anAuthorWithoutTheWordShowsZeroAfterThoseWithIt() {
        assertEquals("Carroll        - 1250.0000\n"
                + "Austen         -    0\n"
                + "Dickens        -    0\n"
                + "OldTestament   -    0\n"
                + "Shakespeare    -    0\n"
                + "Twain          -    0\n", analyse("Rabbit"));
    }

    @Test
    public void aTrailingDotSumsEveryWordWithThatPrefixAndShowsNoLinks() {
        // Austen: love 60, loved 24, lover 6, lovely 10 of 540, each share to 9 digits, then summed
        String report = analyse("lov.");
        assertTrue(report, report.startsWith("Shakespeare    - 2460.0000\nAusten         - 1851.8519\n"));
        assertEquals(View.GONE, main.findViewById(R.id.buttonm).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.buttonf).getVisibility());
    }

    @Test
    public void aWordOrPrefixOfOneLetterIsTooShort() {
        for (String word : new String[] {"a", "a."}) {
            assertEquals("Word too short.", analyse(word));
            assertEquals(Color.RED, report().getCurrentTextColor());
        }
    }

    @Test
    public void clearEmptiesTheWordAndReportAndHidesTheLinks() {
        analyse("house");
        main.findViewById(R.id.buttonc).performClick();
        assertEquals("", ((EditText) main.findViewById(R.id.editText1)).getText().toString().trim());
        assertEquals("", report().getText().toString().trim());
        assertEquals(View.GONE, main.findViewById(R.id.buttonm).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.buttonf).getVisibility());
    }

    @Test
    public void theTranslationLinkUsesTheLanguageChosenInSettings() {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        SetActivity settings = StartTest.open(main, SetActivity.class);
        StartTest.button(settings, "German").performClick();
        assertTrue(settings.isFinishing());
        controller.pause().resume();
        analyse("king");
        assertEquals("DE", ((TextView) main.findViewById(R.id.buttonf)).getText().toString());
        assertTrue(StartTest.link(main, R.id.buttonf), StartTest.link(main, R.id.buttonf).endsWith("&tl=de&text=king"));
    }
}
