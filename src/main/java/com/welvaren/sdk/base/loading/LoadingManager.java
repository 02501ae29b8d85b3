package com.welvaren.sdk.base.loading;

/**
 * The loading dialog under the name that the Gash payment uses: getInstance() is
 * LoadingDialog.getInstance(), shown with show() once the dialog has been given its context with
 * init.
 */
public class LoadingManager {

    public static LoadingDialog getInstance() {
        return LoadingDialog.getInstance();
    }
}
