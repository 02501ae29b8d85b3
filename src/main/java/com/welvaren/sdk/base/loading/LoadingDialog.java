/*
 * Shows a centred, title-less dialog with a transparent window background and a LoadingView as its
 * content. The shared instance from getInstance starts empty and does nothing until init gives it
 * a Context, while the Context constructor builds its own dialog at once. showMessage only acts on
 * a hidden dialog and hide only on a showing one. After reset, both do nothing until init runs
 * again.
 */
package com.welvaren.sdk.base.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welvaren.sdk.StringRes;

/**
 * 加载对话框
 */
public class LoadingDialog {

    private Dialog dialog;
    private LoadingView loadingView;
    private Context context;

    /**
     * Leaves every field null; LoadingDialogHolder creates its shared instance with this.
     */
    public LoadingDialog() {
    }

    /**
     * A dialog of its own (the network check's), bound to this context.
     */
    public LoadingDialog(Context context) {
        init(context);
    }

    /**获取单例对象**/
    public static LoadingDialog getInstance() {
        return LoadingDialogHolder.INSTANCE.getDialog();
    }
    

    private Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        wlp.horizontalMargin = 0f;
        wlp.verticalMargin = 0f;
        wlp.horizontalWeight = 0f;
        wlp.verticalWeight = 0f;
        wlp.alpha = 1.0f;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(null);
        dialog.onWindowAttributesChanged(wlp);
        // Neither an outside touch nor the back key closes the dialog; only hide does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);
        decorView.setPadding(0, 0, 0, 0);
        return dialog;
    }

    private void setupDialog(){
        this.dialog = this.createDialog(this.context);
        this.loadingView = new LoadingView(this.context);
        this.dialog.setContentView(this.loadingView);
    }

    /**初始化上下文引用**/
    public void init(Context context) {
        this.context = context;
        // Running init again builds a new dialog, and a dialog that is still showing is not
        // dismissed by this.
        this.setupDialog();
    }

    /**显示加载对话框**/
    public void showMessage(String message) {
        if(this.dialog!=null&&!this.dialog.isShowing()) {
            this.loadingView.startSpinner(message);
            this.dialog.show();
        }
    }

    /**显示加载对话框**/
    public void showLoading() {
		String msg = StringRes.getString("\u6b63\u5728\u52a0\u8f7d...");
        this.showMessage(msg);
    }

    /**隐藏加载对话框**/
    public void hide() {
        if(this.dialog!=null&&this.dialog.isShowing()) {
            this.loadingView.stopSpinner();
            this.dialog.dismiss();
        }
    }

	/**
    * 断开资源占用
    */
    public void reset() {
		// Does not dismiss the dialog, so call hide first if it is showing.
		this.context = null;
        this.dialog = null;
        this.loadingView = null;
    }
}
