/*
 * The base class for the app's Robolectric tests. Before each test it clears the overlay fields
 * AppAplication keeps statically. It launches AppEntry through its whole start-up and drains the
 * main looper. It also gives subclasses helpers to take started intents, to write online-config
 * values and to capture standard output.
 */
package com.zenrara.air.gametemplate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mobclick.android.MobclickAgent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Launches AppEntry with its AppAplication, as the app starts, for the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFixture {
    protected AppEntry app;

    @Before
    public void forgetOverlaysOfEarlierTests() {
        // Static fields survive from one test to the next in the same JVM, so without this reset a
        // view from an earlier test would look current.
        AppAplication.adsView = null;
        AppAplication.loadingView = null;
    }

    protected AppEntry launch() {
        // setup runs create, start and resume; the activity is kept so nextStarted can read its
        // started intents.
        app = Robolectric.buildActivity(AppEntry.class).setup().get();
        idle();
        return app;
    }

    protected static void idle() {
        // Runs every task posted to the main looper so far, such as overlay changes and activity
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStarted() {
        // Takes and removes the next intent the launched activity started, or gives null when
        // there is none.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Keeps an online config value where the analytics service reads it. */
    protected static void config(String key, String value) {
        // commit writes synchronously, so the value is already stored when the next launch reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences(MobclickAgent.CONFIG_FILE, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    protected static String printed(Runnable action) {
        PrintStream standard = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is collected with autoflush. The original stream is restored in finally even if
        // the action throws.
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(standard);
        }
        return out.toString();
    }
}
