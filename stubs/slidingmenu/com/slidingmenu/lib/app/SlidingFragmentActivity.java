/*
 * Stand-in for the SlidingMenu library (package com.slidingmenu.lib.app), which no package
 * registry serves. Written from the calls in viewv2/MainActivity only, with just the members it
 * uses.
 */
package com.slidingmenu.lib.app;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.slidingmenu.lib.SlidingMenu;

/**
 * A Sherlock fragment activity with a sliding menu. setBehindContentView attaches the menu
 * layout to the window at once, so fragments can be added to containers inside it; call it after
 * setContentView.
 */
public class SlidingFragmentActivity extends SherlockFragmentActivity {
	private SlidingMenu slidingMenu = null;

	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(this);
		}
		return slidingMenu;
	}

	public void setBehindContentView(int layoutResID) {
		getSlidingMenu().setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	public void toggle() {
		getSlidingMenu().toggle();
	}
}
