/*
 * Builds a full-screen payment chooser: a header with the user ID, a back button and a
 * return-to-game button, above a scrolling list of pay items. Each item is a ChainButton tagged
 * with a pay-type number, and some parents own child lists. The shared click listener calls back
 * in here to show children, to swap the list for an amount detail view, or to step back.
 * Navigation state lives in selectedPayType and detailShown, which handleBackPress reads to pick
 * the level to return to. The constructor builds everything, so setCallback only has to come
 * before the first click.
 */
package com.welvaren.sdk.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.d.util.DrawableUtils;
import com.welvaren.sdk.pay.amount.AmountRangeView;
import com.welvaren.sdk.pay.amount.ChainButton;
import com.welvaren.sdk.pay.callback.PayCallback;
import com.welvaren.util.Ut;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * @功能:	一个提供支付渠道选择的视图
 */
public class PayPanelView 
{
	private Context context;
	public FrameLayout rootLayout;//根布局
	LinearLayout contentLayout;//内容显示的位置
	private FrameLayout hiddenLayer;//隐藏不用的像框
	public FrameLayout headerContainer;//顶部栏容器
	/**
	 * Scratch layout params, replaced with a new instance each time createPayItem or buildLayout
	 * needs one. Views keep the instance they were given, so reassigning this field does not
	 * change views already laid out.
	 */
	LinearLayout.LayoutParams sectionParams;//布局参数
	private TextView userIdText;//在顶部栏显示userId
	private Button gameReturnButton = null;//游戏返回按钮
	private Button backButton = null;//返回按钮
	private ScrollView scrollView;//可滚动的布局
	private LinearLayout listContainer;//列表视图布局
	/**
	 * Every pay item created, in creation order. hideAllItems and handleBackPress cast each entry
	 * to a button and read its Integer tag, so only tagged ChainButtons may go in.
	 */
	private List allItems = new ArrayList();//全部列表数据
	/**
	 * Top-level entries as filled by addParentItems; resetItems and showMainList walk only these.
	 */
	private List parentItems = new ArrayList();//父按钮集合
	
	//各种按钮
	private ChainButton googleWalletItem;//谷歌钱包
	private ChainButton gashItem;//gash
	private ChainButton sbpsItem;//sbps
	private ChainButton sbpsCreditItem;//sbps信用卡
	private ChainButton sbpsCarrierItem;//sbps运营商
	private ChainButton sbpsWebMoneyItem;//sbps web money
	private ChainButton netCashItem;//net cash
	private ChainButton bitCashItem;//bit cash
	private ChainButton webMoneyItem;//web money
	private ChainButton auItem;//au卡
	
	/**
	 * True in landscape (set in buildLayout); createPayItem then uses tighter side margins and a
	 * bottom margin.
	 */
	private boolean compact;//横向或竖向
	Drawable titleBackground;//标题栏背景
	/**
	 * Overwritten by every createPayItem call, so this field and the next hold the last item's
	 * pair; each item's selector keeps its own pair.
	 */
	GradientDrawable normalBackground;//正常值背景
	GradientDrawable selectedBackground;//选中值背景
	private AmountRangeView detailView;//分区详情
	
	PayCallback callback = null;//支付回调
	/**
	 * Tag of the parent whose children are open, or 0 for the top list. The listener sets it on a
	 * parent tap, and handleBackPress walks it back.
	 */
	int selectedPayType = 0;//支付方式标记
	/**
	 * True while detailView replaces listContainer inside scrollView.
	 */
	private boolean detailShown = false;//详情是否可见
	
	/**
	 * Pay types that get an amount detail view; loadDetail ignores any other type.
	 */
	private HashSet detailTypes = new HashSet();//详情类型
	private View.OnClickListener clickListener = new PayClickListener(this);//按钮点击监听
	/**
	 * Loaded once, by whichever of the back and return-to-game buttons is built first, and shared
	 * by both.
	 */
	private Drawable backNormal = null;//默认缺省的按钮背景
	private Drawable backPressed = null;//定义默认缺省按钮被点击后背景
	
	/**
	 * Creates one hidden item tagged with its pay type and adds it to list and parent when those
	 * are non-null. isChain marks it as a child, so a click opens the detail view instead of
	 * reporting straight to the callback.
	 */
	private ChainButton createPayItem(List list, String keyName, ViewGroup parent, int index, boolean isChain)
	{
		ChainButton item = new ChainButton(context);
		item.setTag(Integer.valueOf(index));
		item.setChained(isChain);//设置是否为二级菜单项
		// Fixed 40dp height; the width fills the parent minus the margins chosen below.
		int dimention = DensityUtil.dipToPx(40.0F);//入参值转换像素值
		sectionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimention);
		if (compact)
		{
			sectionParams.topMargin = DensityUtil.dipToPx(7.0F);
			sectionParams.bottomMargin = DensityUtil.dipToPx(13.0F);
			sectionParams.leftMargin = DensityUtil.dipToPx(30.0F);
			sectionParams.rightMargin = DensityUtil.dipToPx(30.0F);
		}
		else
		{
			sectionParams.topMargin = DensityUtil.dipToPx(20.0F);
			sectionParams.leftMargin = DensityUtil.dipToPx(15.0F);
			sectionParams.rightMargin = DensityUtil.dipToPx(15.0F);
		}
		
		sectionParams.gravity = Gravity.CENTER_HORIZONTAL;
		item.setLayoutParams(sectionParams);
		item.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dipToPx(20.0F));
		item.setTextColor(Color.WHITE);
		item.setText(StringRes.localize(keyName));
		
		item.setPadding(0, 0, 0, 0);
		int color = -12888163;//默认背景颜色值
		int selectedColor = -13807967;//选中时背景颜色值
		normalBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { color, color });
		selectedBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { selectedColor, selectedColor });
		normalBackground.setCornerRadius(DensityUtil.dipToPx(3.0F));//设置默认状态背景圆角
		selectedBackground.setCornerRadius(DensityUtil.dipToPx(3.0F));//设置选中状态背景圆角
		item.setBackgroundDrawable(DensityUtil.createSelector(normalBackground, selectedBackground));
		item.setOnClickListener(clickListener);
		// Starts GONE, so an item appears only when later code makes it visible.
		item.setVisibility(View.GONE);
		if (list != null) {
			list.add(item);
		}
		if (parent != null) {
			parent.addView(item);
		}
		return item;
	}
	
	/**
	 * Builds the back button and adds it to the header on the first call; later calls only toggle
	 * its visibility. refresh calls this with false, so the button exists from construction on.
	 */
	void setBackButtonVisible(boolean visible) 
	{
		if (backButton == null) 
		{
			//new一个按钮
			Button btnBack = new Button(context);
			if (backNormal == null)
			{
				//设置默认及被点击后按钮背景
				backNormal = DrawableLoader.loadDrawable("pay_btn_back.png");
				backPressed = DrawableLoader.loadDrawable("pay_btn_back_pressed.png");
			}
			//获取拼接的背景
			Drawable backDrawable = DensityUtil.createSelector(backNormal, backPressed);
			//new一个FrameLayout.LayoutParams对象
			FrameLayout.LayoutParams layoutParams =
					new FrameLayout.LayoutParams(DensityUtil.dipToPx(65.0F), DensityUtil.dipToPx(36.0F));
			layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			layoutParams.leftMargin = DensityUtil.dipToPx(13.0F);
			layoutParams.topMargin = DensityUtil.dipToPx(5.0F);
			btnBack.setLayoutParams(layoutParams);
			btnBack.setBackgroundDrawable(backDrawable);
			btnBack.setText(StringRes.localize("返回"));
			btnBack.setTextColor(-10196609);
			btnBack.setVisibility(View.VISIBLE);
			btnBack.setPadding(0, 0, 0, 0);
			btnBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dipToPx(13.0F));
			btnBack.setOnClickListener(clickListener);
			// Tag 101 sends clicks to handleBackPress through the listener.
			btnBack.setTag(Integer.valueOf(101));
			backButton = btnBack;
			headerContainer.addView(btnBack);
		}
		if (visible) 
		{
			backButton.setVisibility(View.VISIBLE);
		}
		else 
		{
			backButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Calls reset on each item in parentItems; items outside that list are not touched here.
	 */
	private void resetItems() {
		Iterator iterator = parentItems.iterator();
		while (iterator.hasNext())
		{
			ChainButton button = (ChainButton)iterator.next();
			button.reset();
		}
	}
	
	/**
	 * Must run after buildLayout, because it fills listContainer and adds buttons to
	 * headerContainer. It rebuilds the items, resets the top-level ones, adds the return button
	 * and hides back.
	 */
	private void refresh()
	{
		listContainer.removeAllViews();
		createPayItems();
		resetItems();
		createGameReturnButton();
		setBackButtonVisible(false);
	}
	
	/**
	 * Pay types 4 through 9 get an amount detail view.
	 */
	private void registerDetailTypes()
	{
		detailTypes.add(Integer.valueOf(4));
		detailTypes.add(Integer.valueOf(5));
		detailTypes.add(Integer.valueOf(6));
		detailTypes.add(Integer.valueOf(7));
		detailTypes.add(Integer.valueOf(8));
		detailTypes.add(Integer.valueOf(9));
	}
	
	/**
	 * rootLayout holds contentLayout (header above a weighted ScrollView) and a hidden layer. The
	 * ScrollView holds listContainer, which refresh fills later.
	 */
	private void buildLayout(Context context) 
	{
		compact = DrawableUtils.isLandscape(context);//判断横屏或是竖屏
		//new一个FrameLayout对象，设置背景为白色
		rootLayout = new FrameLayout(context);
		rootLayout.setBackgroundColor(Color.WHITE);
		
		//new一个LinearLayout对象，设置方向
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		//new一个LayoutParams对象,获取宽高像素值
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Sizes the content to the full screen in pixels taken from DensityUtil, in place of
		// MATCH_PARENT.
		params.width = (1 * DensityUtil.screenWidth);
		params.height = (1 * DensityUtil.screenHeight);
		params.gravity = Gravity.CENTER;
		contentLayout.setLayoutParams(params);
		rootLayout.addView(contentLayout);
		
		hiddenLayer = new FrameLayout(context);
		// Shares the params object above, so the hidden layer is sized like contentLayout.
		hiddenLayer.setLayoutParams(params);
		hiddenLayer.setVisibility(FrameLayout.GONE);
		rootLayout.addView(hiddenLayer);
		
		headerContainer = new FrameLayout(context);
		String bg = "pay_title_main_v.jpg";
		if (compact)
		{
			
		}
		
		titleBackground = DrawableLoader.loadDrawable(bg);
		sectionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dipToPx(63.0F));
		sectionParams.width = DensityUtil.screenWidth;
		sectionParams.height = (compact ? DensityUtil.dipToPx(63.0F) : DensityUtil.dipToPx(63.0F));
		headerContainer.setLayoutParams(sectionParams);
		headerContainer.setPadding(0, DensityUtil.dipToPx(3.0F), 0, 0);
		headerContainer.setBackgroundDrawable(titleBackground);
		contentLayout.addView(headerContainer);
		//在标题部分提示显示用户ID
		TextView displayId = new TextView(context);
		FrameLayout.LayoutParams layoutParams =
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		displayId.setLayoutParams(layoutParams);
		displayId.setGravity(Gravity.CENTER);
		displayId.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dipToPx(16.0F));
		displayId.setTextColor(-9667945);
		// getCurrentUser() must return a user here, or this dereference throws while the panel is
		// being built.
		displayId.setText("ID: " + LoginManager.getInstance().getCurrentUser().suid);
		displayId.getPaint().setFakeBoldText(true);
		userIdText = displayId;
		headerContainer.addView(displayId);
		
		ScrollView scrollLayout = new ScrollView(context);
		scrollView = scrollLayout;
		sectionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Weight 1 lets the scroll area take the height left below the 63dp header.
		sectionParams.weight = 1.0F;
		sectionParams.leftMargin = DensityUtil.dipToPx(13.0F);
		sectionParams.rightMargin = DensityUtil.dipToPx(13.0F);
		scrollLayout.setLayoutParams(sectionParams);
		scrollLayout.setFadingEdgeLength(0);
		scrollLayout.setBackgroundColor(Color.WHITE);
		scrollLayout.setVerticalScrollBarEnabled(false);
		scrollLayout.setClickable(true);
		scrollLayout.setFillViewport(true);
		contentLayout.addView(scrollLayout);
		
		// This local shadows the contentLayout field. It becomes listContainer, the column the pay
		// items go into.
		LinearLayout contentLayout = new LinearLayout(context);
		listContainer = contentLayout;
		sectionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		sectionParams.weight = 1.0F;
		contentLayout.setLayoutParams(sectionParams);
		contentLayout.setBackgroundColor(Color.WHITE);
		contentLayout.setPadding(0, 0, 0, 0);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		scrollLayout.addView(contentLayout);
	}
	
	private void initViews(Context context)
	{
		//创建布局，并添加到ViewGroup中
		buildLayout(context);
		//刷新内容显示，添加子View到布局中
		refresh();
	}
	
	/**
	 * Creates items tagged 1 to 10, then records the top-level ones, links the child groups and
	 * registers detail types. The linking reads the item fields set just above, so it must come
	 * after them.
	 */
	private void createPayItems()
	{
		googleWalletItem = createPayItem(allItems, "Google Wallet", listContainer, 1, false);//谷歌钱包
		gashItem = createPayItem(allItems, "Gash", listContainer, 2, false);
		sbpsItem = createPayItem(allItems, "SBPS", listContainer, 3, false);//sbps
		//sbps二级菜单
		sbpsCreditItem = createPayItem(allItems, "SBPS Credit Card", listContainer, 4, true);//sbps信用卡
		sbpsCarrierItem = createPayItem(allItems, "SBPS Carrier(docomo)", listContainer, 5, true);//sbps运营商
		sbpsWebMoneyItem = createPayItem(allItems, "SBPS WebMoney", listContainer, 6, true);//sbps WebMoney
		
		netCashItem = createPayItem(allItems, "NET CASH", listContainer, 7, true);
		bitCashItem = createPayItem(allItems, "BitCash", listContainer, 8, true);
		webMoneyItem = createPayItem(allItems, "WebMoney", listContainer, 9, true);
		auItem = createPayItem(allItems, "AUかんたん決済", listContainer, 10, true);
		
		addParentItems();
		linkChildItems();
		registerDetailTypes();
	}
	
	/**
	 * Gives the Gash item NET CASH, BitCash and WebMoney as its children.
	 */
	private void bindNetCashGroup()
	{
		List listTmp = new ArrayList();
		listTmp.add(netCashItem);
		listTmp.add(bitCashItem);
		listTmp.add(webMoneyItem);
		gashItem.setChildren(listTmp);
	}
	
	/**
	 * Gives the SBPS item its credit card, carrier and WebMoney children.
	 */
	private void bindSbpsGroup()
	{
		List listTmp = new ArrayList();
		listTmp.add(sbpsCreditItem);
		listTmp.add(sbpsCarrierItem);
		listTmp.add(sbpsWebMoneyItem);
		sbpsItem.setChildren(listTmp);
	}
	
	private void linkChildItems()
	{
		bindNetCashGroup();
		bindSbpsGroup();
	}
	
	private void addParentItems()
	{
		parentItems.add(googleWalletItem);
		parentItems.add(gashItem);
	}
	
	/**
	 * The listener calls this before showChildren, so the list is cleared first.
	 */
	final void hideAllItems()
	{
		Iterator iterator = allItems.iterator();
		while (iterator.hasNext())
		{
			Button button = (Button)iterator.next();
			button.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Steps back one level. From the detail view it restores the list. Otherwise it finds the item
	 * tagged selectedPayType: if that item has a parent, the parent's children show again and the
	 * parent becomes selected; if not, the top list resets, back hides and the selection becomes
	 * 0. Example: tap Gash (2), then a child, then back twice. The first back leaves the detail
	 * view with selectedPayType still 2; the second finds Gash, which has no parent, so it returns
	 * to 0. If no item matches, nothing changes.
	 */
	final void handleBackPress()
	{
		if (!detailShown)
		{
			Iterator iterator = allItems.iterator();
			while (iterator.hasNext())
			{
				ChainButton button = (ChainButton)iterator.next();
				//跳过非当前支付方式的按钮
				if (selectedPayType != ((Integer)button.getTag()).intValue())
				{
					   continue;
				}
				Ut.base_i("SsjjThirdPay", "当前按钮："+ button.getTag());
				if (button.hasParentButton()) 
				{
					Ut.base_i("SsjjThirdPay", "父按钮："+ button.getParentButton().getTag());
					 /**
					  * 父按钮的显示*/
					ChainButton parentButton = button.getParentButton();
					parentButton.resetChildren();
					parentButton.showChildren();
					selectedPayType = (Integer)parentButton.getTag();
				}
				else
				{
					resetItems();
					setBackButtonVisible(false);
					selectedPayType = 0;
				}
				return;
			}
		}
		else
		{
			showMainList();
		}
	}
	
	private void showMainList()
	{
		// Hides back only if some top-level item is visible under the detail view.
		Iterator iterator = parentItems.iterator();
		while (iterator.hasNext())
		{
			ChainButton button = (ChainButton)iterator.next();
			if (button.getVisibility() == View.VISIBLE) 
			{
				setBackButtonVisible(false);
			}
		}
		// Remove before add, because a ScrollView accepts only one direct child.
		scrollView.removeView(detailView);
		scrollView.addView(listContainer);
		detailShown = false;
		// Restores the user ID that showDetail replaced with the item's label. selectedPayType is
		// left as it was, so the next back press walks up from the parent that was open.
		userIdText.setText("ID: " + LoginManager.getInstance().getCurrentUser().suid);
	}
	
	/**
	 * Reached from a chained child's click. It loads the amount view for the type, shows back,
	 * swaps the list out for the detail view and puts the item's label in the header.
	 */
	final void showDetail(int type, String title)
	{
		loadDetail(type);
		setBackButtonVisible(true);
		scrollView.removeView(listContainer);
		scrollView.addView(detailView);
		detailShown = true;
		userIdText.setText(title);
	}
	
	/**
	 * Creates the amount view once and reuses it, changing only its pay way. Its confirm events
	 * reach this panel's callback through PayEventHandler.
	 */
	private void loadDetail(int payType)
	{
		if (detailTypes.contains(Integer.valueOf(payType)))
		{
			if (detailView == null)
			{
				detailView = new AmountRangeView(context);
				detailView.setCallback(new PayEventHandler(this));//设置事件回调
			}
			detailView.setPayWay(payType);
		}
	}
	
	/**
	 * Adds the right-side button tagged 102, which the listener reports to the callback as a close
	 * event.
	 */
	private void createGameReturnButton()
	{
		Button returnButton = new Button(context);
		
		if (backNormal == null) 
		{
			backNormal = DrawableLoader.loadDrawable("pay_btn_back.png");
			backPressed = DrawableLoader.loadDrawable("pay_btn_back_pressed.png");
		}
		Drawable backDrawable = DensityUtil.createSelector(backNormal, backPressed);
		
		FrameLayout.LayoutParams layoutParams =
				new FrameLayout.LayoutParams(DensityUtil.dipToPx(60.0F), DensityUtil.dipToPx(36.0F));
		layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		layoutParams.rightMargin = DensityUtil.dipToPx(13.0F);
		layoutParams.topMargin = DensityUtil.dipToPx(5.0F);
		returnButton.setLayoutParams(layoutParams);
		returnButton.setBackgroundDrawable(backDrawable);
		returnButton.setText(StringRes.localize("回遊戲"));
		returnButton.setTextColor(-10196609);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setPadding(0, 0, 0, 0);
		returnButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dipToPx(13.0F));
		returnButton.setTag(Integer.valueOf(102));
		returnButton.setOnClickListener(clickListener);
		gameReturnButton = returnButton;
		headerContainer.addView(returnButton);
	}
	
	/**
	 * Receives item clicks keyed by pay type, the close event (102) and confirmed amounts keyed by
	 * payWay. It may stay null, since every call site checks for null before calling it.
	 */
	public void setCallback(PayCallback callback)
	{
	  this.callback = callback;
	}
	  
	  
	/**
	 * Builds the whole tree at once; rootLayout can be attached as soon as this returns.
	 */
	public PayPanelView(Context context) 
	{
		//获取上下文
		this.context = context;
		//初始化控件
		initViews(context);
	}

}
