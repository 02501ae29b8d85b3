/*
 * Callback for an agreement decision, with one method per answer.
 */
package com.welvaren.sdk.base.login.protocol2;

/**
 * 协议回调监听接口
 */
public interface AgreementCallback {
    void onAgree();

    void onDisagree();
}
