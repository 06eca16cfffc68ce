/*
 * Stand-in for the phone that runs the app (Robolectric is the host here): its screen and finger.
 * Finds views by id name in the open dialog, popup or top activity, types, taps and picks rows (only
 * what is shown, as a finger can), chooses action-bar items and dialog buttons, and tells what the
 * screen shows (as text and as PNG).
 */
package stub.host;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.Checkable;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;

public class Screen {

	private final Phone phone;
	private int toastsSeen;

	public Screen(Phone phone) {
		this.phone = phone;
	}

	/** The dialog on screen, or null. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			// a dialog shows over the activity that owns it
			Activity owner = shown.get(i).getOwnerActivity();
			if (shown.get(i).isShowing() && (owner == null || owner == phone.top())) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** The popup window on screen, or null. */
	public PopupWindow popup() {
		PopupWindow p = Shadows.shadowOf(phone.app).getLatestPopupWindow();
		return p != null && p.isShowing() ? p : null;
	}

	/** The roots to search, the topmost first. */
	private List<View> roots() {
		List<View> roots = new ArrayList<View>();
		Dialog d = dialog();
		if (d != null) {
			roots.add(d.getWindow().getDecorView());
		}
		PopupWindow p = popup();
		if (p != null) {
			roots.add(p.getContentView());
		}
		roots.add(phone.top().getWindow().getDecorView());
		return roots;
	}

	/** The id of this name: the app's, else Android's own ("list" or "android:list"); 0 if none. */
	private int id(String idName) {
		int id = phone.app.getResources().getIdentifier(idName, "id", phone.app.getPackageName());
		return id != 0 ? id : phone.app.getResources().getIdentifier(idName, "id", "android");
	}

	/** The view with this id name (e.g. "login_but"); fails when there is none. */
	public View view(String idName) {
		int id = id(idName);
		if (id == 0) {
			throw new IllegalArgumentException("no id named " + idName);
		}
		for (View root : roots()) {
			View v = root.findViewById(id);
			if (v != null) {
				return v;
			}
		}
		throw new IllegalArgumentException("no view " + idName + " on " + phone.top().getClass().getSimpleName());
	}

	/** The view with this id name where a finger can touch it: fails when it or a parent is hidden, or it is disabled. */
	private View shown(String idName) {
		return shown(view(idName), idName);
	}

	private View shown(View v, String idName) {
		for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
			if (p.getVisibility() != View.VISIBLE) {
				throw new IllegalStateException(idName + " is not shown on " + phone.top().getClass().getSimpleName());
			}
		}
		if (!v.isEnabled()) {
			throw new IllegalStateException(idName + " is not enabled on " + phone.top().getClass().getSimpleName());
		}
		return v;
	}

	public void type(String idName, String text) {
		((TextView) shown(idName)).setText(text);
		phone.settle();
	}

	public void tap(String idName) {
		View v = shown(idName);
		// a finger's touch (down, up) goes to the view's touch listener first; a listener that
		// takes it leaves no click
		// (a CompoundButton toggles itself in performClick; other checkables, e.g. CheckedTextView, don't)
		if (!touch(v) && !v.performClick() && v instanceof Checkable && !(v instanceof android.widget.CompoundButton)) {
			((Checkable) v).toggle();
		}
		phone.settle();
	}

	/** Hands a finger's down and up to the view's touch listener, if it has one; true if it took them. */
	private static boolean touch(View v) {
		View.OnTouchListener l;
		try {
			java.lang.reflect.Field f = View.class.getDeclaredField("mListenerInfo");
			f.setAccessible(true);
			Object info = f.get(v);
			if (info == null) {
				return false;
			}
			java.lang.reflect.Field t = info.getClass().getDeclaredField("mOnTouchListener");
			t.setAccessible(true);
			l = (View.OnTouchListener) t.get(info);
		} catch (ReflectiveOperationException e) {
			return false;
		}
		if (l == null || !v.isEnabled()) {
			return false;
		}
		long now = android.os.SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		float y = v.getHeight() / 2f;
		boolean took = l.onTouch(v, android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		took |= l.onTouch(v, android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		return took;
	}

	/** Taps the view with this id inside row n of a list (e.g. a row's check box). */
	public void tapInRow(String listId, int pos, String idName) {
		View rowView = row(scrolledTo(adapterView(shown(listId)), pos), pos);
		View v = rowView.findViewById(id(idName));
		if (v == null) {
			throw new IllegalArgumentException("no view " + idName + " in row " + pos + " of " + listId);
		}
		shown(v, idName).performClick();
		phone.settle();
	}

	/** Types text into the view with this id inside row n of a list (e.g. a row's input field). */
	public void typeInRow(String listId, int pos, String idName, String text) {
		View rowView = row(scrolledTo(adapterView(shown(listId)), pos), pos);
		View v = rowView.findViewById(id(idName));
		if (!(v instanceof TextView)) {
			throw new IllegalArgumentException("no text view " + idName + " in row " + pos + " of " + listId);
		}
		((TextView) shown(v, idName)).setText(text);
		phone.settle();
	}

	/** Drags row from to row to of a drag-sort list: the list moves it as when a finger lets it go there. */
	public void drag(String listId, int from, int to) throws Exception {
		View v = shown(listId);
		v.getClass().getMethod("moveItem", int.class, int.class).invoke(v, from, to);
		phone.settle();
	}

	/**
	 * Pulls a pull-to-refresh list past its edge and lets go: as the library does on that release,
	 * the list goes to REFRESHING and its listener is called (pull-up for a PULL_FROM_END list).
	 */
	public void pull(String idName) {
		View v = shown(idName);
		try {
			Class<?> base = v.getClass();
			while (!base.getSimpleName().equals("PullToRefreshBase")) {
				base = base.getSuperclass();
			}
			Class<?> state = Class.forName(base.getName() + "$State");
			java.lang.reflect.Method setState = base.getDeclaredMethod("setState", state, boolean[].class);
			setState.setAccessible(true);
			setState.invoke(v, state.getField("REFRESHING").get(null), new boolean[] {true});
			Object mode = base.getMethod("getCurrentMode").invoke(v);
			java.lang.reflect.Field f1 = base.getDeclaredField("mOnRefreshListener");
			java.lang.reflect.Field f2 = base.getDeclaredField("mOnRefreshListener2");
			f1.setAccessible(true);
			f2.setAccessible(true);
			Object l1 = f1.get(v);
			Object l2 = f2.get(v);
			if (l1 != null) {
				l1.getClass().getMethod("onRefresh", base).invoke(l1, v);
			} else if (l2 != null) {
				String m = "PULL_FROM_END".equals(String.valueOf(mode)) ? "onPullUpToRefresh" : "onPullDownToRefresh";
				java.lang.reflect.Method call = l2.getClass().getMethod(m, base);
				call.setAccessible(true);
				call.invoke(l2, v);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(idName + " is no pull-to-refresh list", e);
		}
		phone.settle();
	}

	public void longTap(String idName) {
		shown(idName).performLongClick();
		phone.settle();
	}

	/** The list scrolled so that row pos is in sight, as a finger does before it touches the row. */
	private AdapterView<?> scrolledTo(AdapterView<?> av, int pos) {
		if (pos < av.getFirstVisiblePosition() || pos >= av.getFirstVisiblePosition() + av.getChildCount()) {
			av.setSelection(pos);
			phone.settle();
		}
		return av;
	}

	/** Row pos of a list as shown: the laid-out row, else (scrolled away) the row the adapter makes. */
	private static View row(AdapterView<?> av, int pos) {
		int at = pos - av.getFirstVisiblePosition();
		return at >= 0 && at < av.getChildCount() ? av.getChildAt(at) : av.getAdapter().getView(pos, null, av);
	}

	private static AdapterView<?> adapterView(View v) {
		if (v instanceof AdapterView) {
			return (AdapterView<?>) v;
		}
		try {
			return (AdapterView<?>) v.getClass().getMethod("getRefreshableView").invoke(v);
		} catch (Exception e) {
			throw new IllegalArgumentException(v + " is no list");
		}
	}

	/** Picks row n of a list or spinner ("g.c" picks child c of group g of an expandable list). */
	public void pick(String idName, String row) {
		AdapterView<?> av = adapterView(shown(idName));
		int pos;
		if (av instanceof ExpandableListView && row.contains(".")) {
			ExpandableListView el = (ExpandableListView) av;
			int g = Integer.parseInt(row.substring(0, row.indexOf('.')));
			int c = Integer.parseInt(row.substring(row.indexOf('.') + 1));
			el.expandGroup(g);
			pos = el.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
		} else {
			pos = Integer.parseInt(row);
		}
		if (av instanceof Spinner) {
			av.setSelection(pos);
		} else {
			Adapter ad = av.getAdapter();
			View rowView = ad.getView(pos, null, av);
			// a row with its own click listener takes the tap itself, as on a phone
			if (rowView.hasOnClickListeners()) {
				rowView.performClick();
			} else {
				av.performItemClick(rowView, pos, ad.getItemId(pos));
			}
		}
		phone.settle();
	}

	/** Long-presses row n of a list. */
	public void longPick(String idName, int pos) {
		AdapterView<?> av = adapterView(shown(idName));
		Adapter ad = av.getAdapter();
		av.getOnItemLongClickListener().onItemLongClick(av, ad.getView(pos, null, av), pos, ad.getItemId(pos));
		phone.settle();
	}

	/** Chooses an action-bar item: "home", or the title of an options-menu item. */
	public void menu(String title) throws Exception {
		Activity a = phone.top();
		MenuItem item = null;
		if ("home".equals(title)) {
			item = new ActionMenuItem(a, 0, android.R.id.home, 0, 0, title);
		} else {
			MenuBuilder mb = new MenuBuilder(a);
			a.getClass().getMethod("onCreateOptionsMenu", com.actionbarsherlock.view.Menu.class).invoke(a, mb);
			for (int i = 0; i < mb.size(); i++) {
				if (title.equals(String.valueOf(mb.getItem(i).getTitle()))) {
					item = mb.getItem(i);
				}
			}
			if (item == null) {
				throw new IllegalArgumentException("no menu item " + title);
			}
		}
		a.getClass().getMethod("onOptionsItemSelected", MenuItem.class).invoke(a, item);
		phone.settle();
	}

	/** Taps a button of the shown dialog, by its text or by positive/negative/neutral. */
	public void dialogButton(String which) {
		Dialog d = dialog();
		if (!(d instanceof AlertDialog)) {
			throw new IllegalStateException("no alert dialog shown");
		}
		AlertDialog ad = (AlertDialog) d;
		int[] kinds = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL };
		String[] names = { "positive", "negative", "neutral" };
		for (int k = 0; k < kinds.length; k++) {
			TextView b = ad.getButton(kinds[k]);
			if (b != null && b.getVisibility() == View.VISIBLE
					&& (names[k].equals(which) || which.equals(String.valueOf(b.getText())))) {
				b.performClick();
				phone.settle();
				return;
			}
		}
		ListViewRow: {
			if (ad.getListView() != null) {
				int pos = Integer.parseInt(which);
				ad.getListView().performItemClick(null, pos, pos);
				phone.settle();
				return;
			}
		}
		throw new IllegalArgumentException("no dialog button " + which);
	}

	/** What the screen shows: the activity, its texts, an open dialog or popup, new toasts. */
	public String text() {
		StringBuilder sb = new StringBuilder();
		Activity a = phone.top();
		sb.append("== ").append(a == null ? "(no activity)" : a.getClass().getSimpleName());
		if (a != null && a.getTitle() != null) {
			sb.append("  \"").append(a.getTitle()).append('"');
		}
		sb.append('\n');
		if (a != null) {
			dump(a.getWindow().getDecorView(), sb, "  ");
		}
		PopupWindow p = popup();
		if (p != null) {
			sb.append("-- popup\n");
			dump(p.getContentView(), sb, "  ");
		}
		Dialog d = dialog();
		if (d != null) {
			sb.append("-- dialog\n");
			dump(d.getWindow().getDecorView(), sb, "  ");
		}
		List<Toast> toasts = Shadows.shadowOf(phone.app).getShownToasts();
		if (toasts.size() > toastsSeen) {
			sb.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		toastsSeen = toasts.size();
		return sb.toString();
	}

	/** All visible texts under a view, one string (for assertions). */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		dump(v, sb, "");
		return sb.toString();
	}

	private static String name(View v) {
		try {
			return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
		} catch (RuntimeException e) {
			return "";
		}
	}

	private static void dump(View v, StringBuilder sb, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				sb.append(indent).append('[').append(name(v)).append("] ");
				if (v instanceof Checkable) {
					sb.append(((Checkable) v).isChecked() ? "(x) " : "( ) ");
				}
				sb.append(t.toString().replace('\n', ' ')).append('\n');
			}
		} else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
			AdapterView<?> av = (AdapterView<?>) v;
			Adapter ad = av.getAdapter();
			sb.append(indent).append('[').append(name(v)).append("] ").append(ad.getCount()).append(" rows\n");
			if (av instanceof Spinner) {
				Object sel = av.getSelectedItem();
				sb.append(indent).append("  selected: ").append(sel).append('\n');
				return;
			}
			for (int i = 0; i < ad.getCount(); i++) {
				View row = row(av, i);
				if (row instanceof Checkable && av instanceof AbsListView && ((AbsListView) av).getChoiceMode() != AbsListView.CHOICE_MODE_NONE) {
					// the list holds the rows' check state and sets it on the rows it lays out; so here
					((Checkable) row).setChecked(((AbsListView) av).isItemChecked(i));
				}
				StringBuilder rs = new StringBuilder();
				dump(row, rs, "");
				sb.append(indent).append("  ").append(i).append(": ")
						.append(rs.toString().trim().replace('\n', '|')).append('\n');
			}
		} else if (v instanceof ImageView && tick((ImageView) v) != null) {
			sb.append(indent).append('[').append(name(v)).append("] ").append(tick((ImageView) v)).append('\n');
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), sb, indent);
			}
		}
	}

	/** A check box drawn as an image (checkbox_selected_selector, checkbox_unselect_selector, checkbox_colorN): what it shows. */
	private static String tick(ImageView v) {
		int res = v.getDrawable() == null ? 0 : Shadows.shadowOf(v.getDrawable()).getCreatedFromResId();
		String n = res > 0 ? v.getResources().getResourceEntryName(res) : "";
		return !n.startsWith("checkbox_") ? null : n.contains("unselect") ? "( )" : n.contains("selected") ? "(x)" : "(" + n.substring(9) + ")";
	}

	/** Draws the top activity (and a dialog over it) into a PNG file. */
	public void png(File file) throws IOException {
		View root = phone.top().getWindow().getDecorView();
		int w = Math.max(root.getWidth(), 1);
		int h = Math.max(root.getHeight(), 1);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.WHITE);
		root.draw(c);
		Dialog d = dialog();
		if (d != null) {
			View dv = d.getWindow().getDecorView();
			c.save();
			c.translate(Math.max(0, (w - dv.getWidth()) / 2), Math.max(0, (h - dv.getHeight()) / 2));
			dv.draw(c);
			c.restore();
		}
		file.getParentFile().mkdirs();
		try (OutputStream os = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
	}
}
