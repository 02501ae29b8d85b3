package com.welvaren.sdk.base.login;

import android.content.Context;

/**
 * The simplified-mode login panel under the name that LoginManager's field uses; AutoLoginView
 * shows it.
 */
class SimpleLoginView extends GuestLoginPanel {

    SimpleLoginView(Context context, GuestLoginPanelListener listener) {
        super(context, listener);
    }
}
