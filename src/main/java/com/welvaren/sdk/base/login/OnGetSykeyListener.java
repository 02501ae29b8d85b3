/*
 * The callback pair for the sykey fetch: SykeyRequestCallback calls onSuccess with the parsed key,
 * or onFail.
 */
package com.welvaren.sdk.base.login;

/**
 * The end of the device key fetch that a guest login needs first.
 */
interface OnGetSykeyListener {
    void onSuccess(String sykey);

    void onFail();
}
