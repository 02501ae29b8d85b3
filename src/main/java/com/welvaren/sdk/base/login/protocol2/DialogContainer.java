/*
 * Builds a centered dialog with a transparent root whose content area is a vertical LinearLayout,
 * which callers fill through the public content field. Construction itself creates and shows the
 * dialog, so show and dismiss only toggle it afterwards. Each of them checks isShowing first, so
 * repeated calls do nothing.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.welvaren.sdk.base.login.BaseLoginComponent;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DialogFactory;

/**
 * 弹层容器
 */
public class DialogContainer {
    private Dialog dialog;
    Context context;
    public LinearLayout root;
    public LinearLayout content;
    /**
     * Default content size in dp, used by the one-argument constructor on screens that are not
     * landscape.
     */
    public static int defaultWidth = 350;
    public static int defaultHeight = 350;
    /**
     * Static and written by DebouncedBackKeyListener, so one recent press debounces every
     * container.
     */
    static long lastBackPressTime = 0L;

    private static DialogInterface.OnKeyListener backKeyListener = new DebouncedBackKeyListener();

    public DialogContainer(Context ctx) {
        this(ctx, defaultWidth, defaultHeight);
    }

    public DialogContainer(Context ctx, int width, int height) {
        this.context = ctx;
        root = new LinearLayout(ctx);
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params0.gravity = Gravity.CENTER;
        root.setBackgroundColor(Color.TRANSPARENT);
        root.setLayoutParams(params0);

        content = new LinearLayout(ctx);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(DensityUtil.dpToPx(10.0F), 0, DensityUtil.dpToPx(10.0F), 0);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params1.gravity = Gravity.CENTER;
        // On a landscape screen (width strictly greater than height), the width and height
        // arguments are ignored in favor of BaseLoginComponent's dialog size; a square screen
        // takes the else branch. Example: portrait with the defaults gives dpToPx(350) for both
        // sides.
        if (DensityUtil.screenWidth > DensityUtil.screenHeight) {
            params1.width = DensityUtil.dpToPx(BaseLoginComponent.dialogWidth);
            params1.height = DensityUtil.dpToPx(BaseLoginComponent.dialogHeight);
        } else {
            params1.width = DensityUtil.dpToPx(width);
            params1.height = DensityUtil.dpToPx(height);
        }
        content.setLayoutParams(params1);
        root.addView(content);
        // The dialog is shown as soon as the views are built.
        showDialog(ctx);
    }

    private void showDialog(Context ctx) {
        dialog = DialogFactory.create(ctx);
        dialog.setOnKeyListener(backKeyListener);
        // Back can close the dialog, subject to the key listener, but a touch outside cannot;
        // window animations are turned off.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new ContainerDismissListener(this));
        dialog.getWindow().setWindowAnimations(0);
        dialog.setContentView(root);
        dialog.show();
    }

    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
