/*
 * Drives every native function of the extension the way the AIR runtime would: through the
 * function map of a fresh FGExtension context, with arguments wrapped as FREObjects. Each test
 * then checks the effects in the launched AppEntry, such as the ad overlay in AppAplication's
 * static fields, started intents, alert dialogs, log entries and standard output. Started intents
 * and overlay changes are often posted to the main looper, so checks of them run idle first.
 * AppFixture supplies the launch, the looper and the output capture.
 */
package com.talretix.game.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brisabex.plantsvsmonter.R;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.zenrara.air.gametemplate.AppAplication;
import com.zenrara.air.gametemplate.AppFixture;
import com.zenrara.air.gametemplate.ScoreDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ExtensionTest extends AppFixture {
    private FREContext context;

    @Before
    public void createContext() {
        // The activity is launched first so that functions reaching for the context's activity
        // find one running.
        launch();
        context = new FGExtension().createContext("");
    }

    /**
     * Wraps each argument by its runtime type: an Integer becomes an int object, a Double a
     * number, and anything else is cast to String. For example, call(name, 9, "top") passes an int
     * and a string. Any other type fails the cast, and the failure is rethrown as an
     * AssertionError so the test fails clearly.
     */
    private FREObject call(String name, Object... args) {
        FREObject[] objects = new FREObject[args.length];
        try {
            for (int i = 0; i < args.length; i++) {
                objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i])
                        : args[i] instanceof Double ? FREObject.newObject((Double) args[i]) : FREObject.newObject((String) args[i]);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // An unregistered name gives null from the map and so throws NullPointerException here.
        return context.getFunctions().get(name).call(context, objects);
    }

    private String answer(String name, Object... args) {
        // Only for functions that return a value; a null result would throw NullPointerException
        // on toString.
        return call(name, args).toString();
    }

    private Intent started() {
        // Activity starts may be posted, so the looper is drained before taking the next started
        // intent, which is null when there is none.
        idle();
        return nextStarted();
    }

    private void assertViews(String address) {
        Intent it = started();
        assertEquals(Intent.ACTION_VIEW, it.getAction());
        assertEquals(address, it.getDataString());
    }

    @Test
    public void everyNamedFunctionIsRegisteredUnderItsNameAndDisposeRemovesAd() throws Exception {
        Map<String, FREFunction> functions = context.getFunctions();
        // Reads every public field of FGFunctionNameUtils as a static String constant (get(null)
        // reads a static field) and requires each named function to be registered.
        for (Field name : FGFunctionNameUtils.class.getFields()) {
            // SYSTOOL_DISPOSE_FUNCTION is the one constant the map is not required to hold.
            if (!name.getName().equals("SYSTOOL_DISPOSE_FUNCTION")) {
                assertNotNull(name.getName(), functions.get((String) name.get(null)));
            }
        }
        assertTrue(functions.get(FGFunctionNameUtils.AD_DISABLEAD_FUNCTION) instanceof FGAD.NativeADDisableADFunction);
        assertTrue(functions.get(FGFunctionNameUtils.AD_DISPOSE_FUNCTION) instanceof FGAD.NativeADDisposeFunction);
        View ad = AppAplication.adsView;
        // Disposing the context must drop the ad overlay. The detach is checked only after idle
        // because the removal may be posted.
        context.dispose();
        idle();
        assertNull(AppAplication.adsView);
        assertFalse(ad.isAttachedToWindow());
    }

    @Test
    public void adFunctionsDriveTheOverlay() {
        // Starts with no overlay so that the first ISENABLE answer is "false".
        AppAplication.removeAD();
        assertEquals("false", answer(FGFunctionNameUtils.AD_ISENABLE_FUNCTION));
        call(FGFunctionNameUtils.AD_SHOWAD_FUNCTION);
        assertEquals(View.VISIBLE, AppAplication.adsView.getVisibility());
        assertEquals("true", answer(FGFunctionNameUtils.AD_ISENABLE_FUNCTION));
        // Right and bottom with alpha 0.5 must give gravity RIGHT|BOTTOM and window alpha 0.5f on
        // the overlay's layout params.
        call(FGFunctionNameUtils.AD_SETPOSITION_FUNCTION, FGAD.POS_RIGHT, FGAD.POS_BOTTOM, 0.5);
        WindowManager.LayoutParams applied = (WindowManager.LayoutParams) AppAplication.adsView.getLayoutParams();
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, applied.gravity);
        assertEquals(0.5f, applied.alpha, 0f);
        // Runs the looper so the overlay is laid out; before that, its width and height would be
        // zero and the size string meaningless.
        idle();
        View ad = AppAplication.adsView;
        assertEquals("com.zenrara.air.ADSize[" + ad.getWidth() + ", " + ad.getHeight() + "]",
                answer(FGFunctionNameUtils.AD_GETADSIZE_FUNCTION));
        assertTrue(ad.getHeight() > 0);
        call(FGFunctionNameUtils.AD_HIDEAD_FUNCTION);
        assertEquals(View.INVISIBLE, ad.getVisibility());
        assertEquals("true", answer(FGFunctionNameUtils.AD_ISSUPPORTED_FUNCTION));
        // Disable removes the overlay entirely. Enable then recreates it in the GONE state, not
        // shown, and dispose clears it again.
        call(FGFunctionNameUtils.AD_DISABLEAD_FUNCTION);
        assertNull(AppAplication.adsView);
        call(FGFunctionNameUtils.AD_ENABLEAD_FUNCTION);
        assertEquals(View.GONE, AppAplication.adsView.getVisibility());
        call(FGFunctionNameUtils.AD_DISPOSE_FUNCTION);
        assertNull(AppAplication.adsView);
    }

    /**
     * Sets a position with full alpha and reads the gravity from the shared
     * AppAplication.wmParams.
     */
    private int gravityAfter(Object x, Object y) {
        call(FGFunctionNameUtils.AD_SETPOSITION_FUNCTION, x, y, 1.0);
        return AppAplication.wmParams.gravity;
    }

    @Test
    public void setPositionMapsCenterAndOutOfRangeAndIgnoresBadArguments() {
        assertEquals(Gravity.CENTER, gravityAfter(FGAD.POS_CENTER, FGAD.POS_CENTER));
        // An out-of-range code such as 9 must fall back to LEFT|TOP.
        assertEquals(Gravity.LEFT | Gravity.TOP, gravityAfter(9, FGAD.POS_TOP));
        // The previous call already left LEFT|TOP, so this passes whether a string argument is
        // ignored or mapped to the default.
        assertEquals(Gravity.LEFT | Gravity.TOP, gravityAfter("right", FGAD.POS_BOTTOM));
    }

    @Test
    public void umengSendsEventsAndAnswersOnlineConfig() {
        call(FGFunctionNameUtils.UMENG_SENDEVENT_FUNCTION, "level_end", "3");
        // Only the newest entry under the agent's log tag is checked, so earlier events in the run
        // do not matter.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MobclickAgent");
        assertEquals("onEvent level_end 3", logs.get(logs.size() - 1).msg);
        // The value is stored where MobclickAgent reads online config, so the lookup below returns
        // "Y".
        config("key_apk_new", "Y");
        assertEquals("Y", answer(FGFunctionNameUtils.UMENG_GETONLINEPARAM_FUNCTION, "key_apk_new"));
        assertEquals("", answer(FGFunctionNameUtils.UMENG_GETONLINEPARAM_FUNCTION, "key_none"));
        // A numeric key makes the function catch a type mismatch and answer null.
        assertNull(call(FGFunctionNameUtils.UMENG_GETONLINEPARAM_FUNCTION, 5));
    }

    @Test
    public void gameCenterOpensScoreDialogAndLeaderboard() {
        // A score of 1500 must start ScoreDialog with the string extra "1500". A non-number such
        // as "many" is sent as "0".
        call(FGFunctionNameUtils.GAMECENTER_COMMITSCORE_FUNCTION, 1500);
        Intent score = started();
        assertEquals(ScoreDialog.class.getName(), score.getComponent().getClassName());
        assertEquals("1500", score.getStringExtra("Score"));
        call(FGFunctionNameUtils.GAMECENTER_COMMITSCORE_FUNCTION, "many");
        assertEquals("0", started().getStringExtra("Score"));
        call(FGFunctionNameUtils.GAMECENTER_SHOWLEADERBOARD_FUNCTION);
        assertEquals(LeaderboardsScreenActivity.class.getName(), started().getComponent().getClassName());
        assertNull(call(FGFunctionNameUtils.GAMECENTER_LOGIN_FUNCTION));
        assertNull(call(FGFunctionNameUtils.GAMECENTER_DISPOSE_FUNCTION));
    }

    @Test
    public void notificationOpensAddressAndIgnoresNumber() {
        // The function returns null even when it succeeds, so success is judged only by the
        // started VIEW intent.
        assertNull(call(FGFunctionNameUtils.PUSHNOTIFICATION_GOTOURL_FUNCTION, "http://localhost/news"));
        assertViews("http://localhost/news");
        assertNull(call(FGFunctionNameUtils.PUSHNOTIFICATION_GOTOURL_FUNCTION, 7));
        assertNull(started());
        assertNull(call(FGFunctionNameUtils.PUSHNOTIFICATION_REGISTERDEVICE_FUNCTION));
        assertNull(call(FGFunctionNameUtils.PUSHNOTIFICATION_DISPOSE_FUNCTION));
    }

    @Test
    public void sysToolAnswersLanguageOfLocale() {
        // The default locale is global to the JVM, so it is restored in finally to keep later
        // tests unaffected.
        Locale standard = Locale.getDefault();
        try {
            Locale.setDefault(Locale.TAIWAN);
            // Taiwan maps to "zh-Hant" and mainland China to "zh-Hans"; any other locale, such as
            // Germany, falls back to "en".
            assertEquals("zh-Hant", answer(FGFunctionNameUtils.SYSTOOL_GETLANG_FUNCTION));
            Locale.setDefault(Locale.CHINA);
            assertEquals("zh-Hans", answer(FGFunctionNameUtils.SYSTOOL_GETLANG_FUNCTION));
            Locale.setDefault(Locale.GERMANY);
            assertEquals("en", answer(FGFunctionNameUtils.SYSTOOL_GETLANG_FUNCTION));
        } finally {
            Locale.setDefault(standard);
        }
        assertNull(call(FGFunctionNameUtils.SYSTOOL_GETCONFIGID_FUNCTION));
        assertNull(call(FGFunctionNameUtils.SYSTOOL_GETVAR_FUNCTION));
        assertNull(call(FGFunctionNameUtils.SYSTOOL_SETVAR_FUNCTION));
        assertNull(call(FGFunctionNameUtils.SYSTOOL_RATE_FUNCTION));
    }

    @Test
    public void inAppMakesNoPurchase() {
        assertNull(call(FGFunctionNameUtils.INAPP_BUY_FUNCTION, "coins"));
        assertNull(call(FGFunctionNameUtils.INAPP_DISPOSE_FUNCTION));
        assertNull(started());
    }

    @Test
    public void utilsOpenMoreAppsAndPrint() {
        call(FGFunctionNameUtils.UTILS_MORE_FUNCTION);
        assertViews(app.getString(R.string.pub_url));
        // Printing adds the "AS----print: " prefix and a trailing newline, so the captured output
        // is exactly one line.
        assertEquals("AS----print: hello\n", printed(() -> call(FGFunctionNameUtils.UTILS_PRINT_INFO, "hello")));
    }

    /**
     * Fires the back-key function, which must return null, and returns the dialog it left showing.
     */
    private AlertDialog keyBack() {
        assertNull(call(FGFunctionNameUtils.UTILS_KEY_BACK_FUNCTION));
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dlg.isShowing());
        return dlg;
    }

    @Test
    public void keyBackDialogOpensMoreCancelsAndConfirmExitsLevel() {
        // The positive button opens the more-apps page at pub_url, the same address the More
        // function opens.
        keyBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertViews(app.getString(R.string.pub_url));
        AlertDialog dlg = keyBack();
        dlg.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dlg.isShowing());
        AlertDialog confirm = keyBack();
        String events = printed(() -> {
            // The neutral button finishes the activity and sends a status event. The FREContext
            // stub prints that event, so it is caught in the captured output rather than through
            // ActionScript.
            confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            idle();
        });
        assertTrue(app.isFinishing());
        assertTrue(events, events.contains("code=fire_game_Back, level=exit_level"));
    }
}
