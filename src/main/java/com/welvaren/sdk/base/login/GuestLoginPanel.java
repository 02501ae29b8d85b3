/*
 * Builds, in code, a vertical, centered white panel with a guest button, a Facebook button, and a
 * row that holds the agreement check box and the terms link. It routes the three clicks to one
 * GuestLoginPanelListener, which calls isAgreementChecked to decide whether to act.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.StringRes;

/**
 * The login panel of the simplified mode: a guest button, a Facebook button, and the agreement
 * box with its terms link. Each button goes to the listener.
 */
class GuestLoginPanel extends LinearLayout implements View.OnClickListener {
    private final GuestLoginPanelListener listener;
    private final CheckBox agreementBox;
    private final Button guestButton;
    private final Button facebookButton;
    private final TextView termsLink;

    GuestLoginPanel(Context context, GuestLoginPanelListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xffffffff);
        // Padding is 16 dp converted to pixels and truncated, e.g. 32 px at density 2 or 42 px at
        // density 2.625.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        guestButton = new Button(context);
        guestButton.setText(StringRes.get("遊客登入"));
        facebookButton = new Button(context);
        facebookButton.setText("Facebook");
        agreementBox = new CheckBox(context);
        // The box starts ticked, so a user who never touches it passes the agreement check.
        agreementBox.setChecked(true);
        termsLink = new TextView(context);
        termsLink.setText(StringRes.get("會員規章和隱私協議"));
        termsLink.setTextColor(0xff3366cc);
        LinearLayout agreement = new LinearLayout(context);
        agreement.setGravity(Gravity.CENTER_VERTICAL);
        agreement.addView(agreementBox);
        agreement.addView(termsLink);
        addView(guestButton);
        addView(facebookButton);
        addView(agreement);
        guestButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        termsLink.setOnClickListener(this);
    }

    boolean isAgreementChecked() {
        return agreementBox.isChecked();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the three fields that registered this listener.
        if (v == guestButton) {
            listener.onClickGuestSubmit(this);
        } else if (v == facebookButton) {
            listener.onClickFBSubmit(this);
        } else if (v == termsLink) {
            // The terms link maps to onClickSubmit, not to a submit button.
            listener.onClickSubmit(this);
        }
    }
}
