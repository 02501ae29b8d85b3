/*
 * Watches edits to the account and password fields to tell a user's first real edit apart from
 * text that showUser filled in.
 */
package com.welvaren.sdk.base.login.panel;

import android.view.View;

import com.welvaren.sdk.base.ui.widget.InputInterceptor;
import com.welvaren.sdk.base.ui.widget.TextInputField;

class InputValidateListener implements InputInterceptor{
    private final AbstractLoginView owner;

    InputValidateListener(AbstractLoginView v) {
        this.owner = v;
    }


    @Override
    public boolean intercept(TextInputField field, CharSequence text) {
        // This runs only while at least one dirty flag is false; after both are set it always
        // returns false. The mask in the password field is accepted without marking anything
        // dirty. Any other first edit sets both flags, empties the password and hides its clear
        // button. It returns true for the password field and false for the account field.
        if (!(owner.accountPanel.textDirty && owner.passwordPanel.textDirty)) {
            if (field == owner.passwordPanel && owner.passwordMask.equals(text.toString())) {
                // 用户点击用户列表项的时候，不应该 textDirty
                return true;
            }

            owner.accountPanel.textDirty = owner.passwordPanel.textDirty = true;

            owner.passwordPanel.editText.setText("");
            owner.passwordPanel.clearButton.setVisibility(View.GONE);
            if(field == owner.passwordPanel)
                return true;
        }
        return false;
    }
}
