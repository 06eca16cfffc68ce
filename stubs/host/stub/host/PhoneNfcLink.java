/*
 * Stand-in for the phone's NFC link to a tag (Robolectric is the host here): Robolectric's tag
 * technologies connect whatever the tag, while a phone connects only to a tag still in range. A
 * tag held by Phone.nfc stays in range until "off" takes it away; from then on connecting fails.
 * Registered in src/test/resources/robolectric.properties.
 */
package stub.host;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

import android.nfc.Tag;
import android.nfc.tech.TagTechnology;

@Implements(className = "android.nfc.tech.BasicTagTechnology", isInAndroidSdk = false)
public class PhoneNfcLink extends ShadowBasicTagTechnology {

	/** The tag in range, set by Phone.nfc; null once taken away. */
	static volatile Tag held;

	@RealObject
	private TagTechnology realTech;

	@Implementation
	@Override
	protected void connect() throws IOException {
		if (realTech.getTag() != held) {
			throw new IOException("tag out of range");
		}
		super.connect();
	}
}
