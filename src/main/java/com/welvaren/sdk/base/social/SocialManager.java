/*
 * Static entry point that reads the customer page URL from a game config class by reflection and
 * passes it to TwitterSocial.
 */
package com.welvaren.sdk.base.social;

import android.content.Context;

import com.welvaren.sdk.base.social.third.tw.TwitterSocial;
import com.welvaren.sdk.d.util.ReflectUtils;
import com.welvaren.util.Ut;

/**
 * The social pages that the SDK opens for the game.
 */
public class SocialManager {

    /**
     * Opens the game's customer service page, the customerUrl of the game's FNConfigJP, in the
     * Twitter app or else in a web dialog. Without that page nothing opens.
     */
    public static void showCustomerWebView(Context context) {
        // ReflectUtils reads the named static field, with "" as the fallback; the result is an
        // Object, so its type is checked below.
        Object url = ReflectUtils.getStaticFieldValue(SocialConstants.FN_CONFIG_CLASS_NAME,
                SocialConstants.FN_FILED_CUSTOMER_LINK, "");
        // A null context, a value that is not a String (null included) or an empty string all log
        // an error and open nothing.
        if (context == null || !(url instanceof String) || Ut.isStringEmpty((String) url)) {
            Ut.base_e("no customer service page");
            return;
        }
        TwitterSocial.showCustomerView(context, (String) url);
    }
}
