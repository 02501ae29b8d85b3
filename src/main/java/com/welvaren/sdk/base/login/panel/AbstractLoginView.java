/*
 * Drives the login panel: the account and password fields, the drop-down list of saved users, and
 * the submit and social login buttons. Subclasses build the actual widgets in initView. Listener
 * objects are created as fields, and each keeps a reference back to this panel. A widget event
 * goes into one of those listeners, then into a method here such as submitLogin, showUser or
 * loadUserList, and finally out to the LoginViewCallback. The saved users live in userList, which
 * is filled from the callback on demand and read by UserListAdapter as well. Methods that reach
 * the callback do nothing while it is null.
 */
package com.welvaren.sdk.base.login.panel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.db.User;
import com.welvaren.sdk.base.login.BaseLoginComponent;
import com.welvaren.sdk.base.ui.widget.AccountField;
import com.welvaren.sdk.base.ui.widget.InputInterceptor;
import com.welvaren.sdk.base.ui.widget.PasswordField;
import com.welvaren.sdk.base.util.MessageUtil;
import com.welvaren.sdk.base.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 登录面板基类，负责账号输入、用户列表和登录事件的分发
 */
public abstract class AbstractLoginView extends BaseLoginComponent {

    /**
     * These are static, so every panel instance shares them. UserItemHolder builds each row's
     * delete-button selector from them, so they need to be assigned before the first list row is
     * created.
     */
    static Drawable normalDrawable = null;
    static Drawable pressedDrawable = null;
    /**
     * Only stored here and reported through isAgreementChecked. Nothing in this class checks it
     * before acting.
     */
    boolean agreementChecked = true;
    /**
     * Only clicks on googleButton do anything here; see TitleLoginClickListener.
     */
    View.OnClickListener titleClickListener = new TitleLoginClickListener(this);


    /**
     * The context is kept in this class's own field as well as being passed to the superclass.
     */
    AbstractLoginView(Context context) {
        super(context);
        this.context = context;
    }
    
    //--------------------------------------------------------------------------------------------

    /** Shows the panel for binding an account. */
    abstract void showBindMode();

    /** Shows the panel for logging in. */
    abstract void showLoginMode();

    /** Shows the register form. */
    abstract void showRegisterForm();

    Context context;

    //--------------------------------------------------------------------------------------------
    RelativeLayout rootLayout;
    LinearLayout titleLayout;
    LinearLayout accountLayout;
    ListView userListView;
    Button actionButton;
    LinearLayout bottomLayout;
    ImageView titleRegIcon;

    ImageView appleButton;
    ImageView facebookButton;
    ImageView titleImage;
    ImageView googleButton;
    ImageView twitterButton;
    TextView agreementLink;
    ImageView agreementCheckBox;
    TextView agreementText;
    ImageView guestButton;

    //--------------------------------------------------------------------------------------------

    View dividerView;

    /**
     * Listeners and list methods dereference these without null checks, so initView has to assign
     * them before any listener can fire.
     */
    public AccountField accountPanel;
    public PasswordField passwordPanel;
    ImageView submitIcon;
    
    /**
     * A single instance is shared by several views and decides what to do by comparing view
     * identity.
     */
    View.OnLongClickListener longClickListener = new LongClickListener(this);
    //--------------------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------------------
    int loginType = 1;


    View.OnClickListener toggleListener = new ToggleUserListClickListener(this);

    //--------------------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------------------

    InputInterceptor inputValidator = new InputValidateListener(this);
    TextView.OnEditorActionListener editorActionListener = new EditorActionListener(this);

    /**
     * Stays null until setCallback is called, and every callback-driven path checks for null.
     */
    LoginViewCallback callback = null;

    //--------------------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------------------

    ArrayList userList = null;

    /**
     * InputValidateListener compares the password text to this exact string to tell the
     * placeholder apart from typed input.
     */
    String passwordMask = "*****************";

    private User selectedUser = null; //当前输入框中显示的user对象，为null则表示显示空

    /**
     * Rows share these listeners and find their row through the UserItemHolder stored in the view
     * tag.
     */
    View.OnClickListener userItemClickListener = new UserItemClickListener(this);
    View.OnClickListener deleteClickListener = new DeleteUserClickListener(this);

    /**
     * Builds one line per user with the formatted login time, uid and userName, separated by tabs.
     * loginTime goes through Long.valueOf and is read as epoch milliseconds. The single-letter
     * pattern fields are not zero-padded. Nothing happens when the list is null or empty.
     */
    void logUserList() {
        if (userList != null && userList.size() > 0) {
            String message = "";
            SimpleDateFormat format = new SimpleDateFormat("y-M-d H:m:s", Locale.getDefault());
            for (Object object : userList) {
                User user = ((User) object);
                message += "\n" + format.format(new Date(Long.valueOf(user.loginTime))) + "\t\t" + user.uid + "\t\t" + user.userName;
            }
            MessageUtil.showMessage(getHostContext(), "", message);
        }
    }

    /**
     * Only VISIBLE counts as open, so INVISIBLE and GONE both count as hidden.
     */
    final boolean isPanelVisible() {
        return rootLayout.getVisibility() == View.VISIBLE;
    }
    /**
     * Mirrors showPanel: hides the list and puts the arrow back to its down icon.
     */
    public void hideUserList() {
        rootLayout.setVisibility(View.GONE);
        accountPanel.arrowButton.setImageDrawable(accountPanel.arrowDownDrawable);
    }

    /**
     * Reloads userList before the list is shown but does not notify the adapter.
     */
    void showPanel(){
        //读入用户列表
        loadUserList();
        rootLayout.setVisibility(View.VISIBLE);
        accountPanel.arrowButton.setImageDrawable(accountPanel.arrowUpDrawable);
        hideKeyboard(accountPanel.editText);
    }

    /**
     * Example: with loginType 1, showUser filling both fields and no edits since, type 3 is sent.
     * Editing either field sets textDirty and 1 is sent. A loginType of 4 is always sent as 4.
     * Both values are trimmed before they are sent.
     */
    void submitLogin() {
        if (callback != null) {
            int loginType = this.loginType;
            if (loginType != 4) {
                if (!(accountPanel.textDirty || passwordPanel.textDirty)) {
                    // 账号和密码都未修改过时改用类型3提交
                    loginType = 3;
                }
            }
            callback.onClickSubmit(this, loginType,
                    accountPanel.editText.getText().toString().trim(),
                    passwordPanel.editText.getText().toString().trim());
        }
    }

    /**
     * Each social submit sends only a fixed type code and no field contents.
     */
    void submitFacebook(){
        if(callback != null){
            callback.onClickFBSubmit(this, 13);
        }
    }

    void submitGoogle(){
        if(callback != null){
            callback.onClickGSubmit(this, 15);
        }
    }

    void submitTwitter() {
        if(callback != null){
            callback.onClickTwSubmit(this, 17);
        }
    }

    void submitApple() {
        if(callback != null){
            callback.onClickAppleSubmit(this, 18);
        }
    }

    public abstract void initView();

    protected abstract void setLoginType(int loginType);

    /**
     * userList may become null if the callback returns null. With no callback the old list is
     * kept.
     */
    void loadUserList() {
        if (callback != null) {
            userList = callback.onGetUserList(this);
        }
    }
    /*
    * 展示一个具体用户的信息，有保存密码时密码栏显示*****
    * 即使不是有效的用户名，也可以设置为EditText的内容
    *
    * */
    void showUser(User user) {
        selectedUser = user;
        // A null user clears the password only and leaves the account text as it was.
        if (user == null) {
            passwordPanel.editText.setText("");
        } else {
            accountPanel.editText.setText(user.userName);
            // A saved password shows the mask and resets both dirty flags after setText, so an
            // unedited submit becomes type 3. Without a saved password the dirty flags keep their
            // current values.
            if (StringUtil.isNotEmpty(user.password)) {
                passwordPanel.editText.setText(passwordMask);
                accountPanel.textDirty = false; //未有过输入行为
                passwordPanel.textDirty = false; //未有过输入行为
            } else {
                passwordPanel.editText.setText("");
            }
        }
    }
    void setCallback(LoginViewCallback callback) {
        this.callback = callback;
    }
    /**
     * false does nothing at all. With true the first entry is shown, and an empty list leaves the
     * fields unchanged.
     */
    void reloadUsers(boolean showLastUser) {
        if (showLastUser) {
            loadUserList();
            if (userList != null && userList.size() > 0) {
                showUser((User) userList.get(0));
            }
        }
    }
    void setAgreementChecked(boolean flag) {
        this.agreementChecked = flag;
    }
    /** 重新读入用户列表并更新下拉按钮 */
    void updateUserList() {
        loadUserList();
        // With no users the arrow is hidden and an open list is closed, so an empty dropdown can't
        // stay open.
        if (userList == null || userList.size() == 0) {
            accountPanel.arrowButton.setVisibility(View.GONE);
            if(isPanelVisible()){
                hideUserList();
            }
        } else {
            accountPanel.arrowButton.setVisibility(View.VISIBLE);
        }
    }

    abstract void clearState();


    public boolean isAgreementChecked() {
        return agreementChecked;
    }
}
