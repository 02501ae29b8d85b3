/*
 * Lays out the login dialog for portrait screens in two shapes over the same views. showWelcome
 * shows a 250dp card with a large avatar, the header holding greeting and switch button, a divider
 * and the confirm button. updateLayout shows a 400dp panel: a row of small avatar, greeting and
 * switch-account icon, then the divider, an account list, tip text and the confirm button. List
 * rows are built by AccountRowHolder and report taps to itemClickListener, while the controls
 * report to PortraitClickListener.
 */
package com.welvaren.sdk.base.login.binding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.widget.TextInputField;
import com.welvaren.sdk.helper.ViewStyler;

import java.util.ArrayList;

public class PortraitLoginView extends AbstractLoginView {
    /**
     * Static, so every PortraitLoginView shares these three lists.
     */
    static ArrayList platformIcons;
    static ArrayList platformLabels;
    static ArrayList actionIcons;
    private View.OnClickListener clickListener = new PortraitClickListener(this);

    /**
     * Package-private because each AccountRowHolder reads it; as a field initializer it is set
     * before initViews creates the list adapter.
     */
    View.OnClickListener itemClickListener = new PortraitPlatformClickListener(this);

    PortraitLoginView(Context context) {
        super(context);
    }

    private void bindClicks() {
        switchAccountButton.setOnClickListener(clickListener);
        switchAccountIcon.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    protected void updateLayout() {
        // Each container is emptied first so its views can join new parents; clearing headerLayout
        // frees welcomeText for the content row.
        if (contentLayout != null) {
            headerLayout.removeAllViews();
            contentLayout.removeAllViews();
            if (rootLayout != null) {
                rootLayout.removeAllViews();
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp(400));
            rootLayout.setLayoutParams(params);

            // Two equal stops make a solid fill; the eight radii are x and y for each of the four
            // corners, all 5dp.
            GradientDrawable bgGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0xFFFEFBF4, 0xFFFEFBF4});
            int radius = DensityUtil.dp(5);
            bgGradient.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            rootLayout.setBackgroundDrawable(bgGradient);


            // The avatar shrinks here to 40x40dp from the 80dp it has on the welcome card.
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(DensityUtil.dp(40),
                    DensityUtil.dp(40));
            avatarParams.leftMargin = DensityUtil.dp(10);

            avatarView.setLayoutParams(avatarParams);
            contentLayout.addView(avatarView);

            LinearLayout.LayoutParams welcomeParams = new LinearLayout.LayoutParams(DensityUtil.dp(170),
                    DensityUtil.dp(40));
            welcomeParams.leftMargin = DensityUtil.dp(10);

            welcomeText.setLayoutParams(welcomeParams);
            welcomeText.setGravity(Gravity.LEFT);
            // Unlike the welcome card, greeting and name are split by a comma and line break; a
            // null nickname shows as null.
            welcomeText.setText(StringRes.get("\u6b61\u8fce\u56de\u4f86") + "，\n" + nickname);

            contentLayout.addView(welcomeText);

            LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(DensityUtil.dp(90),
                    DensityUtil.dp(40));
            switchParams.rightMargin = DensityUtil.dp(20);
            switchAccountLayout.setLayoutParams(switchParams);

            contentLayout.addView(switchAccountLayout);

        }
        // Children are added in top-to-bottom order of the vertical root.
        if (rootLayout != null) {
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(1));
            dividerParams.topMargin = DensityUtil.dp(15);

            // A 15dp gap above the divider on this panel, against 5dp on the welcome card.
            divider.setLayoutParams(dividerParams);

            rootLayout.removeAllViews();

            rootLayout.addView(contentLayout);
            rootLayout.addView(divider);
            rootLayout.addView(accountList);
            rootLayout.addView(connectTipText);
            rootLayout.addView(confirmButton);
        }
    }

    protected void initViews(Context context) {
        // super.initViews creates the shared views styled below, so it must run first.
        super.initViews(context);

        rootLayout.setPadding(DensityUtil.dp(10), 0, DensityUtil.dp(10), 0);
        // Built in a local and then stored in the inherited avatarView field that both layouts
        // move around.
        ImageView avatarView = new ImageView(context);
        ViewStyler.setLayoutGravityMargins(avatarView, DensityUtil.dp(80),
                DensityUtil.dp(80), Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp(15), 0, 0);
        avatarView.setImageDrawable(DrawableLoader.load("base_login_avatar.png"));
        this.avatarView = avatarView;

        ViewStyler.setLayoutMargins(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp(20), DensityUtil.dp(15), 0, 0);

        ViewStyler.setLayoutSizeWeightMargins(welcomeText, DensityUtil.dp(160),
                DensityUtil.dp(40), 1, 1, 0, DensityUtil.dp(15), 0 ,0);
        welcomeText.setGravity(Gravity.CENTER);
        welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(14));

        ViewStyler.setLayoutSizeWeightMargins(switchAccountButton, DensityUtil.dp(160),
                DensityUtil.dp(40), 1, 1, DensityUtil.dp(20), DensityUtil.dp(15), 0, 0);
        switchAccountButton.setImageDrawable(DrawableLoader.load("base_login_switch_account_portrait.png"));

        // A 1dp line in the input-field divider colour, reused by both layouts as divider.
        View separator = new View(context);
        ViewStyler.setLayoutMargins(separator, ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp(1), 0, DensityUtil.dp(5), 0, 0);
        separator.setBackgroundColor(TextInputField.dividerColor);
        divider = separator;

        ViewStyler.setLayoutMargins(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, DensityUtil.dp(20), 0 ,0);

        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewStyler.setLayoutGravity(switchAccountLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        switchAccountLayout.setOrientation(LinearLayout.VERTICAL);

        ViewStyler.setLayoutGravity(switchAccountIcon, DensityUtil.dp(80), DensityUtil.dp(39), Gravity.CENTER);
        switchAccountIcon.setImageDrawable(DrawableLoader.load("base_login_switch_account_portrait.png"));

        ListView lv = new ListView(context);
        // The list is 215dp high inside the 400dp panel and scrolls with a vertical scrollbar that
        // fades out.
        ViewStyler.setLayoutSize(lv, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp(215));

        BindingListAdapter adapter = new BindingListAdapter(this);
        lv.setAdapter(adapter);
        lv.setDivider(new ColorDrawable(0xFFDADADA));
        lv.setDividerHeight(DensityUtil.dp(1));
        // A transparent cache colour hint stops the list painting a solid background behind rows
        // while scrolling.
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.setFadingEdgeLength(0);
        adapter.getCount();
        lv.setScrollbarFadingEnabled(true);

        lv.setVerticalScrollBarEnabled(true);

        this.accountList = lv;

        ImageView iv = new ImageView(context);
        ViewStyler.setLayoutSize(iv, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp(2));
        iv.setImageDrawable(DrawableLoader.load("base_welcome_divide_line.png"));
        this.dividerLine = iv;

        ViewStyler.setLayoutGravityMargins(connectTipText, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp(5), 0, 0);
        connectTipText.setText(StringRes.get("\u30a2\u30ab\u30a6\u30f3\u30c8\u3092\u9023\u643a\u3059\u308b\u3068\u30b2\u30fc\u30e0\u30c7\u30fc\u30bf\u304c\u5931\u308f\u308c\u307e\u305b\u3093"));
        connectTipText.setTextColor(0xFF171717);
        connectTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(13));

        // Portrait uses its own confirm image; the button's size and margins come from
        // AbstractLoginView.initViews.
        confirmButton.setImageDrawable(DrawableLoader.load("base_confirm_login_portrait.png"));


        // Binding happens after super.initViews, which creates all three controls it uses.
        bindClicks();
    }

    protected void showWelcome() {
        if(contentLayout != null) {
            // Must be cleared before avatarView is added to rootLayout below, since avatarView may
            // still be its child from updateLayout and addView would throw.
            contentLayout.removeAllViews();
        }
        if(rootLayout != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp(250));
            // A 250dp card, shorter than the 400dp full panel.
            rootLayout.setLayoutParams(params);

            GradientDrawable bgGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0xFFFEFBF4, 0xFFFEFBF4});
            int radius = DensityUtil.dp(5);
            bgGradient.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            rootLayout.setBackgroundDrawable(bgGradient);

            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(1));
            dividerParams.topMargin = DensityUtil.dp(5);
            divider.setLayoutParams(dividerParams);

            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(DensityUtil.dp(80),
                    DensityUtil.dp(80));
            // Restores the 80dp centred avatar that updateLayout shrank to 40dp.
            avatarParams.gravity = Gravity.CENTER_HORIZONTAL;
            avatarParams.topMargin = DensityUtil.dp(15);
            avatarView.setLayoutParams(avatarParams);
            welcomeText.setGravity(Gravity.CENTER);

            welcomeText.setText(StringRes.get("\u6b61\u8fce\u56de\u4f86") + "\n" + nickname);

            // After the full layout, the header's views stand elsewhere: they come back here.
            if (headerLayout.getChildCount() == 0) {
                headerLayout.addView(welcomeText);
                headerLayout.addView(switchAccountButton);
            }
            // Leaves avatar, header, divider and confirm button; the list and tip text drop out of
            // this card.
            rootLayout.removeAllViews();

            rootLayout.addView(avatarView);
            rootLayout.addView(headerLayout);

            rootLayout.addView(divider);

            rootLayout.addView(confirmButton);
        }

    }


}
