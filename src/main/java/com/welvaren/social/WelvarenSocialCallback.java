/*
 * Reports how a share ended: onSuccess carries no data, and onFail carries a result text.
 */
package com.welvaren.social;

/**
 * The outcome of a share.
 */
public interface WelvarenSocialCallback {

	void onSuccess();

	void onFail(String result);
}
