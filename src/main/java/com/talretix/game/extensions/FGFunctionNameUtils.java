/*
 * Holds the call names that tie ActionScript to native handlers. FGContext uses each constant as a
 * map key, and the ActionScript side must pass the identical, case-sensitive string to reach that
 * handler. Names are grouped by a prefix per feature, such as Ad_, GC_, Noti_, IAP_, sys_ and
 * utils_.
 */
package com.talretix.game.extensions;

public class FGFunctionNameUtils {
    //AD
    public static final String AD_SHOWAD_FUNCTION               = "Ad_showAD";
    /**
     * Each Ad_ name maps to the FGAD handler of the same action in FGContext.
     */
    public static final String AD_SETPOSITION_FUNCTION          = "Ad_setPosition";
    public static final String AD_HIDEAD_FUNCTION               = "Ad_hideAD";
    public static final String AD_DISABLEAD_FUNCTION            = "Ad_disableAD";
    public static final String AD_ENABLEAD_FUNCTION             = "Ad_enableAD";
    public static final String AD_ISENABLE_FUNCTION             = "Ad_isEnable";
    public static final String AD_GETADSIZE_FUNCTION            = "Ad_getADSize";
    public static final String AD_ISSUPPORTED_FUNCTION          = "Ad_isSupported";
    public static final String AD_DISPOSE_FUNCTION              = "Ad_dispose";

    // umeng
    public static final String UMENG_SENDEVENT_FUNCTION = "Umeng_sendEvent";
    /**
     * Umeng_ names map to the FGUmeng handlers in FGContext.
     */
    public static final String UMENG_GETONLINEPARAM_FUNCTION = "Umeng_getOnlineParam";

    // score-loop game center
    public static final String GAMECENTER_COMMITSCORE_FUNCTION  = "GC_commitScore";
    /**
     * GC_ names map to the FGGameCenter handlers.
     */
    public static final String GAMECENTER_SHOWLEADERBOARD_FUNCTION  = "GC_showLeaderboard";
    public static final String GAMECENTER_LOGIN_FUNCTION  = "GC_login";
    public static final String GAMECENTER_DISPOSE_FUNCTION  = "GC_dispose";

    // notification
    public static final String PUSHNOTIFICATION_GOTOURL_FUNCTION  = "Noti_gotoURL";
    /**
     * Noti_ names map to the FGPushNotification handlers.
     */
    public static final String PUSHNOTIFICATION_REGISTERDEVICE_FUNCTION  = "Noti_registerDevice";
    public static final String PUSHNOTIFICATION_DISPOSE_FUNCTION  = "Noti_dispose";

    // inApp
    public static final String INAPP_BUY_FUNCTION  = "IAP_buy";
    /**
     * IAP_ names map to the FGInApp handlers.
     */
    public static final String INAPP_DISPOSE_FUNCTION  = "IAP_dispose";

    // sysTool
    public static final String SYSTOOL_GETLANG_FUNCTION  = "sys_getLang";
    /**
     * The constant name says CONFIGID while its value reads sys_getConfigVar; ActionScript must
     * use the value.
     */
    public static final String SYSTOOL_GETCONFIGID_FUNCTION  = "sys_getConfigVar";
    public static final String SYSTOOL_GETVAR_FUNCTION  = "sys_getVar";
    public static final String SYSTOOL_RATE_FUNCTION  = "sys_rate";
    public static final String SYSTOOL_SETVAR_FUNCTION  = "sys_setVar";
    public static final String SYSTOOL_DISPOSE_FUNCTION  = "sys_dispose";

    // utils
    public static final String UTILS_KEY_BACK_FUNCTION  = "utils_key_back";
    /**
     * utils_ names map to the FGUtils handlers, including the back-key dialog and the link to more
     * apps.
     */
    public static final String UTILS_MORE_FUNCTION  = "utils_more_app";
    public static final String UTILS_PRINT_INFO  = "utils_print_info";
    public static final String UTILS_CHECK_VALID  = "utils_check_valid";
    public static final String UTILS_INIT_DATA  = "utils_init_data";
}
