/*
 * Stand-in for the phone that runs the app (Robolectric is the host here): Robolectric refuses every
 * implicit service intent, while a phone refuses them only for apps that target SDK 21 or later.
 * This shadow does the phone's check, so the app (target 19) can start its services by action.
 * Registered in src/test/resources/robolectric.properties.
 */
package stub.host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import android.content.Intent;
import android.os.Build;

@Implements(className = "android.app.ContextImpl")
public class PhoneContextImpl extends ShadowContextImpl {

	@Implementation
	@Override
	protected void validateServiceIntent(Intent service) {
		if (service.getComponent() == null && service.getPackage() == null
				&& RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			throw new IllegalArgumentException("Service Intent must be explicit: " + service);
		}
	}
}
