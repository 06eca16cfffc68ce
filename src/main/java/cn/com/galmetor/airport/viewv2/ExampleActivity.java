/*
 * Bare activity that only requests a window without a title bar and sets no content view.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class ExampleActivity extends Activity 
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		// 设置为无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}  			
}
