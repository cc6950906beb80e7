/*
 * Shows TranslatePanelView as an activity's content and checks its spinners and text views against
 * the Settings singleton. The first selections come from the stored languages, and each new pick
 * is written back as a code and a display name. Before each test, the static field is cleared so
 * getInstance builds a fresh Settings.
 */
package com.nordelio.bubbletranslator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.nordelio.bubbletranslator.R;
import com.nordelio.bubbletranslator.utils.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TranslatePanelViewTest {

    private Activity activity;
    private Settings settings;

    @Before
    public void freshSettings() throws Exception {
        // Settings keeps its single instance in the static field "current", which would outlive
        // the test. Setting it to null by reflection makes getInstance build a new instance
        // against this test's activity.
        Field current = Settings.class.getDeclaredField("current");
        current.setAccessible(true);
        current.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        settings = Settings.getInstance(activity);
    }

    private TranslatePanelView showPanel() {
        TranslatePanelView panel = new TranslatePanelView(activity);
        // Attaching the panel and idling the looper runs layout and the spinners' first selection
        // callbacks before any assertion.
        activity.setContentView(panel);
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    @Test
    public void opensOnTheDefaultLanguagesAndShowsTheText() {
        TranslatePanelView panel = showPanel();
        // setTranslateText takes the input text first and the output text second.
        panel.setTranslateText("Bonjour", "Hello");

        assertEquals("Auto-Detect", ((Spinner) panel.findViewById(R.id.sp_fromLanguage)).getSelectedItem());
        assertEquals("English", ((Spinner) panel.findViewById(R.id.sp_toLanguage)).getSelectedItem());
        assertEquals("Bonjour", ((TextView) panel.findViewById(R.id.tv_input)).getText().toString());
        assertEquals("Hello", ((TextView) panel.findViewById(R.id.tv_output)).getText().toString());
    }

    @Test
    public void opensOnTheSavedLanguagesAndSavesEachPick() {
        // The panel takes its first selections from these values, so they are written before the
        // panel is built.
        settings.setFromLanguage("fr");
        settings.setToLanguage("de");
        TranslatePanelView panel = showPanel();
        Spinner from = panel.findViewById(R.id.sp_fromLanguage);
        Spinner to = panel.findViewById(R.id.sp_toLanguage);
        assertEquals("French", from.getSelectedItem());
        assertEquals("German", to.getSelectedItem());

        // Per the assertions below, index 4 of the source list is Spanish ("es") and index 0 of
        // the target list is English ("en"). Spinner posts onItemSelected, so the looper is idled
        // before Settings is read.
        from.setSelection(4);
        to.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("es", settings.getFromLanguage());
        assertEquals("Spanish", settings.getFromLanguageType());
        assertEquals("en", settings.getToLanguage());
        assertEquals("English", settings.getToLanguageType());
    }

    @Test
    public void closeButtonCallsItsListenerOnlyWhenOneIsSet() {
        TranslatePanelView panel = showPanel();
        // This first click comes before any listener is set and must not throw.
        panel.findViewById(R.id.iv_close).performClick();

        // A one-element array lets the lambda set a flag, because captured locals must be
        // effectively final.
        boolean[] closed = {false};
        panel.setCloseClickListener(() -> closed[0] = true);
        panel.findViewById(R.id.iv_close).performClick();
        assertTrue(closed[0]);
    }
}
