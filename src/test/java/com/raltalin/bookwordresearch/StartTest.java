package com.raltalin.bookwordresearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Starts the app as the launcher does and opens every screen from it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends Activity> T click(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        return open(from, expected);
    }

    static View button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    static String link(Activity activity, int id) {
        Spanned text = (Spanned) ((TextView) activity.findViewById(id)).getText();
        return text.getSpans(0, text.length(), URLSpan.class)[0].getURL();
    }

    static void assertScreen(AppCompatActivity activity, int colour) {
        LinearLayout container = activity.findViewById(R.id.container);
        assertEquals(colour, ((ColorDrawable) container.getBackground()).getColor());
        assertNotNull(activity.getSupportActionBar());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Book word analysis", toolbar.getTitle().toString());
    }

    @Test
    public void everyScreenOpensFromTheLauncher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.raltalin.bookwordresearch", MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        int grey = 0xfffafafa;
        assertScreen(main, grey);

        main.findViewById(R.id.author).performClick();
        AMActivity authors = open(main, AMActivity.class);
        assertScreen(authors, grey);
        authors.findViewById(R.id.auth2).performClick();
        AuthActivity page = open(authors, AuthActivity.class);
        assertNotNull(page.findViewById(R.id.text_view_titleb));
        assertScreen(page, grey);

        main.findViewById(R.id.start).performClick();
        assertScreen(open(main, SLActivity.class), grey);
        main.findViewById(R.id.help).performClick();
        TxtActivity help = open(main, TxtActivity.class);
        assertScreen(help, grey);

        main.findViewById(R.id.button1).performClick();
        assertScreen(open(main, EXActivity.class), grey);

        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_contact));
        assertScreen(open(main, ContActivity.class), grey);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertScreen(open(main, SetActivity.class), grey);
    }
}
