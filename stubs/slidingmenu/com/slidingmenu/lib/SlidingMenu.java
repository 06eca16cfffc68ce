/*
 * Stand-in for the SlidingMenu library (package com.slidingmenu.lib), which no package registry
 * serves. Written from the calls in viewv2/MainActivity only, with just the members it uses.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The menu (the behind view) sits in the activity's content frame at the left edge. toggle()
 * shows it, as wide as the screen minus the behind offset, and moves the content right by that
 * width beside it; the next toggle() hides it and moves the content back.
 */
public class SlidingMenu {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private Activity activity;
	private View menu;
	private int behindOffset = 0;
	private boolean menuShowing = false;

	public SlidingMenu(Activity activity) {
		this.activity = activity;
	}

	// 菜单视图加入窗口的内容区（供Fragment找到其中的容器），先隐藏
	public void setMenu(View menuView) {
		menu = menuView;
		menu.setVisibility(View.GONE);
		activity.addContentView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setBehindOffsetRes(int resID) {
		behindOffset = activity.getResources().getDimensionPixelSize(resID);
	}

	// The menu always opens from the left and only through toggle(); the stand-in draws no shadow
	// and no fade, so these settings are accepted and not used.
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidthRes(int resID) {
	}

	public void setShadowDrawable(int resID) {
	}

	public void setFadeDegree(float degree) {
	}

	// 打开或关闭菜单
	public void toggle() {
		menuShowing = !menuShowing;
		int menuWidth = activity.getResources().getDisplayMetrics().widthPixels - behindOffset;
		ViewGroup.LayoutParams params = menu.getLayoutParams();
		params.width = menuWidth;
		menu.setLayoutParams(params);
		menu.setVisibility(menuShowing ? View.VISIBLE : View.GONE);
		ViewGroup contentFrame = (ViewGroup) menu.getParent();
		for (int i = 0; i < contentFrame.getChildCount(); i++) {
			View child = contentFrame.getChildAt(i);
			if (child != menu) {
				child.setTranslationX(menuShowing ? menuWidth : 0);
			}
		}
	}
}
