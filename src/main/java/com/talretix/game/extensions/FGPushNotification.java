/*
 * Exposes the push-notification functions to the AIR side. The go-to-URL function reads a string
 * argument, turns it into an ACTION_VIEW intent and starts that intent from the FGContext's
 * activity. The register and dispose functions have empty bodies. Every function returns null, so
 * ActionScript never gets a value back from this group.
 */
package com.talretix.game.extensions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class FGPushNotification {
    /**
     * Opens the address in the first argument in a browser-style view intent.
     */
    public static class NativePNGotoURLFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            // The cast assumes the runtime hands over an FGContext; any other FREContext would
            // throw ClassCastException here.
            FGContext nativeContext = (FGContext)freContext;
            Activity act = nativeContext.getActivity();
            try {
                // A non-string argument such as 7 throws FRETypeMismatchException before an intent
                // exists, so nothing is started. ExtensionTest relies on exactly this. An empty
                // argument array throws outside the catch blocks.
                Uri uri = Uri.parse(freObjects[0].getAsString());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                act.startActivity(it);
            }
            catch (IllegalStateException e) {
                e.printStackTrace();
            }
            catch (FRETypeMismatchException e) {
                e.printStackTrace();
            }
            catch (FREInvalidObjectException e) {
                e.printStackTrace();
            }
            catch (FREWrongThreadException e) {
                e.printStackTrace();
            }
            // Null is returned even after a successful start, so callers cannot tell success from
            // a caught error.
            return null;
        }
    }

    /**
     * No push service is used on Android, so this and dispose below return null and take no
     * action.
     */
    public static class NativePNRegisterDeviceFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            return null;
        }
    }

    public static class NativePNDisposeFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            return null;
        }
    }
}
