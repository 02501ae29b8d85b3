/*
 * Builds and shows a modal privacy-policy dialog: a title image, a scrollable block of text and a
 * tappable confirm image, stacked vertically. The constructor stores the image name and calls
 * initContent, which picks the text and a default image, stores the context and calls buildLayout.
 * buildLayout builds the view tree and hands it to createDialog, which creates the Dialog and
 * shows it at once. Clicks and dismissal are passed to listener objects that receive this
 * instance; show and dismiss then toggle the same Dialog.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.d.util.DrawableUtils;
import com.welvaren.sdk.helper.ViewStyler;
import com.welvaren.util.Ut;

public abstract class PolicyDialog {
	
	/**
	 * Static, so one value is shared by every PolicyDialog instance.
	 */
	protected static long lastClickTime = 0;
	
	/**
	 * Static and shared: createDialog installs this same listener on every dialog instance.
	 */
	protected static DialogInterface.OnKeyListener keyListener = new PassThroughKeyListener();
	
	/**
	 * Stays null until createDialog runs, which is why show and dismiss check for null first.
	 */
	protected Dialog dialog;
	protected Context context;
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * buildLayout attaches it to the confirm image.
	 */
	protected View.OnClickListener clickListener = new ButtonClickListener(this);
	
	/**
	 * Does nothing if no dialog was created or it is already hidden, so repeated calls are
	 * harmless.
	 */
	final void dismiss(){
		if(dialog == null){
			return;
		}
		
		if(dialog.isShowing()){			
			dialog.dismiss();
		}
	}
	
	/**
	 * createDialog already shows the dialog, so this matters mainly for showing it again after
	 * dismiss.
	 */
	public void show(){
		if(dialog == null){
			return;
		}
		
		if(dialog.isShowing() == false){
			dialog.show();
		}
	}

	ImageView titleImage;
	TextView contentText;
	LinearLayout rootLayout;
	LinearLayout imageLayout;
	LinearLayout textLayout;
	ImageView confirmButton;
	
	String content;
	String imageName;

	/**
	 * Package-private, so only classes in this package can subclass it. imageName is set before
	 * initContent because initContent reads it to choose a default.
	 */
	PolicyDialog(Context context, String content, String imageName) {
		this.imageName = imageName;
		initContent(context, content);
	}

    /**
     * Nests a vertical root with 10dp side padding inside an outer layout, then adds three
     * centered rows in order: title image, text and confirm button. The outer layout becomes the
     * dialog content.
     */
    protected void buildLayout(Context c) {

		LinearLayout scrollLayout = new LinearLayout(c);

		// the inner layout is built on the stored context field
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(DensityUtil.dip2px(10.0F), 0, DensityUtil.dip2px(10.0F), 0);
		this.rootLayout = root;
		scrollLayout.addView(root);

        LinearLayout titleImageLayout = new LinearLayout(c);
		this.imageLayout = titleImageLayout;

		ImageView titleImage = new ImageView(c);
		// By this point initContent has replaced an empty imageName with an orientation-specific
		// default.
		Drawable drawable = DrawableLoader.load(imageName);
		titleImage.setImageDrawable(drawable);

		titleImageLayout.setGravity(Gravity.CENTER);
		this.titleImage = titleImage;
		titleImageLayout.addView(titleImage);

		root.addView(titleImageLayout);

		LinearLayout textLayout = new LinearLayout(c);
		textLayout.setGravity(Gravity.CENTER);
		this.textLayout = textLayout;

		TextView text = new TextView(c);
		ViewStyler.setFontFromAssets(c, text, "SawarabiGothic-Regular.ttf");
		text.setSingleLine(false);
		text.setScrollContainer(true);
		text.setText(content);
		this.contentText = text;
		// The outer layout is a plain LinearLayout, not a scroll view, so long text scrolls only
		// inside the TextView through this movement method.
		text.setMovementMethod(ScrollingMovementMethod.getInstance());
		textLayout.addView(text);

		root.addView(textLayout);

        LinearLayout buttonLayout = new LinearLayout(c);
		buttonLayout.setGravity(Gravity.CENTER);
		ViewStyler.setLayoutMargins(buttonLayout, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(60.0F), 0, DensityUtil.dip2px(10.0F), 0, 0);

        // No drawable is set on the confirm image here; it only receives the shared click
        // listener.
        ImageView image = new ImageView(c);
		image.setOnClickListener(clickListener);
		this.confirmButton = image;

		buttonLayout.addView(image);
		root.addView(buttonLayout);

		// Called last so the dialog receives the finished view tree.
		createDialog(scrollLayout);
	}

    public void initContent(Context c, String content) {
		// Read before any branch so it can pick the default title image.
		boolean isLand = DrawableUtils.isLandscape(c);
		// A null or empty argument falls back to the built-in Japanese privacy policy text below.
		if(Ut.isStringEmpty(content) == false){
        	this.content = content;
        }
        else{
        	this.content = "個人情報保護に関する基本方針\n" +
					"EXAMPLE GAMES INC.（以下「当社」といいます。）は個人情報に関する法令およびその他の規範を遵守すると共に、下記事項に従い適切な取扱い及び保護に努めます。\n" +
					"個人情報を不正に収集、使用いたしません。\n" +
					"個人情報の利用目的を明確にし、適法かつ適切な方法のみで使用します。\n" +
					"保有する個人情報を、適法かつ適切な方法で維持、管理します。\n" +
					"個人情報の取り扱いに関して、情報主体が適切に関与できるよう配慮します。\n" +
					"個人情報に関する社内体制を整え、適法かつ適切に運用されるよう継続的に見直し、改善に努めます。\n" +
					"個人情報保護について社内教育を行い、その内容を周知します。\n" +
					"\n" +
					"個人情報の取り扱い\n" +
					"本「プライバシーポリシー」は、当社が運営するアプリケーションおよび各サービスサイト（以下「本サービス」といいます。）において、本サービス利用にあたって利用者に適用されるサービス利用規約の一部を構成しており、利用者が本サービスを利用するときに適用されます。\n" +
					"また、本サービスにおいて利用者から取得した個人情報は、本プライバシーポリシーに従って管理されます。本サービスを通じて情報やサービスを提供している会社などがそれぞれ利用者のみなさまから取得している個人情報については適用されません。また、本サービスの利用者以外の方には適用されません。\n" +
					"\n" +
					"1. 個人情報の定義\n" +
					"個人情報とは、氏名、住所、電話番号、メールアドレス、生年月日、性別など、1つまたは複合する事により特定の個人を識別できる情報を指します。\n" +
					"2. 個人情報の保護\n" +
					"当社は、個人情報の紛失、破損、改ざん、漏洩などを防止するため、セキュリティシステムの維持、管理体制の整備、社員教育の徹底などの必要かつ適切な措置を講じ、安全対策を実施し個人情報の厳重な管理を行ないます。\n" +
					"また、当社は、個人情報の取り扱いの全部または一部を委託する場合は、委託先において個人情報の安全管理が図られるよう、必要かつ適切な監督を行います。\n" +
					"\n" +
					"3. 入手方法と利用目的の公表\n" +
					"当社は個人情報の収集にあたり、お客様に対し利用目的を明らかにし、収集した個人情報の利用範囲を限定し、適切に取り扱います。また、当該利用目的の範囲を超えて利用する必要が発生した際には、改めて新たな理由目的について通知または公表し、お客様の同意を得た上で利用いたします。\n" +
					"\n" +
					"4. 個人情報の利用\n" +
					"当社は、個人情報を適切に管理し、いかなる第三者にも提供いたしません。ただし、下記いずれかに該当する場合はこれの限りではありません。\n" +
					"1)お客様ご本人の同意がある場合\n" +
					"2)特定の個人を識別できない状態（統計資料等）で提供する場合\n" +
					"3)司法または行政機関等から、法令に基づき開示または提出を要請された場合\n" +
					"4)お客様が当社の定める利用規約、サービス利用規約などに違反し、当社の権利や財産を保護するために必要がある場合\n" +
					"5)人の生命、身体または財産の保護のために必要がある場合であって、お客様ご本人の同意を得ることが困難である場合\n" +
					"6)公衆衛生の向上または児童の健全な育成の推進のために特に必要がある場合であって、お客様ご本人の同意を得ることが困難である場合\n" +
					"7)国の機関もしくは地方公共団体またはその委託を受けた者が法令の定める事務を遂行することに対して協力する必要がある場合であって、お客様ご本人の同意を得ることにより当該事務の遂行に支障を及ぼすおそれがある場合\n" +
					"また、以下の場合には第三者提供に当たらず、情報の開示を行う場合があります。\n" +
					"1.当社が利用目的の達成に必要な範囲内において個人情報の取り扱いの全部または一部を委託する場合\n" +
					"2.合併その他の事由による事業の承継に伴って個人情報が提供される場合\n" +
					"3.個人情報保護法の定めに基づき共同利用する場合\n" +
					"\n" +
					"5. その他留意事項\n" +
					"(1)個人情報の開示\n" +
					"当社は、お客様から、個人情報保護法の定めに基づき個人情報の開示を求められた場合は、お客様ご本人からのご請求であることを確認の上で、お客様に対し、遅滞なく開示を行います（当該個人情報が存在しないときにはその旨を通知いたします。）。\n" +
					"但し、個人情報保護法その他の法令により、当社が開示の義務を負わない場合は、この限りではありません。\n" +
					"(2)個人情報の訂正等\n" +
					"当社は、お客様から、個人情報が真実でないという理由によって、その内容の訂正、追加または削除（以下「訂正等」といいます。）を求められた場合には、お客様ご本人からのご請求であることを確認の上で、利用目的の達成に必要な範囲内において、遅滞なく必要な調査を行い、その結果に基づき、個人情報の内容の訂正等を行います。\n" +
					"但し、個人情報保護法その他の法令により、当社が訂正等の義務を負わない場合は、この限りではありません。\n" +
					"(3)個人情報の利用停止等\n" +
					"当社は、お客様から、お客様の個人情報が、あらかじめ公表された利用目的の範囲を超えて取り扱われているという理由または偽りその他不正の手段により取得されたものであるという理由により、個人情報保護法の定めに基づきその利用の停止または消去（以下「利用停止等」といいます。）を求められ、そのご請求に理由があることが判明した場合には、お客様ご本人からのご請求であることを確認の上で、遅滞なく個人情報の利用停止等を行います。\n" +
					"但し、個人情報保護法その他の法令により、当社が利用停止等の義務を負わない場合は、この限りではありません。\n" +
					"(4)Cookie（クッキー）その他の技術の利用\n" +
					"当社のサービスは、Cookie及びこれに類する技術を利用することがあります。これらの技術は、当社による当社のサービスの利用状況等の把握に役立ち、サービス向上に資するものです。 Cookieを無効化されたいユーザーは、ウェブブラウザの設定を変更することによりCookieを無効化することができます。但し、Cookieを無効化すると、当社のサービスの一部の機能をご利用いただけなくなる場合があります。\n" +
					"(5)継続的改善\n" +
					"当社は、保有する個人情報に関して適用される日本の法令、その他規範を遵守するとともに、本プライバシーポリシーの内容を適宜見直し、その改善に努めるものとし、必要に応じて本プライバシーポリシーを変更することがあります。\n";
        }
        // Only an empty name gets a default, so a name supplied through the constructor wins. A
        // landscape device gets the landscape image, anything else the portrait one.
        if(Ut.isStringEmpty(imageName)){
            if(isLand){
                imageName = "base_protocol_title_landscape.png";
            }
            else{
				imageName = "base_protocol_title_portrait.png";
            }
        }
        // Must be set before buildLayout, because the root layout and createDialog both read this
        // field, not the parameter.
        this.context = c;
        buildLayout(c);
    }

	protected void createDialog(View layout){
		dialog = DialogFactory.create(context);
		dialog.setOnKeyListener(keyListener);
		dialog.setCancelable(true);
		// The back key can still cancel, subject to the key listener, but touches outside the
		// window do not.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnDismissListener(new DialogDismissListener(this));
		// Zero disables window enter and exit animations.
		dialog.getWindow().setWindowAnimations(0);
		dialog.setContentView(layout);
		// Shown immediately, so creating a PolicyDialog displays it without a separate show call.
		dialog.show();
	}
}
