package com.welvaren.sdk.base.login;

/**
 * {@link LoginRequestCallback} under the other name.
 */
abstract class RequestCallback extends LoginRequestCallback {
}
