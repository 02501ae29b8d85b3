/*
 * Lays out the login dialog for landscape screens in two shapes. showWelcome shows a 332x180dp
 * card with the greeting, a switch-account button and the confirm button. updateLayout shows a
 * 340x280dp panel with a title and close button, the greeting beside a switch-account icon, a tip
 * text and a two-column grid of channel buttons. Both rearrange the same view objects created in
 * initViews, first detaching them from their old parents. Control taps go to
 * LandscapeClickListener and channel taps to LandscapePlatformClickListener, and both end in
 * notifySubmit.
 */
package com.welvaren.sdk.base.login.binding;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.helper.ViewStyler;

import java.util.ArrayList;
import java.util.List;

public class LandscapeLoginView extends AbstractLoginView {
    private LinearLayout welcomeRow;
    /**
     * Hides the inherited titleLayout: in this class the name means the title row built in
     * initViews, while AbstractLoginView.initViews still adds rootLayout to the inherited one.
     */
    private RelativeLayout titleLayout;

    private TextView titleText;

    ImageView closeButton;

    private GridLayout platformGrid;

    /**
     * Raw list of String pairs: index 0 the button image file, index 1 the channel id stored as
     * the button's tag.
     */
    private List platformList;

    /**
     * Set as the object is built, so both listeners exist before initViews binds them.
     */
    private View.OnClickListener clickListener = new LandscapeClickListener(this);

    private View.OnClickListener platformClickListener = new LandscapePlatformClickListener(this);

    LandscapeLoginView(Context context) {
        super(context);
    }

    private GridLayout buildPlatformGrid(Context context, List platformList) {
        GridLayout gl = new GridLayout(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gl.setLayoutParams(params1);
        gl.setOrientation(LinearLayout.VERTICAL);
        gl.setColumnCount(2);
        gl.setRowCount(3);
        int row = 0;
        int column = 0;
        // Fills cells left to right, two per row: the five entries land at (row 0, col 0), (0,1),
        // (1,0), (1,1) and (2,0), and a row count of 3 holds six cells.
        for(int i=0; i<platformList.size(); i++) {
            ImageView iv = new ImageView(context);

            iv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp(144),
                    DensityUtil.dp(42)));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The drawable comes from the first array slot and the tag from the second; the click
            // listener later reads that tag to choose the code.
            iv.setImageDrawable(DrawableLoader.load(((String[])platformList.get(i))[0]));
            iv.setTag(((String[])platformList.get(i))[1]);
            iv.setOnClickListener(platformClickListener);

            // Specs take the position before it advances, with weight 1 so spare space is shared
            // between the cells.
            GridLayout.Spec rowSpec = GridLayout.spec(row, 1f);
            GridLayout.Spec columnSpec = GridLayout.spec(column, 1f);
            if(column < 1) {
                column++;
            } else {
                row++;
                column = 0;
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
            // column has already advanced: 1 means this cell is on the left, and the gap goes
            // between the two cells.
            if(column == 1) {
                params.rightMargin = DensityUtil.dp(6);
            } else {
                params.leftMargin = DensityUtil.dp(6);
            }
            params.bottomMargin = DensityUtil.dp(4);
            params.width = DensityUtil.dp(144);
            params.height = DensityUtil.dp(42);
            gl.addView(iv, params);
        }
        return gl;
    }

    private void bindClicks() {
        switchAccountButton.setOnClickListener(clickListener);
        switchAccountIcon.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    private void fillPlatforms() {
        platformList = new ArrayList();
        // Order here is grid order, so the default channel takes the top-left cell; its id is the
        // same literal as ssjjChannelId.
        platformList.add(new String[]{"base_ssjj_login_btn_landscape.png", "4399"});
        platformList.add(new String[]{"base_twitter_login_btn_landscape.png", twitterChannelId});
        platformList.add(new String[]{"base_apple_login_btn_landscape.png", appleChannelId});
        platformList.add(new String[]{"base_fb_login_btn_landscape.png", facebookChannelId});
        platformList.add(new String[]{"base_google_login_btn_landscape.png", googleChannelId});
    }

    protected void updateLayout() {
        // The container's size is set first and outside the null check, so it changes even when
        // the views have not been built.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = DensityUtil.dp(280);
        params.width = DensityUtil.dp(340);
        container.setLayoutParams(params);
        // Each container is emptied before its children are re-added, because addView throws when
        // a view still has a parent; clearing headerLayout and welcomeRow frees welcomeText for
        // the greeting row.
        if (contentLayout != null) {
            headerLayout.removeAllViews();
            contentLayout.removeAllViews();
            titleLayout.removeAllViews();
            welcomeRow.removeAllViews();
            if (rootLayout != null) {
                rootLayout.removeAllViews();
            }

            getView().setPadding(DensityUtil.dp(8), 0, DensityUtil.dp(8), 0);
            ViewStyler.setLayoutSize(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp(332));
            ViewStyler.setRoundedBackground(rootLayout, "#FFFFFF", 4);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The title is centred in the row and the 20dp close button is pinned to its right
            // edge.
            titleLayout.addView(titleText, titleParams);
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DensityUtil.dp(20),
                    DensityUtil.dp(20));

            closeParams.setMargins(0, 0, DensityUtil.dp(8), 0);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            titleLayout.addView(closeButton, closeParams);
            contentLayout.addView(titleLayout);

            ViewStyler.setLayoutMargins(welcomeText, ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtil.dp(24), DensityUtil.dp(10), DensityUtil.dp(12), 0, 0);
            welcomeText.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            // A null nickname shows as the text null, since string concatenation turns it into
            // that.
            welcomeText.setText(StringRes.get("\u6b61\u8fce\u56de\u4f86") + " : " + nickname);
            welcomeRow.addView(welcomeText);

            ViewStyler.setLayoutMargins(switchAccountLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp(36), 0, DensityUtil.dp(8), DensityUtil.dp(12), 0);
            switchAccountLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            welcomeRow.addView(switchAccountLayout);
            contentLayout.addView(welcomeRow);
            contentLayout.addView(connectTipText);
            // This panel has no confirm button; a tap on a channel cell is what submits.
            contentLayout.addView(platformGrid);
        }
        // Leaves contentLayout, filled by the block above, as the root's only child.
        if(rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout.addView(contentLayout);
        }
    }

    protected void initViews(Context context) {
        // super.initViews must run first: it creates rootLayout, headerLayout, welcomeText and the
        // other shared views styled below.
        super.initViews(context);
        rootLayout.setPadding(DensityUtil.dp(16), 0, DensityUtil.dp(16), 0);

        ViewStyler.setLayoutMargins(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp(25), DensityUtil.dp(15), 0, 0);
        ViewStyler.setLayoutSizeWeightMargins(welcomeText, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1, 1, 0, DensityUtil.dp(15), 0 ,0);
        ViewStyler.setBoldText(welcomeText);
        welcomeText.setTextColor(Color.parseColor("#ff393838"));

        ViewStyler.setLayoutSizeWeightMargins(switchAccountButton, DensityUtil.dp(73), DensityUtil.dp(25),
                1, 1, DensityUtil.dp(20), DensityUtil.dp(15), 0, 0);
        // The button and switchAccountIcon show the same image: the button sits in the header on
        // the welcome card, the icon in switchAccountLayout on the full panel.
        switchAccountButton.setImageDrawable(DrawableLoader.load("base_login_switch_account_landscape.png"));

        ViewStyler.setLayoutMargins(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, DensityUtil.dp(16), 0, 0);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout = new RelativeLayout(context);
        titleLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        titleText = new TextView(context);
        ViewStyler.setBoldText(titleText);
        ViewStyler.setLayoutGravity(titleText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT , Gravity.CENTER_HORIZONTAL);
        titleText.setText(StringRes.get("\u30a2\u30ab\u30a6\u30f3\u30c8\u306e\u9023\u643a"));
        titleText.setTextColor(Color.parseColor("#ffa972c5"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX ,DensityUtil.dp(18));
        closeButton = new ImageView(context);
        ViewStyler.setLayoutGravity(closeButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
        closeButton.setImageDrawable(DrawableLoader.load("base_btn_close_landscape.png"));

        welcomeRow = new LinearLayout(context);
        welcomeRow.setOrientation(LinearLayout.HORIZONTAL);
        welcomeRow.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewStyler.setLayoutGravity(switchAccountLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        switchAccountLayout.setOrientation(LinearLayout.HORIZONTAL);

        ViewStyler.setLayoutGravityMargins(switchAccountIcon, DensityUtil.dp(73), DensityUtil.dp(25),
                Gravity.CENTER_VERTICAL, DensityUtil.dp(5), 0, 0, 0);
        switchAccountIcon.setImageDrawable(DrawableLoader.load("base_login_switch_account_landscape.png"));

        // The grid is built once here and reused by every updateLayout call, so the list must be
        // filled just before it.
        fillPlatforms();
        platformGrid = buildPlatformGrid(context, platformList);

        ViewStyler.setLayoutGravityMargins(connectTipText, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, DensityUtil.dp(10), 0, DensityUtil.dp(10), DensityUtil.dp(10));
        ViewStyler.setBoldText(connectTipText);
        connectTipText.setText(StringRes.get("\u9023\u643a\u3059\u308b\u3053\u3068\u3067\u3001\u30b2\u30fc\u30e0\u30c7\u30fc\u30bf\u306e\u30d1\u30c3\u30af\u30a2\u30c3\u30d7\u3084\u3001\u5f15\u304d\u7d99\u304e\u3092\u884c\u3046\u3053\u3068\u304c\u3067\u304d\u308b\u3088\u3046\u306b\u306a\u308a\u307e\u3059\u3002"));
        connectTipText.setTextColor(Color.parseColor("#ff393838"));
        connectTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(13));

        confirmButton.setImageDrawable(DrawableLoader.load("base_confirm_login_landscape.png"));
        // Binding comes last, after closeButton exists, since bindClicks uses every control it
        // names.
        bindClicks();
    }

    protected void showWelcome() {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = DensityUtil.dp(180);
        params.width = DensityUtil.dp(332);
        container.setLayoutParams(params);

        if(rootLayout != null) {
            ViewStyler.setLayoutSize(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp(180));
            ViewStyler.setRoundedBackground(rootLayout, "#FFFFFF", 4);
            rootLayout.setGravity(Gravity.CENTER_VERTICAL);

            // Left-aligned 13dp text, with a line break between greeting and name in place of the
            // full panel's colon.
            welcomeText.setGravity(Gravity.LEFT);
            welcomeText.setText(StringRes.get("\u6b61\u8fce\u56de\u4f86") + "\n" + nickname);
            welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(13));

            // After the full layout, the header's views stand elsewhere: they come back here.
            welcomeRow.removeAllViews();
            if (headerLayout.getChildCount() == 0) {
                headerLayout.addView(welcomeText);
                headerLayout.addView(switchAccountButton);
            }
            // Leaves only the header and confirm button; contentLayout keeps its own children,
            // which updateLayout clears again before reuse.
            rootLayout.removeAllViews();
            rootLayout.addView(headerLayout);
            rootLayout.addView(confirmButton);
        }
    }
}
