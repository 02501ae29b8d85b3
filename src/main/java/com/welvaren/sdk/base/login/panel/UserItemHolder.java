/*
 * Builds one row of the saved-user dropdown in code: a FrameLayout with the name on the left and a
 * delete button on the right. The holder is set as the tag of both the container and the button.
 * That tag is how UserItemClickListener, DeleteUserClickListener and UserListAdapter get back to
 * the row and its user. Both clicks go to listeners shared through the owning panel.
 */
package com.welvaren.sdk.base.login.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvaren.sdk.base.db.User;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.widget.TextInputField;

/*** 用户列表项 ***/
class UserItemHolder {


    /**
     * Null until UserListAdapter binds a position, and reassigned each time the row is reused.
     */
    User user;
    final FrameLayout container;
    final TextView nameText;
    final ImageButton deleteButton;
    private final AbstractLoginView owner;

    UserItemHolder(AbstractLoginView owner, Context context) {
        this.owner = owner;
        this.user = null;
        this.container = new FrameLayout(context);
        // The row height is TextInputField.defaultWidth taken as dp and converted to pixels.
        AbsListView.LayoutParams containerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(TextInputField.defaultWidth));
        this.container.setLayoutParams(containerParams);
        // The background is transparent normally and a solid color while pressed. The colors here
        // are packed ARGB ints.
        Drawable normal = new ColorDrawable(Color.TRANSPARENT);
        Drawable pressed = new ColorDrawable(-1118482);
        this.container.setBackgroundDrawable(DensityUtil.createSelector(normal, pressed));
        TextView textView = new TextView(context);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The text size is in pixels, so the dp value is
        // converted first.
        textParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        textParams.leftMargin = DensityUtil.dip2px(15.0F);
        textView.setLayoutParams(textParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(16.0F));
        textView.setTextColor(-14737633);
        // Long names stay on one line, limited to 14 ems and cut with an ellipsis at the end.
        textView.setSingleLine(true);
        textView.setMaxEms(14);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Placeholder text, replaced when the adapter binds a user.
        textView.setText("UserName");
        this.nameText = textView;
        this.container.addView(this.nameText);

        // A tap anywhere on the row that is not the delete button goes to the shared item
        // listener.
        this.container.setOnClickListener(this.owner.userItemClickListener);
        this.container.setTag(this);

        // With 15dp padding the button is 15*2+10 = 40dp square, which leaves a 10dp icon. The
        // right margin of 23-15 = 8dp puts the icon's right edge 23dp from the row edge.
        int padding = DensityUtil.dip2px(15.0F);
        ImageButton button = new ImageButton(context);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(padding * 2 + DensityUtil.dip2px(10.0F), padding * 2 + DensityUtil.dip2px(10.0F));
        buttonParams.rightMargin = DensityUtil.dip2px(23.0F) - padding;
        buttonParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        button.setLayoutParams(buttonParams);
        // With no background, only the selector icon is drawn. FIT_XY stretches it into the space
        // left inside the padding.
        button.setBackgroundDrawable(null);
        button.setScaleType(ImageView.ScaleType.FIT_XY);
        button.setImageDrawable(DensityUtil.createSelector(AbstractLoginView.normalDrawable, AbstractLoginView.pressedDrawable));
        button.setPadding(padding, padding, padding, padding);
        this.deleteButton = button;
        // The button carries the same holder, so the delete listener can find the user without
        // knowing the row's position.
        this.deleteButton.setTag(this);
        this.container.addView(this.deleteButton);
        this.deleteButton.setOnClickListener(this.owner.deleteClickListener);
    }

}
