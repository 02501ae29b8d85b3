package com.welvaren.sdk.base.login.chRegion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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

/**
 * Two-option region picker. The top row holds the back button, title and tip, followed by one
 * radio row per region, a restart hint, then cancel and confirm. Clicks go to RegionClickListener,
 * which acts on selectedRegion.
 */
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
  String selectedRegion = null;
  RegionSelectListener listener = null;
  /**
   * Created in a field initializer, so it exists once super() returns and before the constructor
   * body wires it to the views.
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
    // Starts from the stored location, so confirming without tapping a radio keeps it unchanged.
    this.selectedRegion = WelvarenLanguage.getSpLocation(context);
    
    // This dialog draws its own title row instead.
    this.titleView.setVisibility(View.GONE);
    
    RelativeLayout localRelativeLayout = new RelativeLayout(context);
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-1, -2);
    localRelativeLayout.setLayoutParams(localLayoutParams1);
    
    this.backButton = new ImageView(context);
    // The id lets the title and tip position themselves with RIGHT_OF and BELOW rules.
    this.backButton.setId(100663301);
    Drawable localDrawable = DensityUtil.createStateDrawable("base_login_btn_back.png", "base_login_btn_back_pressed.png");
    this.backButton.setImageDrawable(localDrawable);
    // i is 12dp, used as padding here and again on both buttons.
    int i = DensityUtil.dp(12);
    this.backButton.setPadding(i, i, i, i);
    localLayoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
    // The box is the icon size plus 12dp padding on each side, so the drawn icon stays
    // iconSize.
    localLayoutParams1.width = DensityUtil.dp(this.iconSize + 24);
    localLayoutParams1.height = DensityUtil.dp(this.iconSize + 24);
    // 10 and 9 are ALIGN_PARENT_TOP and ALIGN_PARENT_LEFT.
    localLayoutParams1.addRule(10);
    localLayoutParams1.addRule(9);
    // Moves up by the 12dp padding and centres the icon within the title height. For example,
    // marginTop 20, headerHeight 40 and iconSize 20 give 20 - 12 + 10 = 18dp. Integer
    // division drops an odd half.
    localLayoutParams1.topMargin = DensityUtil.dp(this.marginTop - 12 + (this.headerHeight - this.iconSize) / 2);
    localLayoutParams1.leftMargin = DensityUtil.dp(this.leftInset - 12);
    this.backButton.setLayoutParams(localLayoutParams1);
    this.backButton.setBackgroundDrawable(null);
    this.backButton.setScaleType(ImageView.ScaleType.FIT_XY);
    this.backButton.setOnClickListener(this.clickListener);
    localRelativeLayout.addView(this.backButton);
    
    this.titleText = new TextView(context);
    this.titleText.setId(100663302);
    this.titleText.setText(StringRes.get("請選擇大區："));
    localLayoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
    // Same offset as the back button plus 5dp, so the text lines up with the icon.
    localLayoutParams1.topMargin = DensityUtil.dp(this.marginTop - 12 + (this.headerHeight - this.iconSize) / 2 + 5);
    localLayoutParams1.leftMargin = DensityUtil.dp(this.leftInset - 12);
    localLayoutParams1.addRule(1, this.backButton.getId());
    this.titleText.setLayoutParams(localLayoutParams1);
    // Unit 0 is COMPLEX_UNIT_PX, so the size is taken as already converted by DensityUtil.dp.
    this.titleText.setTextSize(0, DensityUtil.dp(25.0F));
    this.titleText.setTextColor(-37888);
    this.titleText.setBackgroundDrawable(DrawableLoader.load("base_login_title_check.png"));
    this.titleText.setOnClickListener(null);
    localRelativeLayout.addView(this.titleText);
    
    this.tipText = new TextView(context);
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
    localLayoutParams2.addRule(1, this.backButton.getId());
    // 1 and 3 are RIGHT_OF and BELOW: the tip sits under the title and to the right of the back
    // button.
    localLayoutParams2.addRule(3, this.titleText.getId());
    localLayoutParams2.bottomMargin = DensityUtil.dp(this.marginTop - 12 + (this.headerHeight - this.iconSize) / 2);
    
    this.tipText.setText(StringRes.get("適用跨洲登錄的帳號"));
    this.tipText.setTextSize(0, DensityUtil.dp(15.0F));
    this.tipText.setTextColor(-7829368);
    this.tipText.setBackgroundDrawable(DrawableLoader.load("base_login_title_check.png"));
    this.tipText.setPadding(i, DensityUtil.dp(2.0F), i, i);
    this.tipText.setLayoutParams(localLayoutParams2);
    this.tipText.setOnClickListener(null);
    localRelativeLayout.addView(this.tipText);
    
    this.titleLayout.addView(localRelativeLayout);
    
    LinearLayout localLinearLayout1 = new LinearLayout(context);
    localLinearLayout1.setOrientation(0);
    LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-1, -2);
    localLayoutParams3.topMargin = DensityUtil.dp(20.0F);
    localLayoutParams3.bottomMargin = DensityUtil.dp(5.0F);
    // 17 is Gravity.CENTER; orientation 0 is horizontal.
    localLinearLayout1.setGravity(17);
    localLinearLayout1.setLayoutParams(localLayoutParams3);
    
    // Radio icons are square, 25dp per side.
    int j = DensityUtil.dp(25.0F);
    
    this.asiaRadio = new ImageView(context);
    LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(j, j);
    this.asiaRadio.setLayoutParams(localLayoutParams4);
    // The initial radio state comes from RegionPrefs.isAsia(), not from selectedRegion.
    this.asiaRadio.setBackgroundDrawable(RegionPrefs.isAsia() ? DrawableLoader.load("point.png") : DrawableLoader.load("off.png"));
    this.asiaRadio.setPadding(DensityUtil.dp(5.0F), DensityUtil.dp(5.0F), DensityUtil.dp(15.0F), DensityUtil.dp(5.0F));
    this.asiaRadio.setOnClickListener(this.clickListener);
    localLinearLayout1.addView(this.asiaRadio);
    
    this.asiaLabel = new MarqueeText(context);
    localLayoutParams4 = new LinearLayout.LayoutParams(DensityUtil.dp(165), -2);
    this.asiaLabel.setLayoutParams(localLayoutParams4);
    this.asiaLabel.setText(RegionPrefs.isAsia() ? StringRes.get("亞服(當前)") : StringRes.get("亞服"));
    this.asiaLabel.setSingleLine(true);
    this.asiaLabel.setTextColor(-16777216);
    this.asiaLabel.setSingleLine(true);
    this.asiaLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    // A marquee label scrolls only while it is focused or selected, which is why it is made
    // focusable.
    this.asiaLabel.setFocusable(true);
    this.asiaLabel.setTextSize(0, DensityUtil.dp(20.0F));
    this.asiaLabel.setPadding(DensityUtil.dp(15.0F), DensityUtil.dp(5.0F), DensityUtil.dp(10.0F), DensityUtil.dp(5.0F));
    localLinearLayout1.addView(this.asiaLabel);
    
    this.contentLayout.addView(localLinearLayout1);
    
    LinearLayout localLinearLayout2 = new LinearLayout(context);
    localLinearLayout2.setOrientation(0);
    LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(-1, -2);
    localLayoutParams5.topMargin = DensityUtil.dp(5.0F);
    localLayoutParams5.bottomMargin = DensityUtil.dp(5.0F);
    localLinearLayout2.setGravity(17);
    localLinearLayout2.setLayoutParams(localLayoutParams5);
    
    this.europeRadio = new ImageView(context);
    LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(j, j);
    this.europeRadio.setLayoutParams(localLayoutParams6);
    this.europeRadio.setBackgroundDrawable(RegionPrefs.isAsia() ? DrawableLoader.load("off.png") : DrawableLoader.load("point.png"));
    this.europeRadio.setPadding(DensityUtil.dp(5.0F), DensityUtil.dp(5.0F), DensityUtil.dp(15.0F), DensityUtil.dp(5.0F));
    this.europeRadio.setOnClickListener(this.clickListener);
    localLinearLayout2.addView(this.europeRadio);
    
    this.europeLabel = new MarqueeText(context);
    localLayoutParams6 = new LinearLayout.LayoutParams(DensityUtil.dp(165), -2);
    this.europeLabel.setLayoutParams(localLayoutParams6);
    // Exactly one label carries the "current" suffix, following the same isAsia() check as the
    // radios.
    String str = RegionPrefs.isAsia() ? StringRes.get("歐美非服") : StringRes.get("歐美非服(當前)");
    
    this.europeLabel.setSingleLine(true);
    this.europeLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    this.europeLabel.setFocusable(true);
    this.europeLabel.setText(str);
    this.europeLabel.setTextColor(-16777216);
    this.europeLabel.setTextSize(0, DensityUtil.dp(20.0F));
    this.europeLabel.setPadding(DensityUtil.dp(15.0F), DensityUtil.dp(5.0F), DensityUtil.dp(10.0F), DensityUtil.dp(5.0F));
    localLinearLayout2.addView(this.europeLabel);
    
    this.contentLayout.addView(localLinearLayout2);
    
    this.restartHint = new TextView(context);
    LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(-1, -2);
    this.restartHint.setGravity(17);
    this.restartHint.setText(StringRes.get("確認後將重啟遊戲"));
    this.restartHint.setTextColor(-65536);
    this.restartHint.setTextSize(0, DensityUtil.dp(15.0F));
    this.restartHint.setBackgroundDrawable(DrawableLoader.load("base_login_title_check.png"));
    this.restartHint.setOnClickListener(null);
    this.restartHint.setLayoutParams(localLayoutParams7);
    this.contentLayout.addView(this.restartHint);
    
    LinearLayout localLinearLayout3 = new LinearLayout(context);
    LinearLayout.LayoutParams localLayoutParams8 = new LinearLayout.LayoutParams(-1, -2);
    localLayoutParams8.topMargin = DensityUtil.dp(5.0F);
    localLinearLayout3.setOrientation(0);
    localLinearLayout3.setLayoutParams(localLayoutParams8);
    
    // Both stops share one colour, so each gradient is a flat fill; only the cancel background
    // gets an outline.
    GradientDrawable localGradientDrawable1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -1, -1 });
    
    GradientDrawable localGradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -1413632, -1413632 });
    
    localGradientDrawable1.setCornerRadius(DensityUtil.dp(3.0F));
    localGradientDrawable1.setStroke(DensityUtil.dp(0.5F), -7500403);
    localGradientDrawable2.setCornerRadius(DensityUtil.dp(3.0F));
    
    LinearLayout.LayoutParams localLayoutParams9 = new LinearLayout.LayoutParams(-1, -2);
    // Both buttons take weight 1 in one row, so they share its width equally; the two 5dp margins
    // leave 10dp between them.
    localLayoutParams9.weight = 1.0F;
    localLayoutParams9.rightMargin = DensityUtil.dp(5.0F);
    this.cancelButton = new Button(context);
    this.cancelButton.setText(StringRes.get("取    消"));
    this.cancelButton.setTextSize(0, DensityUtil.dp(20));
    this.cancelButton.setGravity(17);
    this.cancelButton.setPadding(i, i, i, i);
    this.cancelButton.setLayoutParams(localLayoutParams9);
    this.cancelButton.setTextColor(-7829368);
    this.cancelButton.getPaint().setFakeBoldText(true);
    this.cancelButton.setBackgroundDrawable(localGradientDrawable1);
    this.cancelButton.getPaint().setStrokeWidth(5.0F);
    this.cancelButton.setOnClickListener(this.clickListener);
    localLinearLayout3.addView(this.cancelButton);
    
    this.confirmButton = new Button(context);
    LinearLayout.LayoutParams localLayoutParams10 = new LinearLayout.LayoutParams(-1, -2);
    localLayoutParams10.weight = 1.0F;
    localLayoutParams10.leftMargin = DensityUtil.dp(5.0F);
    this.confirmButton.setText(StringRes.get("確    認"));
    this.confirmButton.setTextSize(0, DensityUtil.dp(20));
    this.confirmButton.setGravity(17);
    this.confirmButton.setPadding(i, i, i, i);
    this.confirmButton.setLayoutParams(localLayoutParams10);
    this.confirmButton.setBackgroundDrawable(localGradientDrawable2);
    this.confirmButton.setTextColor(-1);
    this.confirmButton.setOnClickListener(this.clickListener);
    localLinearLayout3.addView(this.confirmButton);
    
    this.contentLayout.addView(localLinearLayout3);
  }
  
  public void setListener(RegionSelectListener listener)
  {
    this.listener = listener;
  }
}
