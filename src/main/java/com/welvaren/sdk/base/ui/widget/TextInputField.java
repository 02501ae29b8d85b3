/*
 * Builds one horizontal input row: a label, a single-line edit box that takes the remaining width,
 * and a clear button that starts hidden. Layout and label style depend on orientation: landscape
 * uses a bold plain label and wider side padding, portrait an outlined label. An InputWatcher
 * attached to the edit box drives the clear button, the dirty flag, optional interception and
 * filterText. Subclasses append their own widgets to rootLayout after construction. The static
 * sizes are shared by all instances and read during construction, so changing them affects only
 * fields built afterwards.
 */
package com.welvaren.sdk.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.login.view.OutlineTextView;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.helper.ViewStyler;
import com.welvaren.sdk.d.util.DrawableUtils;

public class TextInputField {
    public static int defaultWidth = 50;// dip
    public static int labelWidth = 80;// dip
    public static int dividerColor = 0xFFD1D1D1;
    public static int fieldHeight = 30;// dip
    public static int fieldWeight = 1;
    public final LinearLayout rootLayout;
    public final TextView labelView;
    public final EditText editText;
    public final ImageButton clearButton;
    /**
     * Optional; when set, InputWatcher asks it first and skips all of its own handling for any
     * change it intercepts.
     */
    InputInterceptor interceptor = null;
    // 记录字段是否被修改
    public boolean textDirty = true;
    // 是否启用清除按钮
    boolean clearEnabled = true;
    private boolean landscape;

    public TextInputField(Context context) {
        landscape = DrawableUtils.isLandscape(context);
        rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp(40.0F));
        params.topMargin = DensityUtil.dp(6.0F);
        rootLayout.setLayoutParams(params);
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.setGravity(Gravity.CENTER);

        // Side padding is 16 dp in landscape and 10 dp in portrait.
        if (landscape) {
            rootLayout.setPadding(DensityUtil.dp(16.0F), 0, DensityUtil.dp(16.0F), 0);
        } else {
            rootLayout.setPadding(DensityUtil.dp(10.0F), 0, DensityUtil.dp(10.0F), 0);
        }

        if (landscape) {
            labelView = new TextView(context);
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = DensityUtil.dp(20.0F);
            // The label width comes from the static labelWidth, 80 dp unless changed before
            // construction; it overwrites the MATCH_PARENT width given above.
            params.width = DensityUtil.dp(labelWidth);
            labelView.setLayoutParams(params);
            // The size is given in pixels computed from dp, so 15 dp scales with screen density
            // but not with the user's font scale.
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(15.0F));
            labelView.setTextColor(Color.parseColor("#FF393838"));
            ViewStyler.setBoldText(labelView);
            rootLayout.addView(labelView);
        } else {
            // The portrait label is an OutlineTextView, so the casts below always succeed on the
            // object just created.
            labelView = new OutlineTextView(context);
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = DensityUtil.dp(25.0F);
            params.width = DensityUtil.dp(labelWidth);
            ((OutlineTextView) labelView).setOutlineColor(0xFF3D1300);
            ((OutlineTextView) labelView).setFillColor(Color.WHITE);
            labelView.setLayoutParams(params);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(15.0F));
            labelView.setTextColor(Color.BLACK);
            rootLayout.addView(labelView);
        }


        editText = new EditText(context);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 gives the edit box all the width left after the fixed-width label and buttons;
        // its height is fieldHeight, 30 dp by default.
        params.weight = 1.0F;
        params.height = DensityUtil.dp(fieldHeight);
        editText.setLayoutParams(params);
        editText.setPadding(DensityUtil.dp(5.0F), 0, DensityUtil.dp(5.0F), 0);
        // With no background the edit box shows no frame of its own, only the row's background.
        editText.setBackgroundDrawable(null);
        editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        editText.setTextColor(Color.BLACK);
        editText.setHintTextColor(Color.parseColor("#FF9A9A9A"));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(15.0F));
        editText.setSingleLine(true);// 单行输入
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);// 避免横屏是软件键盘全屏

        rootLayout.addView(editText);

        clearButton = new ImageButton(context);
        int padding = DensityUtil.dp(10);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = DensityUtil.dp(35);
        params.height = DensityUtil.dp(35);
        clearButton.setLayoutParams(params);
        clearButton.setPadding(padding, padding, padding, padding);
        clearButton.setImageDrawable(DensityUtil.createStateDrawable(
                "base_login_btn_clear.png", "base_login_btn_clear_pressed.png"));
        clearButton.setBackgroundDrawable(null);
        clearButton.setScaleType(ImageView.ScaleType.FIT_XY);

        rootLayout.addView(clearButton);

        // edit text init
        clearButton.setVisibility(View.GONE);

        // event listeners
        clearButton.setOnClickListener(new ClearClickListener(this, context));

        // Registered last, once every child exists, because the watcher uses clearButton and
        // editText on each change.
        editText.addTextChangedListener(new InputWatcher(this));
    }

    /**
     * return the filtered text
     */
    String filterText(String text) {
        // The default returns the text unchanged. If a subclass returns something different,
        // InputWatcher replaces the edit box contents, so the result must stay the same when
        // filtered again or the change would repeat.
        return text;
    }


    /**
     * set the input interceptor
     *
     * @param interceptor the interceptor
     */
    public void setInterceptor(InputInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * @param enabled the state indicates if the clear button can be used
     */
    public void setClearEnabled(boolean enabled) {
        clearEnabled = enabled;
        // Disabling hides the button at once; re-enabling leaves it hidden until the next text
        // change shows it for non-empty text.
        if (!clearEnabled) {
            clearButton.setVisibility(View.GONE);
        }
    }

}
