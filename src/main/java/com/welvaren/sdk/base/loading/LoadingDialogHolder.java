/*
 * Holds the shared LoadingDialog, created once when the enum loads.
 */
package com.welvaren.sdk.base.loading;

/**
 * 静态单例模式持有者
 */
enum LoadingDialogHolder {
    INSTANCE;

    private LoadingDialog dialog = new LoadingDialog();
    public LoadingDialog getDialog() {
        return dialog;
    }
}
