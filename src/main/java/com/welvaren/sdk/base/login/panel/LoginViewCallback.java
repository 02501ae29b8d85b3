/*
 * Contract between the login panel and its host: click and long-click events, credential submits
 * with a type code, user deletion, and supplying the saved-user list.
 */
package com.welvaren.sdk.base.login.panel;

import com.welvaren.sdk.base.db.User;

import java.util.ArrayList;

public interface LoginViewCallback {

    void onClickSubmit(AbstractLoginView loginPanel, int loginType, String username, String psw);
    void onClickFBSubmit(AbstractLoginView loginPanel, int loginType);
    void onClickGSubmit(AbstractLoginView loginPanel, int loginType);
    void onClickTwSubmit(AbstractLoginView loginPanel, int loginType);
    void onClickAppleSubmit(AbstractLoginView loginPanel, int loginType);
    void onClickClose();
    void onClickTemp(AbstractLoginView loginPanel);
    void onLongClickSubmit();
    void onLongClickIconUser();
    void onLongClickIconPsw();
    void onLongClickTitle();
    void onDeleteUser(AbstractLoginView loginPanel, User user);
    void onClickBack();
    /**
     * The panel casts each element to User, and a null result is treated as an empty list.
     */
    ArrayList onGetUserList(AbstractLoginView loginPanel);
    void onLongClickTitleReg();
    void onClickTitleLogin();

    void onClickTitleReg();
}
