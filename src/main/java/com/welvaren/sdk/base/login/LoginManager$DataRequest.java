package com.welvaren.sdk.base.login;

/**
 * {@link DataRequest} under the name that LoginManager's request callbacks use.
 */
class LoginManager$DataRequest extends DataRequest {

    LoginManager$DataRequest(LoginManager loginManager, String body) {
        super(loginManager, body);
    }
}
