/*
 * Stand-in for the phone that runs the app (Robolectric is the host here): Robolectric's managed
 * dialogs call only onCreateDialog(int), while a phone calls onCreateDialog(int, Bundle) (whose
 * default hands on to onCreateDialog(int)), and onPrepareDialog on every show. The app's screens
 * override the Bundle form, so this shadow shows managed dialogs the way the phone does.
 * Registered in src/test/resources/robolectric.properties.
 */
package stub.host;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

@Implements(Activity.class)
public class PhoneActivity extends ShadowActivity {

	@Implementation
	@Override
	protected boolean showDialog(int id, Bundle args) {
		Map<Integer, Dialog> dialogs = ReflectionHelpers.getField(this, "dialogForId");
		ReflectionHelpers.setField(ShadowActivity.class, this, "lastShownDialogId", id);
		Dialog dialog = dialogs.get(id);
		if (dialog == null) {
			dialog = ReflectionHelpers.callInstanceMethod(realActivity, "onCreateDialog",
					ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args));
			if (dialog == null) {
				return false;
			}
			dialogs.put(id, dialog);
		}
		ReflectionHelpers.callInstanceMethod(realActivity, "onPrepareDialog", ClassParameter.from(int.class, id),
				ClassParameter.from(Dialog.class, dialog), ClassParameter.from(Bundle.class, args));
		dialog.show();
		return true;
	}

	/** A phone's removeDialog also dismisses the dialog (Robolectric's only forgets it). */
	@Implementation
	@Override
	protected void removeDialog(int id) {
		Map<Integer, Dialog> dialogs = ReflectionHelpers.getField(this, "dialogForId");
		Dialog dialog = dialogs.remove(id);
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
