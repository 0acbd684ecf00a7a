/*
 * Bridges the analytics agent to ActionScript. One function records an event through
 * MobclickAgent. The other reads an online config value and returns it as a string FREObject. Both
 * take the activity from the FGContext the runtime passes. Both treat bad or unreadable FRE
 * arguments the same way: they print the stack trace and answer null, so the ActionScript side
 * never sees an exception.
 */
package com.talretix.game.extensions;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.mobclick.android.MobclickAgent;

public class FGUmeng {
    /**
     * Sends the event named by the first argument, with the second as its label when given.
     */
    public static class NativeUmengSendEventFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            FGContext nativeContext = (FGContext)freContext;
            Activity act = nativeContext.getActivity();
            try {
                String eventId = freObjects[0].getAsString();
                // Only the first two arguments are read; any after the second are ignored. For
                // example, ("level_end", "3") takes the labelled overload, which ExtensionTest
                // sees logged as "onEvent level_end 3".
                if (freObjects.length > 1) {
                    // A non-string label throws FRETypeMismatchException before onEvent runs, so
                    // no event is recorded at all, not even one without its label.
                    MobclickAgent.onEvent(act, eventId, freObjects[1].getAsString());
                }
                else {
                    MobclickAgent.onEvent(act, eventId);
                }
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

    /**
     * Returns the online config value of the key in the first argument, the same config that
     * AppEntry reads for its prompts.
     */
    public static class NativeUmengGetOnlineParamFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            FGContext nativeContext = (FGContext)freContext;
            try {
                // A numeric key such as 5 throws FRETypeMismatchException here, so the caller gets
                // null rather than a string.
                String key = freObjects[0].getAsString();
                // Whatever getConfigParams gives back is wrapped unchanged. In the tests an
                // unknown key comes back as an empty string, not null, so ActionScript sees "" for
                // absent keys.
                return FREObject.newObject(MobclickAgent.getConfigParams(nativeContext.getActivity(), key));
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
            // This point is reached only after one of the caught exceptions; a successful lookup
            // returns from inside the try.
            return null;
        }
    }
}
