/*
 * Builds a region picker inside the frame that BaseLoginComponent provides. A custom header with a
 * back button, title and tip goes into titleLayout; two radio rows, a restart warning and a cancel
 * and confirm row go into contentLayout. Every clickable view shares one RegionClickListener,
 * which reads this class's package-private fields to move the radio mark and to act on confirm.
 * selectedRegion starts from the location stored through WelvarenLanguage, while the radio
 * backgrounds and the "current" label marks come from RegionPrefs.isAsia. Until setListener is
 * called, clicks only log an error.
 */
package com.welvaren.sdk.base.login.chRegion;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.net.WelvarenLanguage;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.login.BaseLoginComponent;
import com.welvaren.sdk.base.login.chRegion.view.MarqueeText;
import com.welvaren.sdk.base.login.chRegion.view.RegionPrefs;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;

public class RegionSelectDialog
  extends BaseLoginComponent
{
  private TextView tipText;
  Context context;
  Button cancelButton;
  Button confirmButton;
  ImageView backButton;
  ImageView asiaRadio;
  ImageView europeRadio;
  /**
   * Region the confirm button acts on. It holds "asia" or "europe" after a radio tap, and before
   * any tap it holds the stored location read in the constructor.
   */
  String selectedRegion = null;
  /**
   * Stays null until setListener is called; while it is null the click listener ignores every tap
   * apart from logging an error.
   */
  RegionSelectListener listener = null;
  /**
   * Created during field initialization, before the constructor body runs, so it is ready for each
   * view wired up below. It keeps a reference to this dialog to read the fields above.
   */
  private View.OnClickListener clickListener = new RegionClickListener(this);
  private TextView titleText;
  private TextView asiaLabel;
  private TextView europeLabel;
  private TextView restartHint;
  
  public RegionSelectDialog(Context context)
  {
    super(context);
    this.context = context;
    // If the user confirms without tapping a radio, this stored value is compared with
    // RegionPrefs.getRegion to decide whether to restart.
    this.selectedRegion = WelvarenLanguage.getSpLocation(context);
    
    // This dialog draws its own title row instead.
    this.titleView.setVisibility(View.GONE);
    
    // A RelativeLayout is used because the title and tip are positioned against the back button's
    // and title's ids.
    RelativeLayout headerLayout = new RelativeLayout(context);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    headerLayout.setLayoutParams(params);
    
    this.backButton = new ImageView(context);
    // The view needs an id so the RIGHT_OF rules below can anchor to it; the title is given one
    // for the tip's BELOW rule.
    this.backButton.setId(100663301);
    Drawable backDrawable = DensityUtil.createStateDrawable("base_login_btn_back.png", "base_login_btn_back_pressed.png");
    this.backButton.setImageDrawable(backDrawable);
    // padding is 12dp, used here and again on both buttons.
    int padding = DensityUtil.dp(12);
    this.backButton.setPadding(padding, padding, padding, padding);
    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // The box is the icon size plus 12dp padding on each side, so the drawn icon stays
    // iconSize.
    params.width = DensityUtil.dp(this.iconSize + 24);
    params.height = DensityUtil.dp(this.iconSize + 24);
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    // Moves up by the 12dp padding and centres the icon within the title height. For example,
    // marginTop 20, headerHeight 40 and iconSize 20 give 20 - 12 + 10 = 18dp. Integer
    // division drops an odd half.
    params.topMargin = DensityUtil.dp(this.marginTop - 12 + (this.headerHeight - this.iconSize) / 2);
    // Subtracting the 12dp padding lines the visible icon up at leftInset rather than at the edge
    // of its padded box.
    params.leftMargin = DensityUtil.dp(this.leftInset - 12);
    this.backButton.setLayoutParams(params);
    this.backButton.setBackgroundDrawable(null);
    this.backButton.setScaleType(ImageView.ScaleType.FIT_XY);
    this.backButton.setOnClickListener(this.clickListener);
    headerLayout.addView(this.backButton);
    
    this.titleText = new TextView(context);
    this.titleText.setId(100663302);
    this.titleText.setText(StringRes.get("請選擇大區："));
    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Same vertical offset as the back button plus 5dp, so with the example values above the title
    // sits at 18 + 5 = 23dp.
    params.topMargin = DensityUtil.dp(this.marginTop - 12 + (this.headerHeight - this.iconSize) / 2 + 5);
    params.leftMargin = DensityUtil.dp(this.leftInset - 12);
    params.addRule(RelativeLayout.RIGHT_OF, this.backButton.getId());
    this.titleText.setLayoutParams(params);
    // The size is in pixels, as already converted by DensityUtil.dp.
    this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(25.0F));
    this.titleText.setTextColor(-37888);
    this.titleText.setBackgroundDrawable(DrawableLoader.load("base_login_title_check.png"));
    this.titleText.setOnClickListener(null);
    headerLayout.addView(this.titleText);
    
    this.tipText = new TextView(context);
    RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    tipParams.addRule(RelativeLayout.RIGHT_OF, this.backButton.getId());
    // The tip sits under the title and to the right of the back button.
    tipParams.addRule(RelativeLayout.BELOW, this.titleText.getId());
    // Reuses the back button's top offset as the space below the tip, so the header has the same
    // gap at the top and at the bottom.
    tipParams.bottomMargin = DensityUtil.dp(this.marginTop - 12 + (this.headerHeight - this.iconSize) / 2);
    
    this.tipText.setText(StringRes.get("適用跨洲登錄的帳號"));
    this.tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(15.0F));
    this.tipText.setTextColor(Color.GRAY);
    this.tipText.setBackgroundDrawable(DrawableLoader.load("base_login_title_check.png"));
    this.tipText.setPadding(padding, DensityUtil.dp(2.0F), padding, padding);
    this.tipText.setLayoutParams(tipParams);
    this.tipText.setOnClickListener(null);
    headerLayout.addView(this.tipText);
    
    // titleLayout and contentLayout come from BaseLoginComponent; the header replaces the hidden
    // default title, and everything after it is added to the content area.
    this.titleLayout.addView(headerLayout);
    
    LinearLayout asiaRow = new LinearLayout(context);
    asiaRow.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams asiaRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    asiaRowParams.topMargin = DensityUtil.dp(20.0F);
    asiaRowParams.bottomMargin = DensityUtil.dp(5.0F);
    asiaRow.setGravity(Gravity.CENTER);
    asiaRow.setLayoutParams(asiaRowParams);
    
    // One 25dp square size shared by both radios, so they line up in their rows.
    int radioSize = DensityUtil.dp(25.0F);
    
    this.asiaRadio = new ImageView(context);
    LinearLayout.LayoutParams asiaParams = new LinearLayout.LayoutParams(radioSize, radioSize);
    this.asiaRadio.setLayoutParams(asiaParams);
    // The initial mark comes from RegionPrefs.isAsia, and a radio tap changes it later. The Europe
    // radio below uses the opposite choice, so only one starts with point.png.
    this.asiaRadio.setBackgroundDrawable(RegionPrefs.isAsia() ? DrawableLoader.load("point.png") : DrawableLoader.load("off.png"));
    this.asiaRadio.setPadding(DensityUtil.dp(5.0F), DensityUtil.dp(5.0F), DensityUtil.dp(15.0F), DensityUtil.dp(5.0F));
    this.asiaRadio.setOnClickListener(this.clickListener);
    asiaRow.addView(this.asiaRadio);
    
    this.asiaLabel = new MarqueeText(context);
    // The fixed 165dp width caps the label, so a longer translated string scrolls as a marquee
    // instead of widening the row.
    asiaParams = new LinearLayout.LayoutParams(DensityUtil.dp(165), LinearLayout.LayoutParams.WRAP_CONTENT);
    this.asiaLabel.setLayoutParams(asiaParams);
    this.asiaLabel.setText(RegionPrefs.isAsia() ? StringRes.get("亞服(當前)") : StringRes.get("亞服"));
    this.asiaLabel.setSingleLine(true);
    this.asiaLabel.setTextColor(Color.BLACK);
    this.asiaLabel.setSingleLine(true);
    this.asiaLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    // TextView runs marquee scrolling only while the view is focused or selected, so the label is
    // made focusable.
    this.asiaLabel.setFocusable(true);
    this.asiaLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(20.0F));
    this.asiaLabel.setPadding(DensityUtil.dp(15.0F), DensityUtil.dp(5.0F), DensityUtil.dp(10.0F), DensityUtil.dp(5.0F));
    asiaRow.addView(this.asiaLabel);
    
    this.contentLayout.addView(asiaRow);
    
    LinearLayout europeRow = new LinearLayout(context);
    europeRow.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams europeRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    europeRowParams.topMargin = DensityUtil.dp(5.0F);
    europeRowParams.bottomMargin = DensityUtil.dp(5.0F);
    europeRow.setGravity(Gravity.CENTER);
    europeRow.setLayoutParams(europeRowParams);
    
    this.europeRadio = new ImageView(context);
    LinearLayout.LayoutParams europeParams = new LinearLayout.LayoutParams(radioSize, radioSize);
    this.europeRadio.setLayoutParams(europeParams);
    this.europeRadio.setBackgroundDrawable(RegionPrefs.isAsia() ? DrawableLoader.load("off.png") : DrawableLoader.load("point.png"));
    this.europeRadio.setPadding(DensityUtil.dp(5.0F), DensityUtil.dp(5.0F), DensityUtil.dp(15.0F), DensityUtil.dp(5.0F));
    this.europeRadio.setOnClickListener(this.clickListener);
    europeRow.addView(this.europeRadio);
    
    this.europeLabel = new MarqueeText(context);
    europeParams = new LinearLayout.LayoutParams(DensityUtil.dp(165), LinearLayout.LayoutParams.WRAP_CONTENT);
    this.europeLabel.setLayoutParams(europeParams);
    // The "(current)" suffix marks whichever region RegionPrefs reports as stored, matching the
    // Asia label above.
    String europeText = RegionPrefs.isAsia() ? StringRes.get("歐美非服") : StringRes.get("歐美非服(當前)");
    
    this.europeLabel.setSingleLine(true);
    this.europeLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    this.europeLabel.setFocusable(true);
    this.europeLabel.setText(europeText);
    this.europeLabel.setTextColor(Color.BLACK);
    this.europeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(20.0F));
    this.europeLabel.setPadding(DensityUtil.dp(15.0F), DensityUtil.dp(5.0F), DensityUtil.dp(10.0F), DensityUtil.dp(5.0F));
    europeRow.addView(this.europeLabel);
    
    this.contentLayout.addView(europeRow);
    
    // Warns that confirming restarts the app, which RegionClickListener does when the selected
    // region differs from the stored one.
    this.restartHint = new TextView(context);
    LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.restartHint.setGravity(Gravity.CENTER);
    this.restartHint.setText(StringRes.get("確認後將重啟遊戲"));
    this.restartHint.setTextColor(Color.RED);
    this.restartHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(15.0F));
    this.restartHint.setBackgroundDrawable(DrawableLoader.load("base_login_title_check.png"));
    this.restartHint.setOnClickListener(null);
    this.restartHint.setLayoutParams(hintParams);
    this.contentLayout.addView(this.restartHint);
    
    LinearLayout buttonRow = new LinearLayout(context);
    LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    buttonRowParams.topMargin = DensityUtil.dp(5.0F);
    buttonRow.setOrientation(LinearLayout.HORIZONTAL);
    buttonRow.setLayoutParams(buttonRowParams);
    
    // GradientDrawable takes an array of colors, so repeating one color gives a solid fill; these
    // drawables add the rounded corners and the cancel border.
    GradientDrawable cancelBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.WHITE, Color.WHITE });
    
    GradientDrawable confirmBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -1413632, -1413632 });
    
    cancelBackground.setCornerRadius(DensityUtil.dp(3.0F));
    cancelBackground.setStroke(DensityUtil.dp(0.5F), -7500403);
    confirmBackground.setCornerRadius(DensityUtil.dp(3.0F));
    
    // Both buttons use MATCH_PARENT with weight 1, so they split the row equally; the 5dp right
    // margin here and the 5dp left margin on confirm leave a 10dp gap between them.
    LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    cancelParams.weight = 1.0F;
    cancelParams.rightMargin = DensityUtil.dp(5.0F);
    this.cancelButton = new Button(context);
    this.cancelButton.setText(StringRes.get("取    消"));
    this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(20));
    this.cancelButton.setGravity(Gravity.CENTER);
    this.cancelButton.setPadding(padding, padding, padding, padding);
    this.cancelButton.setLayoutParams(cancelParams);
    this.cancelButton.setTextColor(Color.GRAY);
    this.cancelButton.getPaint().setFakeBoldText(true);
    this.cancelButton.setBackgroundDrawable(cancelBackground);
    this.cancelButton.getPaint().setStrokeWidth(5.0F);
    this.cancelButton.setOnClickListener(this.clickListener);
    buttonRow.addView(this.cancelButton);
    
    this.confirmButton = new Button(context);
    LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    confirmParams.weight = 1.0F;
    confirmParams.leftMargin = DensityUtil.dp(5.0F);
    this.confirmButton.setText(StringRes.get("確    認"));
    this.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(20));
    this.confirmButton.setGravity(Gravity.CENTER);
    this.confirmButton.setPadding(padding, padding, padding, padding);
    this.confirmButton.setLayoutParams(confirmParams);
    this.confirmButton.setBackgroundDrawable(confirmBackground);
    this.confirmButton.setTextColor(Color.WHITE);
    this.confirmButton.setOnClickListener(this.clickListener);
    buttonRow.addView(this.confirmButton);
    
    this.contentLayout.addView(buttonRow);
  }
  
  /**
   * Must be called before the dialog is useful, since every branch of the click listener depends
   * on a non-null listener.
   */
  public void setListener(RegionSelectListener listener)
  {
    this.listener = listener;
  }
}
