package com.raltalin.bookwordresearch;

import static com.raltalin.bookwordresearch.StartTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** The screens besides word analysis, each opened from the screen that the code opens it from. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int style(Activity activity, int id) {
        Typeface typeface = ((TextView) activity.findViewById(id)).getTypeface();
        return typeface == null ? Typeface.NORMAL : typeface.getStyle();
    }

    // Authors

    @Test
    public void everyAuthorButtonOpensThatAuthorsPageWithItsLinkedTitle() {
        AMActivity list = click(main, R.id.author, AMActivity.class);
        int[] buttons = {R.id.auth1, R.id.auth2, R.id.auth3, R.id.auth4, R.id.auth5, R.id.auth6, R.id.auth7,
            R.id.auth7a, R.id.auth7b, R.id.auth7c, R.id.auth8, R.id.auth9, R.id.auth10, R.id.auth11, R.id.auth12,
            R.id.auth13, R.id.auth14, R.id.auth15, R.id.auth16, R.id.auth17, R.id.auth18, R.id.auth19, R.id.auth20,
            R.id.auth21, R.id.auth22, R.id.auth22x, R.id.auth23, R.id.auth24, R.id.auth25, R.id.auth26, R.id.auth27,
            R.id.auth31, R.id.auth32, R.id.auth33};
        Set<String> links = new HashSet<>();
        for (int button : buttons) {
            AuthActivity page = click(list, button, AuthActivity.class);
            links.add(StartTest.link(page, R.id.text_view_title));
        }
        assertEquals(34, links.size());
        assertTrue(links.contains("https://en.wikipedia.org/wiki/Daphne_du_Maurier"));
        assertTrue(links.contains("https://en.wikipedia.org/wiki/John_le_Carr%C3%A9"));
        assertTrue(links.contains("https://en.wikipedia.org/wiki/Ayn_Rand"));
        assertTrue(links.contains("https://en.wikipedia.org/wiki/John_Steinbeck"));

        AuthActivity brontes = click(list, R.id.auth2, AuthActivity.class);
        assertEquals("https://en.wikipedia.org/wiki/Emily_Bront%C3%AB", StartTest.link(brontes, R.id.text_view_titleb));
        click(brontes, R.id.author, AMActivity.class);
        click(brontes, R.id.words, MainActivity.class);
        click(brontes, R.id.start, SLActivity.class);
        TxtActivity help = click(brontes, R.id.help, TxtActivity.class);
        assertEquals("Author pages and start lines", text(help, R.id.txts1));
    }

    // Start lines

    private static String press(SLActivity lines, int... buttons) {
        for (int button : buttons) {
            lines.findViewById(button).performClick();
        }
        return text(lines, R.id.authorn);
    }

    @Test
    public void startLinesPageThroughTheRecordsAndKeepTheNumber() {
        SLActivity lines = click(main, R.id.start, SLActivity.class);
        assertEquals("Jane Austen", text(lines, R.id.authorn));
        assertEquals("Pride and Prejudice", text(lines, R.id.title));
        assertEquals("Lewis Carroll", press(lines, R.id.nxt, R.id.nxt, R.id.prev));
        assertEquals("Daphne du Maurier", press(lines, R.id.strt, R.id.p50));
        assertEquals("Jane Austen", press(lines, R.id.m50));
        assertEquals("Franz Kafka", press(lines, R.id.sp2, R.id.nxt));
        assertEquals("Lewis Carroll", press(lines, R.id.sp1));
        assertEquals("John Steinbeck", press(lines, R.id.last));

        press(lines, R.id.strt, R.id.nxt, R.id.nxt);
        SLActivity again = Robolectric.buildActivity(SLActivity.class).setup().get();
        assertEquals("Charles Dickens", text(again, R.id.authorn));
    }

    @Test
    public void startLinesWrapPastTheEndAndStopAtTheFirst() {
        SLActivity lines = click(main, R.id.start, SLActivity.class);
        press(lines, R.id.last);
        assertEquals(22, main.getSharedPreferences("MyPref", 0).getInt("slnum", 0));
        assertEquals("Jane Austen", press(lines, R.id.nxt));
        assertEquals("Jane Austen", press(lines, R.id.sp2, R.id.p50));
        assertEquals(1, main.getSharedPreferences("MyPref", 0).getInt("slnum", 0));
        assertEquals("Jane Austen", press(lines, R.id.nxt, R.id.nxt, R.id.m50));
        assertEquals("Jane Austen", press(lines, R.id.prev));
        assertEquals(1, main.getSharedPreferences("MyPref", 0).getInt("slnum", 0));
    }

    @Test
    public void anEmptyCommentHidesTheCommentViews() {
        SLActivity lines = click(main, R.id.start, SLActivity.class);
        press(lines, R.id.nxt, R.id.nxt);
        assertEquals("A Tale of Two Cities", text(lines, R.id.title));
        assertEquals(View.GONE, lines.findViewById(R.id.comments).getVisibility());
        assertEquals(View.GONE, lines.findViewById(R.id.commsp).getVisibility());
        press(lines, R.id.nxt);
        assertEquals(View.VISIBLE, lines.findViewById(R.id.comments).getVisibility());
    }

    // Help

    @Test
    public void helpShowsTheWordHelpOrTheAuthorHelp() {
        TxtActivity words = click(main, R.id.help, TxtActivity.class);
        assertEquals("Prefix search", text(words, R.id.txt3));
        assertEquals(View.GONE, words.findViewById(R.id.txt5).getVisibility());

        TxtActivity authors = click(click(main, R.id.author, AMActivity.class), R.id.help, TxtActivity.class);
        assertEquals("Settings chooses the translation language and the background colour.", text(authors, R.id.txt7));
        assertEquals(Typeface.BOLD, style(authors, R.id.txts1));
        assertEquals(Typeface.NORMAL, style(authors, R.id.txts2));
    }

    // Settings

    @Test
    public void aColourChosenInSettingsShowsOnTheScreenReturnedTo() {
        ActivityController<SLActivity> controller = Robolectric.buildActivity(SLActivity.class).setup();
        SLActivity lines = controller.get();
        lines.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        SetActivity settings = StartTest.open(lines, SetActivity.class);
        StartTest.button(settings, "Wheat").performClick();
        assertTrue(settings.isFinishing());

        controller.pause().resume();
        LinearLayout container = lines.findViewById(R.id.container);
        assertEquals(0xfff5deb3, ((ColorDrawable) container.getBackground()).getColor());
    }

    // Contact

    @Test
    public void contactShowsTheStoreLinksAndOffersAMailClient() {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_contact));
        ContActivity contact = StartTest.open(main, ContActivity.class);
        assertTrue(StartTest.link(contact, R.id.reading).startsWith("https://play.google.com/store/apps/details?id="));
        assertTrue(StartTest.link(contact, R.id.store).startsWith("https://play.google.com/store/apps/details?id="));

        StartTest.button(contact, "Email").performClick();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("From Bookwordanalysis V7.00", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        contact.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(contact.isFinishing());
    }

    // Menu

    @Test
    public void everyScreenWithTheMenuOffersSettingsContactAndExit() {
        AMActivity list = click(main, R.id.author, AMActivity.class);
        AppCompatActivity[] screens = {main, list, click(list, R.id.auth1, AuthActivity.class),
            click(main, R.id.start, SLActivity.class), click(main, R.id.help, TxtActivity.class),
            Robolectric.buildActivity(EXActivity.class).setup().get()};
        for (AppCompatActivity screen : screens) {
            Toolbar toolbar = screen.findViewById(R.id.toolbar);
            assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));
            screen.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_contact));
            StartTest.open(screen, ContActivity.class);
            MenuItem exit = toolbar.getMenu().findItem(R.id.action_exit);
            screen.onOptionsItemSelected(exit);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
