/*
 * Non-cancelable dialog that stacks a message and two buttons vertically and centred. It is its
 * own click listener: it routes the bind button to onClickFBSubmit and any other click to
 * onClickContinue.
 */
package com.welvaren.sdk.base.login;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.StringRes;

/**
 * The simplified-mode prompt that asks a guest to bind the account: a message, a bind button and a
 * button to go on as a guest, both handed to the listener.
 */
class BindUserView extends Dialog implements View.OnClickListener {
    /**
     * Package-visible so the caller can set the prompt text; it starts empty.
     */
    TextView messageText;
    private final Button bindButton;
    private final Button continueButton;
    private BindPromptListener listener;

    BindUserView(Context context) {
        super(context);
        setCancelable(false);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels by the screen density, for example 48 px at density 3.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        bindButton = new Button(context);
        bindButton.setText(StringRes.get("綁定帳號"));
        continueButton = new Button(context);
        continueButton.setText(StringRes.get("繼續遊戲"));
        box.addView(messageText);
        box.addView(bindButton);
        box.addView(continueButton);
        bindButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        setContentView(box);
    }

    void setListener(BindPromptListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that come before setListener is called are ignored.
        if (listener == null) {
            return;
        }
        if (v == bindButton) {
            listener.onClickFBSubmit();
        } else {
            listener.onClickContinue();
        }
    }
}
