package cn.com.galmetor.airport.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text scrolls (android:ellipsize="marquee") when it does not fit, even while
 * the view has no focus.
 */
public class ScrollTextView extends TextView {

	public ScrollTextView(Context context) {
		super(context);
	}

	public ScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 始终视为获得焦点，使跑马灯一直滚动
	@Override
	public boolean isFocused() {
		return true;
	}
}
