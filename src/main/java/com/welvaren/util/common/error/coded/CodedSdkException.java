/*
 * Checked exception subclass whose constructor sets the inherited error code along with the
 * message.
 */
package com.welvaren.util.common.error.coded;

import com.welvaren.util.common.error.SdkException;

public class CodedSdkException extends SdkException {

	public CodedSdkException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}
}
