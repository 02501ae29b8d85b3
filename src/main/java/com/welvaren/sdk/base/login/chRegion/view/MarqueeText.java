/*
 * Overrides isFocused to return true because TextView only scrolls a marquee on a focused view;
 * the ellipsize and single-line settings are not made here, so the code that uses this view sets
 * them.
 */
package com.welvaren.sdk.base.login.chRegion.view;

import android.content.Context;
import android.widget.TextView;

/**
 * A one-line label whose text scrolls when it is too long: it always counts as focused, so the
 * marquee runs without focus.
 */
public class MarqueeText extends TextView {

    public MarqueeText(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
