/*
 * Implements the ad-related native functions that the ActionScript side reaches through the
 * function map FGContext builds. The handlers share static state held by AppAplication: the ad
 * view adsView, its layout params wmParams and the window manager wm. The show, setPosition and
 * enable handlers create the view through AppAplication.createADView with the context's activity
 * when adsView is null, so any of them can be the first ad call. The hide, disable and dispose
 * handlers pass the work to AppAplication. The isEnable and getADSize handlers read adsView to
 * report whether it exists and how large it is.
 */
package com.talretix.game.extensions;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.zenrara.air.gametemplate.AppAplication;

public class FGAD {
    /**
     * Position codes sent from ActionScript; x uses LEFT, RIGHT and CENTER, y uses TOP, BOTTOM and
     * CENTER, and any other value falls back to the default of each axis.
     */
    public static final int POS_LEFT =     0;
    public static final int POS_RIGHT =    1;
    public static final int POS_TOP =      2;
    public static final int POS_BOTTOM =   3;
    public static final int POS_CENTER =   4;

    /**
     * Maps a horizontal code to an Android gravity flag: POS_RIGHT gives RIGHT, POS_CENTER gives
     * CENTER, and every other value, including POS_TOP or an out-of-range number, gives LEFT.
     */
    private static int getGravityX(int x) {
        int gravityX = Gravity.LEFT;
        if (x == POS_RIGHT) {
            gravityX = Gravity.RIGHT;
        }
        else if (x == POS_CENTER) {
            gravityX = Gravity.CENTER;
        }
        return  gravityX;
    }

    /**
     * Maps a vertical code the same way: POS_BOTTOM gives BOTTOM, POS_CENTER gives CENTER, and
     * anything else, such as POS_LEFT, gives TOP.
     */
    private static int getGravityY(int y) {
        int gravityY = Gravity.TOP;
        if (y == POS_BOTTOM) {
            gravityY = Gravity.BOTTOM;
        }
        else if (y == POS_CENTER) {
            gravityY = Gravity.CENTER;
        }
        return  gravityY;
    }

    /**
     * Creates the ad view on first use, then makes it visible; when creation still leaves adsView
     * null it only logs. The call returns null in both cases.
     */
    public static class NativeADShowADFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            FGContext nativeContext = (FGContext)freContext;
            if (AppAplication.adsView == null) {
                AppAplication.createADView(nativeContext.getActivity());
            }
            if (AppAplication.adsView != null) {
                System.out.println("set----showAD");
                AppAplication.adsView.setVisibility(View.VISIBLE);
            }
            else {
                System.out.println("set----showAD------------failed");
            }
            System.out.println("showAD-------------success-----------------");
            return null;
        }
    }

    /**
     * Places the ad view in its window by updating the shared wmParams and pushing them to the
     * window manager.
     */
    public static class NativeADSetPositionFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            try {
                FGContext nativeContext = (FGContext)freContext;
                if (AppAplication.adsView == null) {
                    AppAplication.createADView(nativeContext.getActivity());
                }

                // Arguments are read in order as x code, y code and alpha; an FRE conversion error
                // skips the rest of the update and is only printed.
                int x = freObjects[0].getAsInt();
                int y = freObjects[1].getAsInt();
                double alpha = freObjects[2].getAsDouble();
                WindowManager.LayoutParams wmParams = AppAplication.wmParams;
                int gravityX = getGravityX(x);
                int gravityY = getGravityY(y);
                // The two flags are equal only when both codes are POS_CENTER, since LEFT and
                // RIGHT never equal TOP or BOTTOM; then plain CENTER is used. Otherwise they are
                // OR-ed, e.g. x = POS_RIGHT and y = POS_BOTTOM give RIGHT | BOTTOM.
                if (gravityX == gravityY) {
                    wmParams.gravity = Gravity.CENTER;
                }
                else {
                    wmParams.gravity = gravityX | gravityY;
                }
                System.out.println("setPosition-------------x =" + x + ",y =" + y);
                System.out.println("setPosition-------------gravityX =" + gravityX + ",gravityY =" + gravityY);
                // Window alpha runs from 0.0, fully transparent, to 1.0, opaque; the ActionScript
                // number is narrowed to float.
                wmParams.alpha = (float)alpha;
                // The gravity and alpha changes take effect on screen only after updateViewLayout
                // receives the changed params for the attached view.
                AppAplication.wm.updateViewLayout(AppAplication.adsView, wmParams);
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

    public static class NativeADHideADFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            AppAplication.hideAD();
            return null;
        }
    }

    //  remove view
    public static class NativeADDisableADFunction implements FREFunction {
        /**
         * Calls removeAD, the same call NativeADDisposeFunction and FGContext.dispose make.
         */
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            AppAplication.removeAD();
            return null;
        }
    }

    /**
     * Only ensures the ad view exists, creating it with the context's activity when needed; it
     * does not change visibility.
     */
    public static class NativeADEnableADFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            FGContext nativeContext = (FGContext)freContext;
            if (AppAplication.adsView == null) {
                AppAplication.createADView(nativeContext.getActivity());
            }
            return null;
        }
    }

    /**
     * Returns an ActionScript Boolean that is true exactly when adsView is non-null; if the FRE
     * object cannot be built on this thread, null is returned instead.
     */
    public static class NativeADIsEnableFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            FREObject val = null;
            try {
                if (AppAplication.adsView != null) {
                    val = FREObject.newObject(true);
                } else {
                    val = FREObject.newObject(false);
                }
            }
            catch (FREWrongThreadException e) {
                e.printStackTrace();
            }
            return val;
        }
    }

    // return  width height
    public static class NativeADGetADSizeFunction implements FREFunction {
        /**
         * Reads the view's width and height in pixels, leaving both at 0 when adsView is null; an
         * Android view also reports 0 until it has been laid out.
         */
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            int width = 0;
            int height = 0;
            if (AppAplication.adsView != null) {
                width = AppAplication.adsView.getWidth();
                height = AppAplication.adsView.getHeight();
            }
            System.out.println("ad-------------------------------------width----" + width);
            System.out.println("ad-------------------------------------height----" + height);
            try {
                FREObject sizeW = FREObject.newObject(width);
                FREObject sizeH = FREObject.newObject(height);
                FREObject[] sizeArgs = {sizeW, sizeH}; // construct the initializing arguments
                // Builds an ActionScript instance of the class named here, passing width then
                // height to its constructor; any FRE error is printed and the method returns null.
                return new FREObject("com.zenrara.air.ADSize", sizeArgs); // call the constructor
            }
            catch (IllegalStateException e){
                e.printStackTrace();
            }
            catch (FRETypeMismatchException e) {
                e.printStackTrace();
            }
            catch (FREInvalidObjectException e) {
                e.printStackTrace();
            }
            catch (FREASErrorException e) {
                e.printStackTrace();
            }
            catch (FRENoSuchNameException e) {
                e.printStackTrace();
            }
            catch (FREWrongThreadException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Always reports true, without checking adsView or device state; null is returned only if the
     * Boolean cannot be created.
     */
    public static class NativeADIsSupportedFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            FREObject val = null;
            try {
                val = FREObject.newObject(true);
            }
            catch (FREWrongThreadException e) {
                e.printStackTrace();
            }
            return val;
        }
    }

    /**
     * Calls removeAD, the same call the disable handler makes.
     */
    public static class NativeADDisposeFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            AppAplication.removeAD();
            return null;
        }
    }
}
