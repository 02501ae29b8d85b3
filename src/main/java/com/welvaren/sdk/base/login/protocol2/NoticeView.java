/*
 * Builds the body of an agreement notice dialog: a centred, scrollable block of fixed text, two
 * clickable icons, and a row with a negative and a positive image button. The constructor stores
 * the button mode and then calls showDialog. showDialog creates one shared ProtocolClickListener,
 * then buildLayout attaches it to every image view, and then it calls the buildButtons hook.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.helper.ViewStyler;
import com.welvaren.sdk.d.util.DrawableUtils;

public abstract class NoticeView extends DialogContainer {
    ImageView positiveButton;
    ImageView negativeButton;
    TextView agreementText;
    ImageView leftIcon;
    ImageView rightIcon;
    LinearLayout buttonRow;
    /**
     * Null until setListener is called.
     */
    AgreementCallback listener;

    boolean isCompact;

    // 1 hides the negative button
    int buttonMode = 2;
    /**
     * Stays null until initClickListener runs inside showDialog.
     */
    View.OnClickListener clickListener = null;

    /**
     * The container shows the empty dialog; the field initializers above have run by the time
     * the mode is set, so the notice is built with it.
     */
    NoticeView(Context ctx, int mode) {
        super(ctx);
        buttonMode = mode;
        showDialog(ctx);
    }

    public void setListener(AgreementCallback listener) {
        this.listener = listener;
    }

    private void initClickListener() {
        this.clickListener = new ProtocolClickListener(this);
    }

    void showDialog(Context context) {
        isCompact = DrawableUtils.isLandscape(context);

        // This must come before buildLayout, which passes clickListener to each image view; in the
        // reverse order every view would receive null.
        initClickListener();
        buildLayout(context);
        buildButtons(context);
    }

    protected void buildLayout(Context ct) {
    	content.setOrientation(LinearLayout.VERTICAL);
    	content.setGravity(Gravity.CENTER);

    	TextView txtView = new TextView(ct);
    	ViewStyler.setFontFromAssets(ct, txtView, "SawarabiGothic-Regular.ttf");
    	txtView.setText("本ゲームをご利用いただくには、\n"
    				+ "「利用規約」及び\n"
    				+ "「プライバシーポリシー」に\n"
    				+ "同意していただく必要があります。\n"
    				+ "「利用規約」及び\n"
    				+ "「プライバシーポリシー」を\n"
    				+ "ご確認のうえ、\n"
    				+ "「同意する」ボタンを押して、\n"
    				+ "ゲームをお楽しみください。");
    	txtView.setGravity(Gravity.CENTER);
    	txtView.setTextColor(Color.BLACK);
    	txtView.setSingleLine(false);
    	txtView.setScrollContainer(true);
    	// ScrollingMovementMethod lets the long fixed text scroll within its view when it does not
    	// fit.
    	txtView.setMovementMethod(ScrollingMovementMethod.getInstance());
    	agreementText = txtView;

        ImageView imgView = new ImageView(ct);
        // All four image views share the one listener built with this dialog.
        imgView.setOnClickListener(clickListener);
        leftIcon = imgView;

        ImageView imgView2 = new ImageView(ct);
        imgView2.setOnClickListener(clickListener);
        rightIcon = imgView2;

        content.addView(txtView);
        content.addView(imgView);
        content.addView(imgView2);

    	LinearLayout layout = new LinearLayout(ct);
        layout.setGravity(Gravity.CENTER);
    	buttonRow = layout;

    	ImageView btnImage = new ImageView(ct);
        btnImage.setOnClickListener(this.clickListener);
        // Both buttons get the same 150 by 40 dp size and weight 1, so when both are shown they
        // split the row evenly.
        ViewStyler.setLayoutWeight(btnImage, DensityUtil.dpToPx(150.0F), DensityUtil.dpToPx(40.0F), 1);
    	positiveButton = btnImage;

        btnImage = new ImageView(ct);
        btnImage.setOnClickListener(this.clickListener);
        ViewStyler.setLayoutWeight(btnImage, DensityUtil.dpToPx(150.0F), DensityUtil.dpToPx(40.0F), 1);
        // GONE takes no space, so in mode 1 the positive button sits alone in the centred row.
        if (buttonMode == 1) {
        	btnImage.setVisibility(View.GONE);
        }
        negativeButton = btnImage;

        // The negative button is added first, so it sits left of the positive one in the
        // horizontal row.
        layout.addView(negativeButton);
        layout.addView(positiveButton);
        // The button row is added last, below the text and the two icons.
        content.addView(layout);
    }

    /**
     * A hook for variants that add to the button row; buildLayout builds both buttons.
     */
    protected void buildButtons(Context ct) {
    }
}
