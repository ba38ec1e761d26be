/*
 * Runs a full-screen rear-camera capture screen whose behaviour depends on the camera module named
 * by the "cameraModule" intent extra. onCreate picks the module, builds a CameraSource once camera
 * and storage permissions are held, and wires the close, flash and scan buttons. onResume starts
 * the preview, onPause stops it and onDestroy releases it. Captured bytes go to the module through
 * setFile, and activity results are forwarded to it as well. A flash change rebuilds the camera
 * source, and a pinch that ends applies its scale factor as zoom.
 */
package com.bradavex.starcool.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.componentkit.ui.views.CompButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.bradavex.starcool.R;
import com.bradavex.starcool.camera.CameraSource;
import com.bradavex.starcool.camera.CameraSourcePreview;
import com.bradavex.starcool.camera.RectTouchView;
import com.bradavex.starcool.cmodule.BaseAppCameraModule;
import com.bradavex.starcool.cmodule.OCRModule;
import com.bradavex.starcool.cmodule.WarrantyImageModule;
import com.bradavex.starcool.enums.CameraModule;

import java.io.IOException;

/**
 * Camera screen that takes a picture with the rear camera and hands it to the
 * selected camera module (OCR or warranty image).
 */
public final class AppCameraActivity extends AppCompatActivity
{
	private static final String TAG = "OcrCaptureActivity";
	/**
	 * Boolean extra keys read from the launching intent; AutoFocus defaults to true and UseFlash
	 * to false when missing.
	 */
	public static final String AutoFocus = "AutoFocus";
	public static final String UseFlash = "UseFlash";

	private CameraSource mCameraSource;
	private CameraSourcePreview mPreview;

	@BindView(R.id.flash_btn) ImageView flashBtn;
	@BindView(R.id.close_cam) ImageView closeCam;

	/**
	 * Request code handed to the Google Play services error dialog in startCameraSource.
	 */
	private static final int RC_HANDLE_GMS = 9001;
	/**
	 * Request code for the camera and storage permission request; onRequestPermissionsResult
	 * passes any result with another code to super.
	 */
	private static final int RC_HANDLE_CAMERA_PERM = 2;


	private ScaleGestureDetector scaleGestureDetector;
	/**
	 * Capture area, filled in place by the layout listener in onCreate after this same instance
	 * has already been handed to mView.
	 */
	private Rect rec = new Rect();
	RelativeLayout rel;
	CompButton scanBtn;
	RectTouchView mView;

	/**
	 * Defaults to OCR and is replaced by the "cameraModule" intent extra when the intent has
	 * extras.
	 */
	int cameraModule = CameraModule.OCR.getModule();
	BaseAppCameraModule appCameraModule;

	/**
	 * Scales a dp value by the display density; for example, 16 dp on a density-2.0 screen gives
	 * 32 px.
	 */
	public static float dipToPixels(Context context, float dipValue)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_ocr_capture);
		ButterKnife.bind(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			cameraModule = extras.getInt("cameraModule", CameraModule.OCR.getModule());
		}
		mView = (RectTouchView) findViewById(R.id.touch_view);
		// Must run after mView is looked up, because the chosen module decides whether mView is
		// shown.
		prepareModule();
		WindowManager wm = getWindowManager();
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);
		final int mScreenHeight = metrics.heightPixels;
		final int mScreenWidth = metrics.widthPixels;
		rel = (RelativeLayout) findViewById(R.id.rel);
		ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// The listener can fire before rel is measured, so it waits for a positive height
				// and then detaches itself, which sets the rectangle only once.
				int availableHeight = rel.getMeasuredHeight();
				if (availableHeight > 0)
				{

					int unusedPadding = (rel.getPaddingTop() + rel.getPaddingBottom());
					float f = dipToPixels(AppCameraActivity.this, unusedPadding);
					// The rectangle runs from (10,10) to the screen width and the height left
					// above rel. For example, a 1920 px screen, rel height 400, padding total 20
					// and density 2 give f = 40 and a bottom edge of 1920 - 440 = 1480.
					rec.set(10, 10, mScreenWidth, (int) (mScreenHeight - (availableHeight + f)));
					rel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		};
		rel.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
		mView.setRec(rec);
		mPreview = (CameraSourcePreview) findViewById(R.id.preview);
		closeCam.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				// Result code 0 is Activity.RESULT_CANCELED.
				setResult(0);
				finish();

			}
		});

		// Advances the tag cycle once so the icon shows the next flash state. The mode it returns
		// is discarded, and the first camera source is built with no flash mode.
		flashBtn(flashBtn, "");

		flashBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				String mode = null;

				if (mCameraSource == null)
				{
					return;
				}
				// A flash change tears down the current source and builds a new one, always with
				// autofocus on, whatever the AutoFocus extra says.
				mCameraSource.stop();
				mode = flashBtn(v, mode);
				createCameraSource(true, mode);
				startCameraSource();
			}

		});
		boolean wantAutoFocus = getIntent().getBooleanExtra(AutoFocus, true);
		boolean wantFlash = getIntent().getBooleanExtra(UseFlash, false);
		// The source is built here only when camera and storage access are both already granted;
		// otherwise it is built later in onRequestPermissionsResult.
		int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int rc1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		if ((rc == PackageManager.PERMISSION_GRANTED) && (rc1 == PackageManager.PERMISSION_GRANTED))
		{
			createCameraSource(wantAutoFocus, null);
			mView.setCameraSource(mCameraSource);
		} else
		{
			requestCameraPermission();
		}
		scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
		scanBtn = (CompButton) findViewById(R.id.scan_camera);

		scanBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				// The source is null while permission is pending or after a failed start, so the
				// tap is ignored.
				if (mCameraSource == null)
				{
					Log.d("OcrCAmeraActivity", "mCameraSource: " + mCameraSource);
					return;
				} else
				{
					try
					{
						mCameraSource.takePicture(new CameraSource.ShutterCallback()
						{
							@Override public void onShutter()
							{

							}
						}, new CameraSource.PictureCallback()
						{
							@Override public void onPictureTaken(byte[] bytes)
							{
								// The captured bytes are handed to the active module, which
								// handles them.
								setFile(bytes);
							}
						});
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Cycles the flash button through on, auto and off using its tag and returns the selected flash mode.
	 */
	private String flashBtn(View v, String mode)
	{
		// The tag cycles from 1 to 2 to 3 and back to 1, giving on, auto and off in turn. A tag
		// outside that set leaves mode as it was passed in, which is null from the click handler.
		if (v.getTag().toString().equalsIgnoreCase("1"))
		{
			v.setTag("2");
			flashBtn.setImageResource(R.drawable.flash_icon_on_new);
			mode = Camera.Parameters.FLASH_MODE_ON;
		} else if (v.getTag().toString().equalsIgnoreCase("2"))
		{
			flashBtn.setImageResource(R.drawable.flash_auto);
			mode = Camera.Parameters.FLASH_MODE_AUTO;
			v.setTag("3");
		} else if (v.getTag().toString().equalsIgnoreCase("3"))
		{
			v.setTag("1");
			mode = Camera.Parameters.FLASH_MODE_OFF;
			flashBtn.setImageResource(R.drawable.flash_off_new);
		}
		return mode;
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		appCameraModule.onActivityResult(requestCode, resultCode, data);
	}


	public void prepareModule()
	{
		String fileName;
		// Each branch names the file after the current time in milliseconds, such as
		// OCR_<millis>.jpg, so separate sessions get distinct names. The overlay view is shown
		// only for OCR.
		switch (CameraModule.getEnum(cameraModule))
		{
			case OCR:
				fileName = "OCR_" + System.currentTimeMillis() + ".jpg";
				appCameraModule = new OCRModule(this, fileName);
				mView.setVisibility(View.VISIBLE);
				break;
			case WARRANTY_IMAGE:
				fileName = "warranty_" + System.currentTimeMillis() + ".jpg";
				appCameraModule = new WarrantyImageModule(this, fileName);
				mView.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		appCameraModule.initModule();
	}


	public void setFile(byte[] imageData)
	{
		appCameraModule.setFile(imageData);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// If permission is still pending, mCameraSource is null and only the Play services check
		// runs.
		startCameraSource();
	}

	private void requestCameraPermission()
	{
		Log.w(TAG, "Camera permission is not granted. Requesting permission");

		final String[] permissions =
			new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };

		// A direct request is made when the system reports that either permission needs no
		// rationale. Only when both need one does a Snackbar ask first, and it makes the request
		// when OK is tapped.
		if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
		{
			ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
			return;
		}
		if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
		{
			ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
			return;
		}
		final Activity thisActivity = this;

		View.OnClickListener listener = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				ActivityCompat.requestPermissions(thisActivity, permissions,  RC_HANDLE_CAMERA_PERM);}
		};
		 Snackbar.make(mPreview, R.string.permission_camera_rationale,
				 Snackbar.LENGTH_INDEFINITE)
				.setAction(R.string.btn_ok, listener)
				.show();
	}

	@SuppressLint("InlinedApi")
	private void createCameraSource(boolean autoFocus, String flashMode)
	{
		Log.w(TAG, "createCameraSource");

		IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
		// Registering a null receiver returns the sticky low-storage broadcast if one is active,
		// so a non-null result means storage is low. This only warns, and the build still goes
		// ahead.
		boolean hasLowStorage = registerReceiver(null, lowStorageFilter) != null;

		if (hasLowStorage)
		{
			Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
			Log.w(TAG, getString(R.string.low_storage_error));
		}

		// Asks for the rear camera with a 1280x1024 preview at 2 frames per second; the focus mode
		// is continuous-picture only when autoFocus is true.
		CameraSource.Builder builder =
			new CameraSource.Builder(getApplicationContext())
				.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
				.setRequestedPreviewSize(1280, 1024)
				.setRequestedFps(2.0f)
				.setFlashMode(flashMode)
				.setFocusMode(
					autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null);

		mCameraSource = builder.build();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (mPreview != null)
		{
			// onPause only stops the preview so that onResume can restart it; the release happens
			// in onDestroy.
			mPreview.stop();
		}
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (mPreview != null)
		{
			mPreview.release();
		}
	}

	/**
	 * Callback for the result from requesting permissions. This method
	 * is invoked for every call on {@link #requestPermissions(String[], int)}.
	 * <p>
	 * <strong>Note:</strong> It is possible that the permissions request interaction
	 * with the user is interrupted. In this case you will receive empty permissions
	 * and results arrays which should be treated as a cancellation.
	 * </p>
	 *
	 * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
	 * @param permissions  The requested permissions. Never null.
	 * @param grantResults The grant results for the corresponding permissions
	 *                     which is either {@link PackageManager#PERMISSION_GRANTED}
	 *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
	 * @see #requestPermissions(String[], int)
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		if (requestCode != RC_HANDLE_CAMERA_PERM)
		{
			Log.d(TAG, "Got unexpected permission result: " + requestCode);
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// Index 0 is the camera result because requestCameraPermission lists CAMERA first. Camera
		// access alone is enough to build the source, while a denied storage result at index 1
		// still shows the exit dialog.
		if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			Log.d(TAG, "Camera permission granted - initialize the camera source");
			boolean autoFocus = getIntent().getBooleanExtra(AutoFocus, true);
			boolean useFlash = getIntent().getBooleanExtra(UseFlash, false);
			createCameraSource(autoFocus, null);
			if ((grantResults.length > 1) && (grantResults[1] == PackageManager.PERMISSION_DENIED))
			{
				permissionNeeded();
			}
			return;
		}

		Log.e(TAG, "Permission not granted: results len = " + grantResults.length +
			" Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));

		// Reached when permission is denied, or when an interrupted request returns empty arrays;
		// the dialog then closes the screen.
		permissionNeeded();
	}

	private void permissionNeeded()
	{
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int id)
			{
				finish();
			}
		};

		new AlertDialog.Builder(this)
			.setTitle(R.string.app_name)
			.setMessage(R.string.no_camera_permission)
			.setPositiveButton(R.string.btn_ok, listener)
			.show();
	}


	private void startCameraSource() throws SecurityException
	{
		// A Play services problem only shows the error dialog; the preview is still started below.
		final int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
			getApplicationContext());
		if (code != ConnectionResult.SUCCESS)
		{
			Dialog dlg =
				GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
			dlg.show();
		}

		if (mCameraSource != null)
		{
			try
			{
				mPreview.start(mCameraSource);
			} catch (IOException e)
			{
				// Clearing the source after a failed start makes the scan and flash handlers
				// return early.
				Log.e(TAG, "Unable to start camera source.", e);
				mCameraSource.release();
				mCameraSource = null;
			}
		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		// Touches go to the pinch detector first; the default handling runs only when the detector
		// does not consume the event.
		boolean b = scaleGestureDetector.onTouchEvent(e);
		return b || super.onTouchEvent(e);
	}

	//==============================================================================================
	// Inner Classes
	//==============================================================================================


	private class CaptureGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			// Returning false leaves the tap unconsumed.
			return false;
		}
	}


	private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener
	{

		@Override
		public boolean onScale(ScaleGestureDetector detector)
		{
			// Returning false keeps the detector accumulating, so the factor read in onScaleEnd
			// covers the whole pinch since it began.
			return false;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector)
		{
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector)
		{
			// Applied once per pinch: spreading the fingers from 100 px to 200 px apart gives 2.0,
			// and closing them to 50 px gives 0.5.
			float eventZoom = detector.getScaleFactor();
			if (mCameraSource != null)
			{
				mCameraSource.doZoom(eventZoom);
			}
		}
	}
}
