/*
 * Builds, in code, a white box that fills its parent and stacks a small grey prompt line above a
 * larger orange name line. bind fills both lines and clear empties them; callers add getView's
 * result to the dialog.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The box shown in the login dialog while a saved account logs in by itself: the kind of account
 * over its name.
 */
class TempUserView {
    /**
     * Package-visible and not final; getView returns whatever it holds at the time.
     */
    View view;
    private final TextView promptText;
    private final TextView nameText;

    TempUserView(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0xffffffff);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        promptText = new TextView(context);
        promptText.setTextColor(0xff666666);
        // Sizes are in sp, so both lines scale with the system font setting, and the name's 18 sp
        // stays larger than the prompt's 14 sp.
        promptText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameText = new TextView(context);
        nameText.setTextColor(0xffff7800);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        box.addView(promptText);
        box.addView(nameText);
        view = box;
    }

    void bind(String prompt, String name) {
        promptText.setText(prompt);
        nameText.setText(name);
    }

    View getView() {
        return view;
    }

    void clear() {
        bind("", "");
    }
}
