package com.welvaren.xutils;

import android.content.Context;

/**
 * Stand-in for the outside HTTP library (com.welvaren.xutils): its image loader. The code only
 * creates one and never loads through it, so it holds nothing.
 */
public class BitmapUtils {

    public BitmapUtils(Context context) {
    }
}
