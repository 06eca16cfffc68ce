/*
 * Runs a barcode scanner: the camera is opened in onResume and released in onPause, and the
 * preview starts in whichever of onResume or surfaceCreated comes second, because it needs both
 * the camera and the surface. Each preview frame is decoded with zxing. A frame with no code is
 * dropped and the next one is tried. On a hit the frame callback is detached and handleDecode
 * takes over. It picks the message code and title from scanType, sends the text to every non-null
 * handler that getHandlers lists for that type, returns it as the "result" extra and finishes.
 */
package cn.com.galmetor.airport.viewv2;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.com.galmetor.airport.utils.GlobalVar;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 扫描: decodes bag tags, trailer labels and box codes from the camera's preview frames. The
 * decoded text goes back as a Message to the handler of the screen that asked (SCANTYPE_TITLE
 * tells which): what 63 with SCANTYPE_TITLE and SCAN_CONTENT, or 169 / 170 with
 * SCANTYPE_NEWINCARGOLAUNCHCODE for the two box/trailer codes of the cargo launch screens.
 */
public class MipcaActivityCapture extends SherlockActivity implements Camera.PreviewCallback {

	/**
	 * Non-null only between a successful Camera.open in onResume and the release in onPause.
	 */
	private Camera camera;
	private SurfaceView preview_view;
	private String scanType;
	/**
	 * Kept by the surface callbacks so onResume knows whether it can start the preview itself or
	 * must leave that to surfaceCreated.
	 */
	private boolean hasSurface;
	/**
	 * One reader serves every frame; it is reset after each decode attempt in onPreviewFrame.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);

		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_bar));
		getSupportActionBar().setTitle("扫描");
		preview_view = (SurfaceView) findViewById(R.id.preview_view);
		preview_view.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				hasSurface = true;
				// When the surface appears before onResume has opened the camera, nothing is done
				// here and onResume starts the preview instead.
				if (camera != null) {
					try {
						camera.setPreviewDisplay(holder);
					} catch (IOException e) {
						e.printStackTrace();
					}
					camera.setPreviewCallback(MipcaActivityCapture.this);
					camera.startPreview();
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				hasSurface = false;
			}
		});
		// Read once. If the extra is missing, scanType is null, no GlobalVar constant equals it,
		// and getHandlers returns an empty array. The text then reaches the caller only through
		// setResult.
		scanType = getIntent().getStringExtra(GlobalVar.SCANTYPE_TITLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Camera.open throws a RuntimeException when the camera can't be opened, for example
			// when it is in use. camera then stays null, and the preview and onPause steps skip
			// it.
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera != null && hasSurface) {
			try {
				camera.setPreviewDisplay(preview_view.getHolder());
			} catch (IOException e) {
				e.printStackTrace();
			}
			camera.setPreviewCallback(this);
			camera.startPreview();
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The frame callback is cleared before stopping and releasing, so onPreviewFrame is
			// not called on a released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// The whole preview frame of the current preview size is scanned, with no crop and no
		// horizontal flip. Its leading luminance plane is what the decoder reads.
		Camera.Size size = cam.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		Result result;
		try {
			// decode throws ReaderException when no code is found in the frame. The method then
			// returns and simply waits for the next frame.
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return;
		} finally {
			// Runs on success and on failure alike, so nothing kept from one frame's attempt
			// affects the next.
			reader.reset();
		}
		// Detaches the callback at once so frames still queued before finish can't deliver a
		// second result.
		cam.setPreviewCallback(null);
		handleDecode(result.getText());
	}

	/** Hands the decoded text to the screen that asked for it, then closes. */
	private void handleDecode(String content) {
		// By default the message is WHAT_SCANSUC and the title is scanType itself. For the two
		// cargo-launch types the title becomes SCANTYPE_NEWINCARGOLAUNCHCODE, and only the what
		// code tells them apart: SCANTYPE_NEWINCARGOLAUNCH2, for example, sends WHAT_SCANSUC2.
		int what = GlobalVar.WHAT_SCANSUC;
		String title = scanType;
		if (GlobalVar.SCANTYPE_NEWINCARGOLAUNCH1.equals(scanType)
				|| GlobalVar.SCANTYPE_NEWINCARGOLAUNCH2.equals(scanType)) {
			what = GlobalVar.SCANTYPE_NEWINCARGOLAUNCH1.equals(scanType) ? GlobalVar.WHAT_SCANSUC1
					: GlobalVar.WHAT_SCANSUC2;
			title = GlobalVar.SCANTYPE_NEWINCARGOLAUNCHCODE;
		}
		// Handler slots that are null are skipped, so screens that share a scan type each receive
		// the result only if their slot is set.
		for (Handler handler : getHandlers()) {
			if (handler != null) {
				// A fresh Message is built for each handler, because a Message can be queued only
				// once.
				Message message = new Message();
				message.what = what;
				Bundle bundle = new Bundle();
				bundle.putString(GlobalVar.SCANTYPE_TITLE, title);
				bundle.putString(GlobalVar.SCAN_CONTENT, content);
				message.setData(bundle);
				handler.sendMessage(message);
			}
		}
		// Also hands the text back as the "result" extra to a caller that started this screen for
		// a result.
		setResult(RESULT_OK, new Intent().putExtra("result", content));
		finish();
	}

	/** The handler slots of the screens that start a scan of this type. */
	private Handler[] getHandlers() {
		// Maps the scan type to GlobalVar handler slots. Any type not matched here falls through
		// to an empty array.
		if (GlobalVar.SCANTYPE_CIRMHAND.equals(scanType) || GlobalVar.SCANTYPE_CIRMREHAND.equals(scanType)
				|| GlobalVar.SCANTYPE_CANCELUG.equals(scanType)) {
			return new Handler[] { GlobalVar.servicefindlugHandler };
		} else if (GlobalVar.SCANTYPE_CIRMDETAILHAND.equals(scanType)
				|| GlobalVar.SCANTYPE_CANCEDETAILLUG.equals(scanType)) {
			return new Handler[] { GlobalVar.txlservicetaskdetailHandler };
		} else if (GlobalVar.SCANTYPE_LOADFINDLUG.equals(scanType) || GlobalVar.SCANTYPE_LOADCIRMHAND.equals(scanType)
				|| GlobalVar.SCANTYPE_LOADCANCELUG.equals(scanType)) {
			return new Handler[] { GlobalVar.txlloadmainHandler, GlobalVar.txlloadleadermainHandler };
		} else if (GlobalVar.SCANTYPE_LOADFINDDETAILLUG.equals(scanType)
				|| GlobalVar.SCANTYPE_LOADCIRMDETAILHAND.equals(scanType)
				|| GlobalVar.SCANTYPE_LOADCANCEDETAILLUG.equals(scanType)) {
			return new Handler[] { GlobalVar.txllaodtaskdetailHandler, GlobalVar.txllaodleadertaskdetailHandler };
		} else if (GlobalVar.SCANTYPE_READBAGID.equals(scanType)) {
			return new Handler[] { GlobalVar.flowBigLugLaunchHandler, GlobalVar.txlservicelaunchHandler };
		} else if (GlobalVar.SCANTYPE_READCARID.equals(scanType)) {
			return new Handler[] { GlobalVar.flowInCargoLoadHandler, GlobalVar.flowInCargoCarryHandler };
		} else if (GlobalVar.SCANTYPE_NEWINCARGOLAUNCH1.equals(scanType)
				|| GlobalVar.SCANTYPE_NEWINCARGOLAUNCH2.equals(scanType)) {
			return new Handler[] { GlobalVar.newFlowACHCargoLaunchHandler, GlobalVar.newFlowDCHCargoLaunchHandler,
					GlobalVar.newFlowDCPCargoLaunchHandler };
		}
		return new Handler[0];
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow closes the scanner just as Back does.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without calling setResult, so no result extra is returned; onPause then
		// releases the camera.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
