/*
 * Supplies system helper functions for ActionScript. getLang maps the device's default locale to a
 * language tag the game uses. The set, get, rate and config handlers return null without reading
 * their arguments.
 */
package com.talretix.game.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.util.Locale;

public class FGSysTool
{
    public static class NativeSysToolGetLangFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            String resLang = "en";
            // Compares the whole locale string, so only exact matches count: zh_TW gives zh-Hant,
            // zh_CN gives zh-Hans, and others such as zh_HK or fr_FR give en.
            String langType = Locale.getDefault().toString();
            if (langType.equals(Locale.TAIWAN.toString())){
                resLang = "zh-Hant";
            }
            else {
                if (langType.equals(Locale.CHINA.toString())){
                    resLang = "zh-Hans";
                }
            }
            FREObject fo = null;
            try {
                fo = FREObject.newObject(resLang);
            }
            catch (FREWrongThreadException e) {
                e.printStackTrace();
                // The chosen tag is printed only on this failure path, and null is returned to the
                // caller.
                System.out.println("native----------------------------------------------------lang---" + resLang);
            }
            return fo;
        }
    }

    public static class NativeSysToolSetVarFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            return null;
        }
    }

    public static class NativeSysToolGetVarFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            return null;
        }
    }

    public static class NativeSysToolRateFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            return null;
        }
    }

    public static class NativeSysToolGetConfigIDFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            return null;
        }
    }
}
