/*
 * Creates the login view once, choosing the subclass from the orientation at construction, and
 * calls initViews at once so later setMode calls find the views built; setMode and
 * setSubmitListener just pass through to that view.
 */
package com.welvaren.sdk.base.login.binding;

import android.content.Context;

import com.welvaren.sdk.d.util.DrawableUtils;

public final class LoginViewController {
	private AbstractLoginView view;

	public LoginViewController(Context context) {
		view = createView(context);
		view.initViews(context);
	}

	public AbstractLoginView getView() {
		return view;
	}

	AbstractLoginView createView(Context context) {
		if (DrawableUtils.isLandscape(context)) {
			return new LandscapeLoginView(context);
		} else {
			return new PortraitLoginView(context);
		}

	}

	public void setMode(int mode) {
		view.setMode(mode);
	}

	public void setSubmitListener(SubmitListener submitListener) {
		if(view != null) {
			view.setSubmitListener(submitListener);
		}
	}
}
