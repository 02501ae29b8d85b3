package com.welvaren.xutils.http;

import com.welvaren.xutils.d.g;

/**
 * Stand-in for the outside HTTP library: {@link g} under its plain name.
 */
public class RequestParams extends g {
}
