/*
 * Registers IAP_ handlers whose calls return null without reading their arguments or using the
 * context.
 */
package com.talretix.game.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class FGInApp {
    public static class NativeInAppBuyFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            return null;
        }
    }

    public static class NativeInAppDisposeFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            return null;
        }
    }
}
