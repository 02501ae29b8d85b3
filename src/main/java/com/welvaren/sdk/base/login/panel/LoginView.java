/*
 * Builds a landscape login dialog from one set of reusable views and switches it between screens.
 * initView creates every shared view once and wires it to a single ActionClickListener; the
 * account-choice grid buttons use a ThirdPartyClickListener instead. setLoginType then picks one
 * show method. Each show method empties container, headerLayout and contentLayout, then re-adds
 * the shared views with its own sizes, images and visibility, so every mode has to undo what
 * another mode changed. The show methods dereference views that initView assigns, so initView must
 * run before any of them.
 */
package com.welvaren.sdk.base.login.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.ui.DimenUtil;
import com.welvaren.sdk.base.ui.ResourceUtil;
import com.welvaren.sdk.base.ui.widget.AccountField;
import com.welvaren.sdk.base.ui.widget.PasswordField;
import com.welvaren.sdk.base.ui.widget.TextInputField;
import com.welvaren.sdk.util.ViewLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginView extends AbstractLoginView {

    /**
     * Tag strings for the grid buttons. ThirdPartyClickListener compares each view's tag with
     * these same literals, so changing one here needs the matching change there.
     */
    private final String loginTag4399 = "4399Login";
    private final String twitterTag = "twitterLogin";
    private final String facebookTag  = "facebookLogin";
    private final String googleTag  = "googleLogin";
    private final String guestTag = "guestLogin";
    private final String appleTag = "appleLogin";

    private ImageView backIcon;
    /**
     * Holds String[] pairs of {drawable file name, click tag}. buildLoginButtons rebuilds it on
     * every call to showAccountChoice.
     */
    private List loginButtonItems;

    /**
     * Hides the superclass field of the same name. The show methods set text on this view and
     * re-add it, while initView binds its click and long-click listeners on super.titleView.
     */
    private TextView titleView;
    /**
     * Package-visible, like closeButton, registerButton, forgotPasswordView and backToLoginView,
     * because ActionClickListener tells buttons apart by comparing references to these fields.
     */
    LinearLayout backButton;

    /**
     * Title row. It holds the title plus either the back button (login and bind modes) or the
     * close button (account choice), and every show method empties it first.
     */
    private RelativeLayout headerLayout;
    /**
     * inputLayout, confirmLayout and agreementLayout are built once in initView and only
     * reattached by showBindMode and showLoginMode; showAccountChoice never shows them.
     */
    private LinearLayout inputLayout;
    private ImageView accountUnderline;
    private ImageView passwordUnderline;
    private LinearLayout confirmLayout;
    private LinearLayout agreementLayout;
    ImageView closeButton;
    // 注册按钮
    ImageView registerButton;
    // 忘记密码
    TextView forgotPasswordView;
    View backToLoginView;

    /**
     * Adapter for userListView, created in initView; clearState notifies it after the user list is
     * updated.
     */
    private UserListAdapter listAdapter;

    /**
     * One ActionClickListener shared by every fixed button that initView creates.
     */
    private View.OnClickListener sharedClickListener;
    /**
     * Attached to each grid button, so the button's tag rather than the view reference decides the
     * action.
     */
    private View.OnClickListener loginButtonClickListener;

    /**
     * Both listeners are created before any view is built, because initView and
     * createLoginButtonGrid attach them to the new views.
     */
    LoginView(Context context) {
        super(context);
        sharedClickListener = new ActionClickListener(this);
        loginButtonClickListener = new ThirdPartyClickListener(this);
    }
    
    /**
     * Places the items in a two-column grid that fills row by row. With the six items from
     * buildLoginButtons the positions are (row 0, col 0), (0,1), (1,0), (1,1), (2,0) and (2,1),
     * which matches the row count of 3. Each button takes its image from element 0 of its String[]
     * and its tag from element 1.
     */
    private GridLayout createLoginButtonGrid(Context context, List thirdPartyButtons) {
        GridLayout grid = new GridLayout(context);
        grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Every child gets an explicit row and column spec, so the orientation does not decide
        // placement.
        grid.setOrientation(GridLayout.VERTICAL);
        grid.setColumnCount(2);
        grid.setRowCount(3);

        int col = 0;
        int row = 0;
        for (int i = 0; i < thirdPartyButtons.size(); i++) {
            ImageView button = new ImageView(context);
            button.setLayoutParams(new LinearLayout.LayoutParams(DimenUtil.toPx(144.0F), DimenUtil.toPx(42.0F)));
            button.setScaleType(ImageView.ScaleType.FIT_XY);
            button.setImageDrawable(ResourceUtil.getDrawable(((String[]) thirdPartyButtons.get(i))[0]));
            button.setTag(((String[]) thirdPartyButtons.get(i))[1]);
            button.setOnClickListener(loginButtonClickListener);
            // The specs use the current row and col before they advance, and weight 1.0 lets the
            // columns share spare width. When addView runs, these params replace the LinearLayout
            // params set on the button above.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(row, 1.0F), GridLayout.spec(col, 1.0F));
            // 始终确保布局的时候是两列三行
            if (col < 1) {
                // After a button in col 1, the next one wraps to col 0 of the next row. For
                // example, i=1 is placed at (0,1) and leaves row=1, col=0 for i=2.
                col++;
            } else {
                row++;
                col = 0;
            }

            // col has already advanced here. A button placed in column 0 gets the 6dp right margin,
            // and one placed in column 1 gets the 6dp left margin, so the gap is between them.
            if (col == 1) {
                params.rightMargin = DimenUtil.toPx(6.0F);
            } else {
                params.leftMargin = DimenUtil.toPx(6.0F);
            }

            // Every button gets the 4dp bottom gap and a fixed 144x42dp size, whatever its column.
            params.bottomMargin = DimenUtil.toPx(4.0F);
            params.width = DimenUtil.toPx(144.0F);
            params.height = DimenUtil.toPx(42.0F);
            grid.addView(button, params);
        }

        return grid;
    }

    /**
     * Shows the account-choice screen: a header with the title and close button, a tips line, and
     * the button grid. It does not change loginType. No back button appears here, so
     * ActionClickListener's back handling can only be reached from the other modes.
     */
    final void showAccountChoice() {
        // The title, close button and content views are reused across modes, and a view can have
        // only one parent. All three containers are therefore emptied before anything is re-added;
        // skipping one makes addView throw IllegalStateException.
        container.removeAllViews();
        headerLayout.removeAllViews();
        contentLayout.removeAllViews();
        contentLayout.setPadding(DimenUtil.toPx(12.0F), 0, DimenUtil.toPx(12.0F), 0);
        // Reads the params container already has, so container must be attached with layout params
        // before this runs. Only the size changes, here to 332dp wide and 252dp tall.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = DimenUtil.toPx(252.0F);
        params.width = DimenUtil.toPx(332.0F);
        container.setLayoutParams(params);
        // Centred, and the content fills the container.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        //放到屏幕中间的
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        //添加 注册内容容器,其大小是等同于最外层容器
        container.addView(contentLayout, contentParams);

        //注册按钮布局数组
        buildLoginButtons();
        // The list was rebuilt just above, so each call lays out a fresh grid of six new
        // ImageViews.
        GridLayout grid = this.createLoginButtonGrid(context, loginButtonItems);
        TextView tipsText = new TextView(context);
        ViewLayoutUtil.setGravityMargins(tipsText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, DimenUtil.toPx(10.0F), DimenUtil.toPx(12.0F), DimenUtil.toPx(10.0F), DimenUtil.toPx(10.0F));
        ViewLayoutUtil.resetView(tipsText);
        tipsText.setText(StringRes.get("登録済みの場合、連携したアカウントでログインしてください。"));
        tipsText.setTextColor(Color.parseColor("#FF393838"));
        // In pixels, because DimenUtil.toPx has already converted the size.
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.toPx(14.0F));
        ViewLayoutUtil.setRoundedBackground(contentLayout, "#FFFFFF", 4);
        titleView.setText(StringRes.get("引き継ぎ"));
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title is centred horizontally, and the close button below is pinned to the right edge.
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headerLayout.addView(titleView, titleLayoutParams);

        RelativeLayout.LayoutParams closeBtnLayoutParams = new RelativeLayout.LayoutParams(DimenUtil.toPx(20.0F), DimenUtil.toPx(20.0F));
        closeBtnLayoutParams.setMargins(0, 0, DimenUtil.toPx(8.0F), 0);
        closeBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headerLayout.addView(closeButton, closeBtnLayoutParams);

        contentLayout.addView(headerLayout);
        contentLayout.addView(tipsText);
        contentLayout.addView(grid);
    }

    /**
     * List order is grid order, so the guest button ends up at the bottom right (row 2, col 1). A
     * new list on each call keeps repeated showAccountChoice calls from piling up duplicates.
     */
    private void buildLoginButtons() {
        loginButtonItems = new ArrayList();
        loginButtonItems.add(new String[]{"base_ssjj_login_btn_landscape.png", loginTag4399});
        loginButtonItems.add(new String[]{"base_twitter_login_btn_landscape.png", twitterTag});
        loginButtonItems.add(new String[]{"base_apple_login_btn_landscape.png", appleTag});
        loginButtonItems.add(new String[]{"base_fb_login_btn_landscape.png", facebookTag});
        loginButtonItems.add(new String[]{"base_google_login_btn_landscape.png", googleTag});
        loginButtonItems.add(new String[]{"base_guest_login_btn_landscape.png", guestTag});
    }

    /**
     * Creates every reusable view once: the header pieces, the account and password fields with
     * their underlines, the register/confirm row, the agreement row, the forgot-password link and
     * the hidden dropdown user list. It only builds and wires views; placing them in the dialog is
     * left to the show methods.
     */
    @Override
    public void initView() {
        // The local has the same name as the field and is copied into it once it is set up.
        RelativeLayout headerLayout = new RelativeLayout(context);
        headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        headerLayout.setPadding(0, DimenUtil.toPx(12.0F), 0, 0);
        this.headerLayout = headerLayout;
        TextView mTitleView = new TextView(context);
        ViewLayoutUtil.resetView(mTitleView);
        // 动态设置该TextView的大小
        ViewLayoutUtil.setSize(mTitleView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 新規登録
        mTitleView.setText(StringRes.get("新規登録"));
        mTitleView.setTextColor(Color.parseColor("#FFA972C5"));
        // 动态填写字体大小
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.toPx(18.0F));
        titleView = mTitleView;
        // init后退 图标
        ImageView backIcon = new ImageView(context);
        ViewLayoutUtil.setSize(backIcon, DimenUtil.toPx(8.0F), DimenUtil.toPx(16.0F));
        backIcon.setImageDrawable(ResourceUtil.getDrawable("base_btn_back_landscape.png"));
        this.backIcon = backIcon;
        // init后退 容器
        LinearLayout mBackButton = new LinearLayout(context);
        // Gravity.CENTER centres the 8x16dp icon inside the 32x24dp touch area.
        mBackButton.setOrientation(LinearLayout.HORIZONTAL);
        mBackButton.setLayoutParams(new LinearLayout.LayoutParams(DimenUtil.toPx(32.0F), DimenUtil.toPx(24.0F)));
        mBackButton.addView(this.backIcon);
        mBackButton.setGravity(Gravity.CENTER);
        mBackButton.setOnClickListener(sharedClickListener);
        // backButton is not placed in any layout here. showBindMode and showLoginMode put it in
        // the header, and ActionClickListener uses loginType to decide whether it goes to account
        // choice or to the callback.
        backButton = mBackButton;
        //关闭按钮
        ImageView closeBtn = new ImageView(context);
        ViewLayoutUtil.setSize(closeBtn, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        closeBtn.setImageDrawable(ResourceUtil.getDrawable("base_btn_close_landscape.png"));
        // Only showAccountChoice places the close button; its click goes to callback.onClickClose.
        closeButton = closeBtn;
        closeButton.setOnClickListener(sharedClickListener);
        //输入框布局
        LinearLayout inputLayout = new LinearLayout(context);
        // This replaces the size set above with full width, wrap height and a 24dp top margin. The
        // header later re-adds the button with its own 20x20dp params (showAccountChoice).
        ViewLayoutUtil.setMargins(closeBtn, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, DimenUtil.toPx(24.0F), 0, 0);
        inputLayout.setOrientation(LinearLayout.VERTICAL);
        inputLayout.setGravity(Gravity.CENTER);
        // init账号输入框
        this.inputLayout = inputLayout;
        // accountPanel and passwordPanel are superclass fields. Both share inputValidator as
        // interceptor, and their rootLayout views go into inputLayout in the order account,
        // underline, password, underline.
        this.accountPanel = new AccountField(context);
        this.accountPanel.editText.setHint(StringRes.get("請輸入4399手遊會員帳號"));
        this.accountPanel.arrowButton.setOnClickListener(toggleListener);
        // 添加账号输入框监听器
        this.accountPanel.setInterceptor(inputValidator);
        // init输入框下划线
        ImageView accountUnderline = new ImageView(context);
        ViewLayoutUtil.setMargins(accountUnderline, LinearLayout.LayoutParams.MATCH_PARENT, DimenUtil.toPx(6.0F), DimenUtil.toPx(4.0F), 0, DimenUtil.toPx(4.0F), 0);
        accountUnderline.setBackground(ResourceUtil.getDrawable("base_edittext_bottom_landscape.png"));
        this.accountUnderline = accountUnderline;

        // init输入密码输入框
        this.passwordPanel = new PasswordField(context);
        this.passwordPanel.editText.setHint(StringRes.get("請輸入登入密碼"));
        this.passwordPanel.editText.setOnEditorActionListener(editorActionListener);
        this.passwordPanel.setInterceptor(this.inputValidator);

        ImageView passwordUnderline = new ImageView(context);
        ViewLayoutUtil.setMargins(passwordUnderline, LinearLayout.LayoutParams.MATCH_PARENT, DimenUtil.toPx(6.0F), DimenUtil.toPx(4.0F), 0, DimenUtil.toPx(4.0F), 0);
        passwordUnderline.setBackground(ResourceUtil.getDrawable("base_edittext_bottom_landscape.png"));
        this.passwordUnderline = passwordUnderline;
        // 将表格内容添加进LinearLayout
        inputLayout.addView(this.accountPanel.rootLayout);
        inputLayout.addView(this.accountUnderline);
        inputLayout.addView(this.passwordPanel.rootLayout);
        inputLayout.addView(this.passwordUnderline);
        // 按钮容器
        LinearLayout confirmLayout = new LinearLayout(context);
        ViewLayoutUtil.setSize(confirmLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 注册按钮
        ImageView registerButton = new ImageView(context);
        // The register and confirm buttons sit side by side in confirmLayout. showBindMode later
        // hides register and resizes the confirm button, and showLoginMode repeats the exact
        // setWeightMargins call used for the confirm button below to restore it.
        ViewLayoutUtil.setWeightMargins(registerButton, 0, DimenUtil.toPx(40.0F), 1, 0, DimenUtil.toPx(13.0F), DimenUtil.toPx(8.0F), 0);
        registerButton.setImageDrawable(ResourceUtil.getDrawable("base_register_confirm_landscape.png"));
        registerButton.setOnClickListener(sharedClickListener);
        registerButton.setScaleType(ImageView.ScaleType.FIT_XY);
        this.registerButton = registerButton;
        // 添加 注册按钮
        confirmLayout.addView(this.registerButton);
        // init 确认按钮
        ImageView confirmButton = new ImageView(context);
        ViewLayoutUtil.setWeightMargins(confirmButton, 0, DimenUtil.toPx(40.0F), 1, DimenUtil.toPx(8.0F), DimenUtil.toPx(13.0F), 0, 0);
        confirmButton.setImageDrawable(ResourceUtil.getDrawable("base_login_in_confirm_landscape.png"));
        // submitIcon is a superclass field; ActionClickListener matches it by reference to run the
        // login submit.
        this.submitIcon = confirmButton;
        this.submitIcon.setOnClickListener(sharedClickListener);
        this.submitIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        // 添加 确认按钮
        confirmLayout.addView(this.submitIcon);
        this.confirmLayout = confirmLayout;
        //协议容器
        LinearLayout agreementLayout = new LinearLayout(context);
        ViewLayoutUtil.setGravityMargins(agreementLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, DimenUtil.toPx(5.0F), 0, 0);
        agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.agreementLayout = agreementLayout;
        //init复选框按钮
        ImageView imgAgree = new ImageView(context);
        ViewLayoutUtil.setMargins(imgAgree, DimenUtil.toPx(18.0F), DimenUtil.toPx(18.0F), 0, DimenUtil.toPx(5.0F), 0, 0);
        // The checkbox starts with the selected image. From then on, setAgreementChecked swaps the
        // image to match the state it is given.
        imgAgree.setBackground(ResourceUtil.getDrawable("base_login_checkbox_selected_landscape.png"));
        imgAgree.setOnClickListener(this.sharedClickListener);
        this.agreementCheckBox = imgAgree;
        //init 复选框按钮的说明1
        TextView tvAgree1 = new TextView(context);
        ViewLayoutUtil.setMargins(tvAgree1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, DimenUtil.toPx(5.0F), DimenUtil.toPx(7.0F), 0, 0);
        tvAgree1.setPadding(0, 0, 0, 0);
        tvAgree1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.toPx(12.0F));
        tvAgree1.setTextColor(Color.parseColor("#FF4E4848"));
        tvAgree1.setText(StringRes.get("全て閲覧し了承します"));
        this.agreementText = tvAgree1;

        //init 复选框按钮的说明2
        TextView tvAgree2 = new TextView(context);
        ViewLayoutUtil.setMargins(tvAgree2, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, DimenUtil.toPx(7.0F), 0, 0);
        tvAgree2.setPadding(0, 0, 0, 0);
        tvAgree2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.toPx(11.0F));
        tvAgree2.setTextColor(Color.parseColor("#FF3B68B4"));
        tvAgree2.setText(StringRes.get("メンバー規約とプライベート協議"));
        ViewLayoutUtil.setFont(context, tvAgree2, "SawarabiGothic-Regular.ttf");
        // Clicks on this link reach ActionClickListener, which forwards them to
        // callback.onClickSubmit and does not change the mode.
        tvAgree2.setOnClickListener(this.sharedClickListener);
        this.agreementLink = tvAgree2;

        //添加复选框按钮和其说明
        this.agreementLayout.addView(this.agreementCheckBox);
        this.agreementLayout.addView(this.agreementText);
        this.agreementLayout.addView(this.agreementLink);
        //init 忘记密码按钮
        TextView forgotPasswordView = new TextView(context);
        ViewLayoutUtil.setGravityMargins(forgotPasswordView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0, DimenUtil.toPx(6.0F), 0, 0);
        forgotPasswordView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.toPx(12.0F));
        forgotPasswordView.setTextColor(Color.parseColor("#FF3B68B4"));
        forgotPasswordView.setText(StringRes.get("パスワードを忘れた方?"));
        // Only showLoginMode adds this link to the content; its click goes through
        // ActionClickListener to LoginManager.forgotPassword.
        forgotPasswordView.setOnClickListener(this.sharedClickListener);
        this.forgotPasswordView = forgotPasswordView;
        //init 用一个RelativeLayout容器来装载下拉列表
        RelativeLayout dropdownContainer = new RelativeLayout(this.context);
        dropdownContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The full-size container catches taps around the list and hides the list through
        // DismissClickListener.
        dropdownContainer.setOnClickListener(new DismissClickListener(this));
        //init 下拉列表容器的从属
        RelativeLayout dropdownList = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams dropdownParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin below casts contentLayout's current params to
        // RelativeLayout.LayoutParams, so contentLayout must already carry that type when initView
        // runs, or the cast throws ClassCastException. The margin is computed once, here; the show
        // methods later give contentLayout new params without recomputing it.
        int dropdownTopMargin = DimenUtil.toPx(TextInputField.defaultWidth - 5);
        // 设置 下拉列表的 与顶部的 外边距
        dropdownParams.topMargin = ((RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams()).topMargin + dropdownTopMargin;
        //设置 下拉列表的显示长度
        dropdownParams.height = this.dp(138.0F);
        //设置 下拉列表 在横向的左右外边距
        dropdownParams.leftMargin = DimenUtil.toPx(this.panelMarginLeft);
        dropdownParams.rightMargin = DimenUtil.toPx(this.panelMarginRight);
        dropdownList.setLayoutParams(dropdownParams);
        //初始化 下拉列表 的背景和边框
        GradientDrawable dropdownBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
        // The list box gets a filled gradient background with a 1dp stroke in TextInputField's
        // divider color.
        dropdownBg.setStroke(DimenUtil.toPx(1.0F), TextInputField.dividerColor);
        dropdownList.setBackgroundDrawable(dropdownBg);
        // init 下拉列表容器的 四周填充
        int dropdownPadding = this.dp(1.0F);
        dropdownList.setPadding(dropdownPadding, dropdownPadding, dropdownPadding, dropdownPadding);
        //将下拉列表作为 下拉列表容器的从属
        dropdownContainer.addView(dropdownList);
        //将下拉列表容器 保存起来
        this.rootLayout = dropdownContainer;
        // 最后将 下拉列表容器 隐藏
        this.rootLayout.setVisibility(View.GONE);
        // The delete-button drawables load only while normalDrawable is null, so a repeat call to
        // initView reuses the pair already loaded.
        if (normalDrawable == null) {
            normalDrawable = ResourceUtil.getDrawable("base_login_btn_del.png");
            pressedDrawable = ResourceUtil.getDrawable("base_login_btn_del_pressed.png");
        }
        // init 下拉列表 在横向与纵向上
        ListView loginListView = new ListView(this.context);
        loginListView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // 下拉列表 的适配器
        this.listAdapter = new UserListAdapter(this);
        // 分隔线颜色
        int colorValue = -2434342;
        loginListView.setAdapter(this.listAdapter);
        // ColorDrawable takes a packed ARGB int, so colorValue is used directly as the divider
        // color.
        loginListView.setDivider(new ColorDrawable(colorValue));
        loginListView.setDividerHeight(DimenUtil.toPx(1.0F));
        // A cache color hint of 0 turns off ListView's solid-color scrolling cache, so the box
        // background stays visible while the list scrolls; disabling the scrolling cache below
        // goes with it.
        loginListView.setCacheColorHint(0);
        loginListView.setFadingEdgeLength(0);
        loginListView.setScrollingCacheEnabled(false);
        loginListView.setFooterDividersEnabled(false);
        // 将下拉列表 的适配器的嵌入到 已配置好的 下拉列表的样式
        dropdownList.addView(loginListView);
        // 将最后的成果还给 下拉列表
        this.userListView = loginListView;
        // 绑定点击和长按事件
        super.titleView.setOnClickListener(this.titleClickListener);
        // Long clicks on the title, the submit button, both field labels and the arrow all share
        // the superclass longClickListener.
        super.titleView.setOnLongClickListener(this.longClickListener);
        this.submitIcon.setOnLongClickListener(this.longClickListener);
        this.accountPanel.labelView.setOnLongClickListener(this.longClickListener);
        this.accountPanel.arrowButton.setOnLongClickListener(this.longClickListener);
        this.passwordPanel.labelView.setOnLongClickListener(this.longClickListener);
    }

    /**
     * Stores the mode first, then rebuilds the layout for it: 4 goes to showRegisterForm, 1004 to
     * showAccountChoice, 8 to showBindMode, and any other value, such as 1, to showLoginMode.
     * ActionClickListener reads loginType later to decide what back and submit do.
     */
    @Override
    protected void setLoginType(int mode) {
        this.loginType = mode;
        if (mode == 4) {
            this.showRegisterForm();
        } else if (mode == 1004) {
            this.showAccountChoice();
        } else if (mode == 8) {
            this.showBindMode();
        } else {
            this.showLoginMode();
        }
    }

    /**
     * Calls the superclass first, then swaps the checkbox image between the selected and
     * unselected drawables. ActionClickListener passes the negation of agreementChecked, so each
     * tap flips the state.
     */
    @Override
    void setAgreementChecked(boolean checked) {
        super.setAgreementChecked(checked);
        if (checked) {
            this.agreementCheckBox.setBackground(ResourceUtil.getDrawable("base_login_checkbox_selected_landscape.png"));
        } else {
            this.agreementCheckBox.setBackground(ResourceUtil.getDrawable("base_login_checkbox_unselected_landscape.png"));
        }

    }

    /**
     * Bind layout, 332x250dp: the same header, inputs, button row and agreement row as login mode.
     * The register button and account arrow are hidden, the confirm button takes the full row with
     * a bind image, and neither the forgot-password link nor the dropdown is added. The title
     * keeps the last text set on it, because this method sets none.
     */
    @Override
    void showBindMode() {
        this.container.removeAllViews();
        this.headerLayout.removeAllViews();
        this.contentLayout.removeAllViews();
        this.contentLayout.setPadding(DimenUtil.toPx(8.0F), 0, DimenUtil.toPx(8.0F), 0);
        ViewLayoutUtil.setRoundedBackground(this.contentLayout, "#FFFFFF", 4);

        ViewGroup.LayoutParams params = this.container.getLayoutParams();
        params.height = DimenUtil.toPx(250.0F);
        params.width = DimenUtil.toPx(332.0F);
        this.container.setLayoutParams(params);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.container.addView(this.contentLayout, contentParams);

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.headerLayout.addView(this.titleView, titleLayoutParams);

        RelativeLayout.LayoutParams backBtnLayoutParams = new RelativeLayout.LayoutParams(DimenUtil.toPx(32.0F), DimenUtil.toPx(24.0F));
        backBtnLayoutParams.setMargins(DimenUtil.toPx(6.0F), 0, 0, 0);
        backBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.headerLayout.addView(this.backButton, backBtnLayoutParams);
        // Gone, so the confirm button alone fills the row.
        this.registerButton.setVisibility(View.GONE);

        // setMargins replaces the weighted params with full width. Because these views are shared,
        // showLoginMode must restore the weighted params, the image and the visibilities, or login
        // mode would keep the bind layout.
        ViewLayoutUtil.setMargins(this.submitIcon, LinearLayout.LayoutParams.MATCH_PARENT, DimenUtil.toPx(40.0F), 0, DimenUtil.toPx(13.0F), 0, 0);
        this.submitIcon.setImageDrawable(ResourceUtil.getDrawable("base_register_bind_btn_landscape.png"));
        this.accountPanel.arrowButton.setVisibility(View.GONE);

        this.contentLayout.addView(this.headerLayout);
        this.contentLayout.addView(this.inputLayout);
        this.contentLayout.addView(this.confirmLayout);
        this.contentLayout.addView(this.agreementLayout);
    }

    // 登录模式
    @Override
    void showLoginMode() {
        // Login layout, 340x260dp with 15dp side padding. Bind mode changes the shared register
        // button, arrow and confirm button, so this method resets all three before reattaching the
        // views.
        this.container.removeAllViews();
        this.headerLayout.removeAllViews();
        this.contentLayout.removeAllViews();
        this.contentLayout.setPadding(DimenUtil.toPx(15.0F), 0, DimenUtil.toPx(15.0F), 0);
        ViewLayoutUtil.setRoundedBackground(this.contentLayout, "#FFFFFF", 4);
        ViewGroup.LayoutParams params = this.container.getLayoutParams();
        // 设置 登录框的高度宽度
        params.height = DimenUtil.toPx(260.0F);
        params.width = DimenUtil.toPx(340.0F);
        // 设置 登录框的布局
        this.container.setLayoutParams(params);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // 将 登录框 放入中间
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.container.addView(this.contentLayout, contentParams);
        // 设置 标题名称 标题内容移动至中间 后退按钮移动到左边
        titleView.setText(StringRes.get("ログイン"));
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.headerLayout.addView(this.titleView, titleLayoutParams);
        RelativeLayout.LayoutParams backBtnLayoutParams = new RelativeLayout.LayoutParams(DimenUtil.toPx(32.0F), DimenUtil.toPx(24.0F));
        backBtnLayoutParams.setMargins(DimenUtil.toPx(6.0F), 0, 0, 0);
        backBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.headerLayout.addView(this.backButton, backBtnLayoutParams);

        // 设置账户清除按钮可见
        this.accountPanel.arrowButton.setVisibility(View.VISIBLE);
        // 显示注册按钮
        this.registerButton.setVisibility(View.VISIBLE);
        // 修改确定按钮的位置和图片
        ViewLayoutUtil.setWeightMargins(this.submitIcon, 0, DimenUtil.toPx(40.0F), 1, DimenUtil.toPx(8.0F), DimenUtil.toPx(13.0F), 0, 0);
        this.submitIcon.setImageDrawable(ResourceUtil.getDrawable("base_login_in_confirm_landscape.png"));
        // 将密码是否可见按钮设为未选中
        this.passwordPanel.toggleButton.setChecked(false);
        this.contentLayout.addView(this.headerLayout);
        this.contentLayout.addView(this.inputLayout);
        this.contentLayout.addView(this.confirmLayout);
        this.contentLayout.addView(this.agreementLayout);
        this.contentLayout.addView(this.forgotPasswordView);
        // rootLayout is added last, after contentLayout, so the dropdown draws above the form when
        // it is made visible; it starts GONE from initView. Only this mode adds it, so the list
        // can appear only on the login screen.
        this.container.addView(this.rootLayout);
    }

    @Override
    void showRegisterForm() {

    }

    @Override
    void clearState() {
        // The adapter is notified last, after hideUserList and updateUserList have both run, so
        // the ListView redraws from the data as it stands after the update.
        this.hideUserList();
        this.updateUserList();
        ((BaseAdapter) this.userListView.getAdapter()).notifyDataSetChanged();
    }
}
