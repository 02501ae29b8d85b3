package com.welvaren.xutils;

import android.content.Context;

/**
 * The image loader {@link BitmapUtils} under its short name, which the exit screen's field keeps.
 */
public class a_2 extends BitmapUtils {

    public a_2(Context context) {
        super(context);
    }
}
