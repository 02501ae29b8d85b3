/*
 * Shows the recharge panel in a non-cancelable dialog and connects it to the pay flow. The
 * constructor publishes the trade info and context through static fields, hands the context to
 * GashPay and the loading dialog, then builds the dialog and the panel. show replaces the trade
 * info before display. Panel events go to PayDialogActionHandler, and the dialog's dismiss is
 * forwarded through notifyDismiss to the caller's listener.
 */
package com.welvaren.sdk.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welvaren.net.SsjjPurchaseCallBackListener;
import com.welvaren.net.WelvarenTradeInfo;
import com.welvaren.sdk.StepLogger;
import com.welvaren.sdk.base.loading.LoadingDialog;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.pay.callback.PayCallback;
import com.welvaren.sdk.pay.gash.GashPay;
import com.welvaren.sdk.pay.view.PayPanelView;

/**
 * 充值对话框
 */
public class PayDialog {
    /**
     * Static, so the action handler, the login-limit callback and the Gash flow all read whatever
     * trade info the latest constructor or show call stored; creating a second PayDialog
     * overwrites it for everyone.
     */
    public static WelvarenTradeInfo tradeInfo = null;
    static Context context;

    private final String logTag = "pay_dialog";

    Dialog dialog = null; // 充值面板对话框对象
    private PayPanelView payView; // 充值面板

    private PayCallback viewListener = new PayDialogActionHandler(this); // 充值面板事件回调
    private DialogInterface.OnDismissListener dismissListener = null; // 充值对话框消失的回调

    public PayDialog(Context context, WelvarenTradeInfo info,
                     SsjjPurchaseCallBackListener listener) {
        super();
        tradeInfo = info;
        StepLogger.begin(logTag);
        PayDialog.context = context;
        // GashPay keeps this context as its activity only when it is an Activity; without one,
        // later Gash events stop at startPay's activity check.
        GashPay.getInstance().setContext(context);
        LoadingDialog.getInstance().init(context);
        initDialog(context);
        StepLogger.step(logTag, "init dlg");
        initView(context);
        StepLogger.step(logTag, "init frame");
    }

    /**
     * 初始化Dialog属性和事件监听
     */
    private void initDialog(Context context) {
        dialog = DialogFactory.create(context);
        // The back key cannot close the dialog; it closes through the panel's close event, which
        // cancels it, or through dismiss().
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new PayDialogDismissListener(this));
        dialog.setOnKeyListener(new PayDialogKeyListener(this));
    }

    /**
     * 初始化充值面板视图
     */
    private void initView(Context context) {
        payView = new PayPanelView(context);
        dialog.setContentView(payView.rootLayout);
        payView.setCallback(viewListener); // 设置界面回调
    }

    final void notifyDismiss() {
        if (dismissListener != null) {
            // Passes null instead of the dialog, so registered listeners must not rely on the
            // DialogInterface argument.
            dismissListener.onDismiss(null);
        }
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDismissListener(android.content.DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void show(WelvarenTradeInfo info) {
        tradeInfo = info;
        dialog.show();
        StepLogger.step(logTag, "dialog success");
    }
}
