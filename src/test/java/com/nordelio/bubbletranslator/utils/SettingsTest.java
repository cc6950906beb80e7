/*
 * Checks the Settings store under Robolectric. It covers what each getter returns before anything
 * is written, whether written values survive into a fresh instance on the same context, and how
 * getDatabasePath picks its path. Robolectric gives each test a new application, so the first test
 * sees no stored values.
 */
package com.nordelio.bubbletranslator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit creates a new test instance per method, so each test gets the application of its own
     * run.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsBeforeAnythingIsStored() {
        Settings settings = new Settings(context);
        assertFalse(settings.isWizardWasSeen());
        assertFalse(settings.isEnableTranslation());
        // The head-up notification flag defaults to true, unlike the other two booleans.
        assertTrue(settings.getHeadUpNotificationKey());
        assertEquals("1", settings.getFeedbackType());
        assertEquals("auto", settings.getFromLanguage());
        assertEquals("en", settings.getToLanguage());
        assertEquals("Auto-Detect", settings.getFromLanguageType());
        assertEquals("English", settings.getToLanguageType());
    }

    @Test
    public void storedValuesAreReadBackByANewInstance() {
        Settings settings = new Settings(context);
        settings.wizardWasSeen(true);
        settings.setEnableTranslation(true);
        settings.setHeadUpNotificationkey(false);
        settings.setFeedbackType("2");
        settings.setFromLanguage("fr");
        settings.setFromLanguageType("French");
        settings.setToLanguage("de");
        settings.setToLanguageType("German");
        settings.setTouchPosition(12, 34);
        // The touch position is read back only from the instance that wrote it, not from the
        // second one.
        assertEquals(12, settings.getTouchPositionX());
        assertEquals(34, settings.getTouchPositionY());

        // A second instance reading the same values shows they are stored outside the object, not
        // just held in its fields.
        Settings again = new Settings(context);
        assertTrue(again.isWizardWasSeen());
        assertTrue(again.isEnableTranslation());
        assertFalse(again.getHeadUpNotificationKey());
        assertEquals("2", again.getFeedbackType());
        assertEquals("fr", again.getFromLanguage());
        assertEquals("French", again.getFromLanguageType());
        assertEquals("de", again.getToLanguage());
        assertEquals("German", again.getToLanguageType());
    }

    @Test
    public void databasePathUsesEmulatedExternalStorageOnly() {
        // With emulated storage, the path is the external storage directory plus
        // "/taptotranslate/" and the name; otherwise the name comes back unchanged.
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/taptotranslate/words.db",
                Settings.getDatabasePath(context, "words.db"));
        ShadowEnvironment.setIsExternalStorageEmulated(false);
        assertEquals("words.db", Settings.getDatabasePath(context, "words.db"));
    }
}
