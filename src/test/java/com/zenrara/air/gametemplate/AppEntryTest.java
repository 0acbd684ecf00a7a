/*
 * Tests AppEntry together with the overlays AppAplication keeps in static fields. They cover the
 * loading and ad overlays across the activity lifecycle, the online-config prompts that offer
 * another app, the back-key quit dialog, the options menu and the darkening of pressed buttons.
 * Config values are written before launch because the tests expect a prompt to be showing as soon
 * as launch returns.
 */
package com.zenrara.air.gametemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.brisabex.plantsvsmonter.R;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class AppEntryTest extends AppFixture {
    /**
     * The package id in this address is not installed unless a test installs it, which is the case
     * where a prompt is expected.
     */
    private static final String ADDR = "market://details?id=com.example.absent";

    @Test
    public void startAttachesHiddenAdAndLoadingOverlayThenResumeShowsAdAndDropsLoading() {
        // The application has already set up the Scoreloop singleton before any activity is built.
        assertNotNull(ScoreloopManagerSingleton.get());
        // The activity is only created, not started: the loading overlay and a GONE ad overlay are
        // already attached at this point.
        ActivityController<AppEntry> controller = Robolectric.buildActivity(AppEntry.class).create();
        idle();
        View loading = AppAplication.loadingView;
        assertTrue(loading.isAttachedToWindow());
        View ad = AppAplication.adsView;
        assertTrue(ad.isAttachedToWindow());
        assertEquals(View.GONE, ad.getVisibility());
        assertTrue(((ViewGroup) ad.findViewById(R.id.AdView)).getChildAt(0) instanceof AdWhirlLayout);

        // Start, resume and idle must remove the loading overlay, clear its field, and make the ad
        // visible.
        controller.start().resume();
        idle();
        assertNull(AppAplication.loadingView);
        assertFalse(loading.isAttachedToWindow());
        assertEquals(View.VISIBLE, ad.getVisibility());
    }

    @Test
    public void adHidesOnPauseAndFocusLossAndIsRemovedOnDestroy() {
        ActivityController<AppEntry> controller = Robolectric.buildActivity(AppEntry.class).setup();
        idle();
        View ad = AppAplication.adsView;
        // Pause and loss of window focus hide the ad as INVISIBLE and keep it attached, so resume
        // and regained focus can show it again.
        controller.pause();
        assertEquals(View.INVISIBLE, ad.getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, ad.getVisibility());
        controller.windowFocusChanged(false);
        assertEquals(View.INVISIBLE, ad.getVisibility());
        controller.windowFocusChanged(true);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The full teardown must detach the ad and clear AppAplication.adsView.
        controller.pause().stop().destroy();
        idle();
        assertNull(AppAplication.adsView);
        assertFalse(ad.isAttachedToWindow());
    }

    @Test
    public void hideLeavesUnsizedAdAndRecreateAttachesFreshOverlay() {
        launch();
        View old = AppAplication.adsView;
        // The overlay is recreated and then shown and hidden before idle has let the new view be
        // laid out. In that state the hide leaves it VISIBLE.
        AppAplication.removeAD();
        AppAplication.createADView(app);
        AppAplication.showAD();
        AppAplication.hideAD();
        assertEquals(View.VISIBLE, AppAplication.adsView.getVisibility());
        idle();
        // After idle, the new overlay is the attached one and the old one is detached.
        assertNotSame(old, AppAplication.adsView);
        assertTrue(AppAplication.adsView.isAttachedToWindow());
        assertFalse(old.isAttachedToWindow());
        AppAplication.removeLoadingView();
        assertNull(AppAplication.loadingView);
    }

    /**
     * Uses the prefix as the flag key and derives the other keys from it. For example,
     * "key_apk_new" also sets "key_apk_new_spec" (the text shown) and "key_apk_new_addr" (the
     * download address).
     */
    private AlertDialog prompt(String prefix, String spec) {
        config(prefix, "Y");
        config(prefix + "_spec", spec);
        config(prefix + "_addr", ADDR);
        launch();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dlg.isShowing());
        assertEquals(spec, ((TextView) dlg.findViewById(R.id.move_dlg_text)).getText().toString());
        return dlg;
    }

    private int icon(AlertDialog dlg) {
        // Reads the resource id the icon drawable was created from, so the two prompt kinds can be
        // told apart.
        return shadowOf(((ImageButton) dlg.findViewById(R.id.btn_icon)).getDrawable()).getCreatedFromResId();
    }

    private void assertViews(String address) {
        idle();
        Intent it = nextStarted();
        assertEquals(Intent.ACTION_VIEW, it.getAction());
        assertEquals(address, it.getDataString());
    }

    @Test
    public void newAppPromptDownloadsAndCancels() {
        AlertDialog dlg = prompt("key_apk_new", "A new game");
        // A new-app prompt shows the game icon, while a moved-app prompt shows the important icon.
        assertEquals(R.drawable.game, icon(dlg));
        dlg.findViewById(R.id.btn_download).performClick();
        assertViews(ADDR);
        dlg.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dlg.isShowing());
    }

    @Test
    public void moveAppPromptShowsImportantIconAndDownloads() {
        AlertDialog dlg = prompt("key_apk_move", "This game has moved");
        assertEquals(R.drawable.important, icon(dlg));
        dlg.findViewById(R.id.btn_download).performClick();
        assertViews(ADDR);
    }

    @Test
    public void noPromptWhenInstalledNotFlaggedOrAddressHasNoPackage() {
        // Installing the address's package must suppress the prompt even when the flag is "Y".
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.absent";
        installed.versionName = "1.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        config("key_apk_new", "Y");
        config("key_apk_new_addr", ADDR);
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // An address without a package id also gives no prompt.
        config("key_apk_new_addr", "market://search");
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A flag other than "Y" gives no prompt, even with an uninstalled package.
        config("key_apk_new", "N");
        config("key_apk_new_addr", "market://details?id=com.example.other");
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private AlertDialog quitDialog() {
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dlg.isShowing());
        assertEquals(app.getString(R.string.alert_title), shadowOf(dlg).getTitle().toString());
        return dlg;
    }

    @Test
    public void backKeyQuitDialogOpensMoreAndCancels() {
        launch();
        // The back key is consumed (the call returns true) and opens the quit dialog instead of
        // leaving the activity.
        assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        quitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertViews(app.getString(R.string.pub_url));
        app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dlg = quitDialog();
        dlg.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dlg.isShowing());
    }

    @Test
    public void optionsMenuItemsInOrderOpenTheirScreens() {
        launch();
        Menu menu = shadowOf(app).getOptionsMenu();
        // Exactly five items are expected, in the order about, share, score, more and exit.
        assertEquals(5, menu.size());
        int[] titles = {R.string.menu_about, R.string.menu_share, R.string.menu_score, R.string.menu_more, R.string.menu_exit};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(app.getString(titles[i]), menu.getItem(i).getTitle().toString());
        }

        app.onOptionsItemSelected(menu.getItem(0));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about instanceof AboutDialog);
        assertEquals("Game Template Version:1.0", shadowOf(about).getTitle().toString());
        assertEquals(app.getString(R.string.about_dialog_text), ((TextView) shadowOf(about).getView()).getText().toString());
        assertEquals(app.getString(R.string.close), about.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        app.onOptionsItemSelected(menu.getItem(1));
        Intent chooser = nextStarted();
        // Share goes through a chooser that wraps a send intent. Its subject and text are built
        // from the app's name and app_url.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share - Game Template", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Playing game #Game Template# " + app.getString(R.string.app_url), send.getStringExtra(Intent.EXTRA_TEXT));

        app.onOptionsItemSelected(menu.getItem(2));
        assertEquals(LeaderboardsScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        app.onOptionsItemSelected(menu.getItem(3));
        assertViews(app.getString(R.string.pub_url));
        app.onOptionsItemSelected(menu.getItem(4));
        quitDialog();
    }

    /**
     * Element 4 of the 4x5 colour matrix is the constant added to red. This helper reads it from
     * the button background's filter to measure how much the press darkened it.
     */
    private static float brightnessShift(View button) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) button.getBackground().getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray()[4];
    }

    @Test
    public void pressDarkensButtonReleaseRestoresAndClickStillFires() {
        View download = prompt("key_apk_new", "A new game").findViewById(R.id.btn_download);
        download.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A press shifts the colour by -80, and the release at time 10 restores 0. The release
        // still counts as a click, so the download address opens.
        assertEquals(-80f, brightnessShift(download), 0f);
        download.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(0f, brightnessShift(download), 0f);
        assertViews(ADDR);
    }
}
