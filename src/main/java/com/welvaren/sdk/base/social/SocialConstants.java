/*
 * Holds platform labels, plus the config class name and static field names that
 * ShareAndLike.initFnInfo reads by reflection to get default Facebook share and like data.
 */
package com.welvaren.sdk.base.social;

public class SocialConstants {

    public static final String TYPE_TW = "Twitter";
    public static final String TYPE_FB = "Facebook";

    public static final String FN_CONFIG_CLASS_NAME = "com.ssjj.fnsdk.platform.FNConfigJP";
    public static final String FN_FILED_FB_LIKE_LINK = "fbLikeUrl";
    public static final String FN_FILED_FB_SHARE_LIKE = "fbShareLink";
    public static final String FN_FILED_FB_PAGE_ID = "fbPageId";
    public static final String FN_FILED_FB_SHARE_IMAGE_URL = "fbShareImageUrl";
    public static final String FN_FILED_TW_LIKE_LINK = "twLikeUrl";
    public static final String FN_FILED_CUSTOMER_LINK = "customerUrl";


}
