/*
 * A runnable walk-through rather than a check. It launches AppEntry and prints the title, the ad
 * overlay's state, the menu titles and any showing dialog. It then creates an extension context
 * and calls a sequence of native functions as the AIR runtime would, printing each result. Nothing
 * is asserted, so the run fails only when a step throws, such as an unknown function name or a
 * missing started intent.
 */
package com.zenrara.air.gametemplate;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.talretix.game.extensions.FGExtension;
import com.talretix.game.extensions.FGFunctionNameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app, then plays the AIR runtime's part once: `mvn -q test -Dtest=Launch`. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private FREContext context;

    @Test
    public void start() throws Exception {
        AppEntry app = Robolectric.buildActivity(AppEntry.class).setup().get();
        // The looper is drained so the overlay work posted during start-up has run before its
        // state is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + app.getTitle());
        System.out.println("Ad overlay: attached=" + AppAplication.adsView.isAttachedToWindow()
                + ", visible=" + AppAplication.adsView.isShown());
        Menu menu = shadowOf(app).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog: " + (dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle() : "none"));

        FGExtension extension = new FGExtension();
        // initialize is called before createContext, in the order the runtime uses.
        extension.initialize();
        context = extension.createContext("");
        call(FGFunctionNameUtils.AD_SHOWAD_FUNCTION);
        // The position codes and alpha are passed as ready FREObjects, since this class's call
        // does no conversion.
        call(FGFunctionNameUtils.AD_SETPOSITION_FUNCTION, FREObject.newObject(1), FREObject.newObject(3), FREObject.newObject(0.5));
        // Draining the looper lets the ad be laid out before its size is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        call(FGFunctionNameUtils.AD_GETADSIZE_FUNCTION);
        call(FGFunctionNameUtils.AD_ISENABLE_FUNCTION);
        call(FGFunctionNameUtils.SYSTOOL_GETLANG_FUNCTION);
        call(FGFunctionNameUtils.UMENG_GETONLINEPARAM_FUNCTION, FREObject.newObject("key_apk_new"));
        call(FGFunctionNameUtils.UTILS_PRINT_INFO, FREObject.newObject("hello"));
        call(FGFunctionNameUtils.GAMECENTER_COMMITSCORE_FUNCTION, FREObject.newObject(1500));
        // Assumes the score commit started an activity; a null intent here throws
        // NullPointerException.
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("Started: " + started.getComponent().getClassName() + " Score=" + started.getStringExtra("Score"));
    }

    private void call(String name, FREObject... args) {
        // Prints "name -> result", where functions that return null show "null".
        System.out.println(name + " -> " + context.getFunctions().get(name).call(context, args));
    }
}
