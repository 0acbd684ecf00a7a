/*
 * Provides general helper functions for ActionScript. The back-key handler shows a quit dialog
 * whose buttons open the pub_url resource, finish the activity and notify ActionScript, or dismiss
 * it. The more handler opens the same URL directly. The print handler writes an ActionScript
 * string to standard output, and the init and check handlers return null.
 */
package com.talretix.game.extensions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class FGUtils {
    public static class NativeKeyBackFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            final FGContext context = (FGContext)freContext;
            final Activity act = context.getActivity();

            // The dialog is shown without blocking, so this call returns null at once and the
            // choice is acted on later in the button listeners.
            new AlertDialog.Builder(act)
                    .setTitle("Message")
                    .setMessage("Are you sure Quit ?")
                    .setPositiveButton("More", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // getResourceId resolves the resource by its type.name form, and the
                            // string is parsed as a URI for a view intent that the system routes
                            // to a matching app.
                            Uri uri = Uri.parse(act.getString(context.getResourceId("string.pub_url")));
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            act.startActivity(it);
                            }
                        }
                    )
                    .setNeutralButton("Confirm", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // finish does not stop the listener, so the status event is still
                            // queued for ActionScript with code fire_game_Back and level
                            // exit_level.
                            act.finish();
                            context.dispatchStatusEventAsync("fire_game_Back", "exit_level");
                            }
                        }
                    )
                    .setNegativeButton("Cancel", null)
                    .show();

            // The Cancel button has no listener, so pressing it only dismisses the dialog.
            return null;
        }
    }

    /**
     * Opens the pub_url string resource, found through the context's resource lookup, in a
     * browser-style view intent; takes no arguments.
     */
    public static class NativeMoreFunction implements FREFunction {
        @Override
            public FREObject call(FREContext freContext, FREObject[] freObjects) {
            System.out.println("native---more----function");
            FGContext nativeContext = (FGContext)freContext;
            Activity act = nativeContext.getActivity();
            Uri uri = Uri.parse(act.getString(nativeContext.getResourceId("string.pub_url")));
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            act.startActivity(it);
            return null;
        }
    }

    public static class NativePrintFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            try {
                // Reads the first argument as a string and prints it with an AS----print prefix; a
                // conversion error is only printed.
                String str = freObjects[0].getAsString();
                System.out.println("AS----print: " + str);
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

            return null;
        }
    }

    public static class NativeInitDataFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            return null;
        }
    }

    public static class NativeCheckValidFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            return null;
        }
    }
}
