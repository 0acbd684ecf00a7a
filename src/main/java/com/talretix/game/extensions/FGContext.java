/*
 * Serves as the native extension context for the AIR runtime: getFunctions hands the runtime a
 * table from ActionScript call names to handler objects. The names come from FGFunctionNameUtils
 * and the handlers from FGAD, FGUmeng, FGGameCenter, FGPushNotification, FGSysTool, FGInApp and
 * FGUtils. Many handlers cast the FREContext they receive back to FGContext to reach getActivity
 * and getResourceId. When the runtime disposes the context, the ad view is removed through
 * AppAplication.
 */
package com.talretix.game.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.zenrara.air.gametemplate.AppAplication;

import java.util.HashMap;
import java.util.Map;

public class FGContext extends FREContext {
    @Override
    public void dispose() {
        AppAplication.removeAD();
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // A fresh map with new handler instances is built on each call. Each key must match the
        // string ActionScript passes exactly, and since put replaces an existing key, two equal
        // constants would leave only the later handler.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        functionMap.put(FGFunctionNameUtils.AD_SHOWAD_FUNCTION, new FGAD.NativeADShowADFunction());
        functionMap.put(FGFunctionNameUtils.AD_SETPOSITION_FUNCTION, new FGAD.NativeADSetPositionFunction());
        functionMap.put(FGFunctionNameUtils.AD_HIDEAD_FUNCTION, new FGAD.NativeADHideADFunction());
        functionMap.put(FGFunctionNameUtils.AD_DISABLEAD_FUNCTION, new FGAD.NativeADDisableADFunction());
        functionMap.put(FGFunctionNameUtils.AD_ENABLEAD_FUNCTION, new FGAD.NativeADEnableADFunction());
        functionMap.put(FGFunctionNameUtils.AD_ISENABLE_FUNCTION, new FGAD.NativeADIsEnableFunction());
        functionMap.put(FGFunctionNameUtils.AD_GETADSIZE_FUNCTION, new FGAD.NativeADGetADSizeFunction());
        functionMap.put(FGFunctionNameUtils.AD_ISSUPPORTED_FUNCTION, new FGAD.NativeADIsSupportedFunction());
        functionMap.put(FGFunctionNameUtils.AD_DISPOSE_FUNCTION, new FGAD.NativeADDisposeFunction());

        // These two keys route to FGUmeng handlers.
        functionMap.put(FGFunctionNameUtils.UMENG_SENDEVENT_FUNCTION, new FGUmeng.NativeUmengSendEventFunction());
        functionMap.put(FGFunctionNameUtils.UMENG_GETONLINEPARAM_FUNCTION, new FGUmeng.NativeUmengGetOnlineParamFunction());

        functionMap.put(FGFunctionNameUtils.GAMECENTER_COMMITSCORE_FUNCTION, new FGGameCenter.NativeGCCommitScoreFunction());
        functionMap.put(FGFunctionNameUtils.GAMECENTER_SHOWLEADERBOARD_FUNCTION, new FGGameCenter.NativeGCShowLeaderboardFunction());
        functionMap.put(FGFunctionNameUtils.GAMECENTER_LOGIN_FUNCTION, new FGGameCenter.NativeGCLoginFunction());
        functionMap.put(FGFunctionNameUtils.GAMECENTER_DISPOSE_FUNCTION, new FGGameCenter.NativeGCDisposeFunction());

        functionMap.put(FGFunctionNameUtils.PUSHNOTIFICATION_GOTOURL_FUNCTION, new FGPushNotification.NativePNGotoURLFunction());
        functionMap.put(FGFunctionNameUtils.PUSHNOTIFICATION_REGISTERDEVICE_FUNCTION, new FGPushNotification.NativePNRegisterDeviceFunction());
        functionMap.put(FGFunctionNameUtils.PUSHNOTIFICATION_DISPOSE_FUNCTION, new FGPushNotification.NativePNDisposeFunction());

        functionMap.put(FGFunctionNameUtils.SYSTOOL_GETLANG_FUNCTION, new FGSysTool.NativeSysToolGetLangFunction());
        // ActionScript reaches this handler by the string sys_getConfigVar, which is the value of
        // SYSTOOL_GETCONFIGID_FUNCTION.
        functionMap.put(FGFunctionNameUtils.SYSTOOL_GETCONFIGID_FUNCTION, new FGSysTool.NativeSysToolGetConfigIDFunction());
        functionMap.put(FGFunctionNameUtils.SYSTOOL_GETVAR_FUNCTION, new FGSysTool.NativeSysToolGetVarFunction());
        functionMap.put(FGFunctionNameUtils.SYSTOOL_RATE_FUNCTION, new FGSysTool.NativeSysToolRateFunction());
        functionMap.put(FGFunctionNameUtils.SYSTOOL_SETVAR_FUNCTION, new FGSysTool.NativeSysToolSetVarFunction());

        functionMap.put(FGFunctionNameUtils.INAPP_BUY_FUNCTION, new FGInApp.NativeInAppBuyFunction());
        functionMap.put(FGFunctionNameUtils.INAPP_DISPOSE_FUNCTION, new FGInApp.NativeInAppDisposeFunction());

        functionMap.put(FGFunctionNameUtils.UTILS_MORE_FUNCTION, new FGUtils.NativeMoreFunction());
        functionMap.put(FGFunctionNameUtils.UTILS_KEY_BACK_FUNCTION, new FGUtils.NativeKeyBackFunction());
        functionMap.put(FGFunctionNameUtils.UTILS_PRINT_INFO, new FGUtils.NativePrintFunction());
        functionMap.put(FGFunctionNameUtils.UTILS_CHECK_VALID, new FGUtils.NativeCheckValidFunction());
        functionMap.put(FGFunctionNameUtils.UTILS_INIT_DATA, new FGUtils.NativeInitDataFunction());

        return functionMap;
    }
}
