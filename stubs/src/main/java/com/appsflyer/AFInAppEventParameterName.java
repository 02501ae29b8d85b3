package com.appsflyer;

/**
 * Stand-in for AppsFlyer's event value names (see AppsFlyerLib): the two that the SDK sends.
 */
public class AFInAppEventParameterName {
    public static final String REVENUE = "af_revenue";
    public static final String CURRENCY = "af_currency";
}
