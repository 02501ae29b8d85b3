/*
 * Four separate end states, so the game can tell a player's cancel apart from a dialog error and
 * from an SDK exception.
 */
package com.welvaren.net;

import android.os.Bundle;

/**
 * The game's listener for the login dialog: a finished login, a cancel, a dialog error or an SDK
 * error.
 */
public interface WelvarenDialogListener {

    void onComplete(Bundle values);

    void onCancel();

    void onError(DialogError error);

    void onWelvarenException(WelvarenException e);
}
