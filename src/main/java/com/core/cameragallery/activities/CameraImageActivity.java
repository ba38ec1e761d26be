/*
 * Lets the user pick up to a set number of images by shooting photos, recording short videos or
 * tapping thumbnails, and returns the chosen file paths to the caller. initialize() wires the
 * views and then starts BGAsync, which lists the app-private "warranty_claim" folder and the
 * MediaStore images off the UI thread and fills the horizontal strip. Taps on the strip and new
 * captures both go through handleImageSelection, which toggles membership in selectionList;
 * updatePreviewCount then mirrors that set into the stack preview, the counter and the close icon.
 * Closing the screen calls returnObjects, which turns selectionList into the result intent.
 */
package com.core.cameragallery.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.Toast;

import com.core.cameragallery.R;
import com.core.cameragallery.adapters.CameraRecyclerAdapter;
import com.core.cameragallery.adapters.StackAdapter;
import com.core.cameragallery.adapters.viewmodel.HeaderViewModel;
import com.core.cameragallery.interfaces.WorkFinish;
import com.core.cameragallery.modals.Img;
import com.core.cameragallery.utility.FileUtils;
import com.core.cameragallery.utility.OnSwipeTouchListener;
import com.core.cameragallery.utility.PermUtil;
import com.core.cameragallery.utility.Utility;
import com.core.componentkit.activities.BaseActivity;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.wonderkiln.camerakit.CameraKitEventCallback;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraKitVideo;
import com.wonderkiln.camerakit.CameraView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class CameraImageActivity extends BaseActivity {

    /**
     * Log tag used by every Log.d call in this class.
     */
    private final String TAG = CameraImageActivity.class.getSimpleName();
    /**
     * Intent extra key under which returnObjects puts the selected file paths.
     */
    public static String IMAGE_RESULTS = "image_results";
    /**
     * Intent extra key carrying the selection limit from start() to initialize().
     */
    private static final String SELECTION = "selection";
    /**
     * Static counter shared by all instances; selectCapturedFile bumps it before each capture so
     * every new capture gets a fresh id.
     */
    public static int internalImgId = 1;
    /**
     * Filled from Utility.getSoftButtonsBarSizePort in initialize().
     */
    int BottomBarHeight = 0;
    /**
     * Currently selected images; every add and remove happens on the UI thread, either through
     * handleImageSelection's Handler post or through addSelectionOnUiThread.
     */
    private Set<Img> selectionList = new HashSet<>();
    RecyclerView instantRecyclerView;
    CameraRecyclerAdapter recyclerAdapter;
    private CameraView mCamera;

    private ImageView clickme, close, front, record;
    private FrameLayout flash;
    private ImageView photo;
    private View mainFrameLayout;

    /**
     * Maximum number of selections; read from the SELECTION extra, defaulting to 1.
     */
    private int SelectionCount = 1;
    /**
     * Largest file, in megabytes, that a thumbnail tap may select.
     */
    private final int MAX_ALLOWED_FILE_SIZE = 5;
    private TextView img_count;
    ProgressBar progress;
    StackView stackView;
    /**
     * True when the bottom control is in video mode, false in photo mode; clickme reads it to
     * choose between handleVideoCapture and handleImageCapture.
     */
    private boolean isVideoClicled;
    /**
     * Receives thumbnail taps from the strip and checks the file size before any selection change.
     */
    CameraRecyclerAdapter.MciHolderInteractionListener listener = new CameraRecyclerAdapter.MciHolderInteractionListener() {

        @Override
        public void OnImageClick(HeaderViewModel model, Img item, View view, int position) {
            // A missing file has length 0 and so reads as 0 MB, which passes the size check.
            double fileSizeInMB = getFileSizeInMB(item.getUrl());
            // When the set is already full the tap goes through whatever the size, so
            // handleImageSelection can deselect or warn; otherwise a 7.2 MB file leaves selection
            // unchanged and opens the dialog showing "7.20".
            if (SelectionCount == selectionList.size() || fileSizeInMB <= MAX_ALLOWED_FILE_SIZE) {
                handleImageSelection(item, (int) model.getUniqueId());
            } else {
                showDialog(fileSizeInMB);
            }

        }


    };

    /**
     * uniqueId is the view model's unique id, the same one passed to handleImageSelection. Models that are not HeaderViewModel are left alone.
     */
    public void setSelection(int uniqueId, boolean selection) {
        // Looks up the model by id, not by adapter position, because captures are added at index 0
        // and shift every position after them.
        final BaseRecyclerAdapter.ModelData modelData = recyclerAdapter.getModel(uniqueId);
        BaseViewModel headerViewModel = modelData.viewModel;
        if (headerViewModel != null) {
            if (headerViewModel instanceof HeaderViewModel) {
                ((HeaderViewModel) headerViewModel).getImage().setSelected(selection);
                // Only the changed row is rebound, at the position stored in the model data.
                recyclerAdapter.notifyItemChanged(modelData.position);
            }
        }
    }

    /**
     * Capture ids are the static counter plus 2000; a counter of 3 gives id 2003.
     */
    int getCaptureImageUniqueId() {
        return internalImgId + 2000;
    }


    /**
     * Toggles an image in or out of selectionList and mirrors the change on its row; imageId -1
     * means no row is touched. The work is posted through a Handler, so it runs on a later pass of
     * the current thread's looper rather than inside the caller.
     */
    private void handleImageSelection(final Img item, final int imageId) {
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                // Goes ahead when the item is already selected, so it can be removed, or when
                // there is still room; otherwise it only shows the limit toast.
                if (selectionList.contains(item) || SelectionCount > selectionList.size()) {
                    if (SelectionCount > 1) {
                        Utility.vibe(CameraImageActivity.this, 50);
                        int size = selectionList.size();
                        if (selectionList.contains(item)) {
                            selectionList.remove(item);
                            if (imageId != -1) {
                                setSelection(imageId, false);
                            }

                        } else {
                            if (imageId != -1) {
                                // Stores the row id on the image before adding it.
                                item.setPosition(imageId);
                            }
                            selectionList.add(item);
                            if (imageId != -1) {
                                setSelection(imageId, true);
                            }
                        }
                        size = selectionList.size();
                        // Refreshes the stack, the counter and the close icon from the new set
                        // size.
                        updatePreviewCount(size);
                    }
                } else {
                    Toast.makeText(CameraImageActivity.this, getString(R.string.attachment_limit_alert), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Backs the StackView preview; updatePreviewCount feeds it a new copy of the selection after
     * every change.
     */
    StackAdapter adapter;

    /**
     * Entry point for callers: puts the selection limit and an optional bundle in the intent and
     * starts this screen for a result under requestCode.
     */
    public static void start(final FragmentActivity context, final int requestCode, final int selectionCount, final Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the launch happens inside the PermUtil callback; below that it
            // happens at once.
            PermUtil.checkForCamara_WritePermissions(context, new WorkFinish() {
                @Override
                public void onWorkFinish(Boolean check) {
                    Intent i = new Intent(context, CameraImageActivity.class);
                    i.putExtra(SELECTION, selectionCount);
                    if (bundle != null) {
                        // initialize() reads a Serializable list of paths under "images" from this
                        // bundle and preselects matching files.
                        i.putExtra("bundle", bundle);
                    }
                    context.startActivityForResult(i, requestCode);
                }
            });
        } else {
            Intent i = new Intent(context, CameraImageActivity.class);
            i.putExtra(SELECTION, selectionCount);
            if (bundle != null) {
                i.putExtra("bundle", bundle);
            }
            context.startActivityForResult(i, requestCode);
        }

    }


    /**
     * Builds the result from the paths of all selected images and finishes; the order follows
     * HashSet iteration, not the order of selection.
     */
    public void returnObjects() {
        ArrayList<String> list = new ArrayList<>();
        for (Img img : selectionList) {
            list.add(img.getUrl());
        }

        Intent resultIntent = new Intent();
        resultIntent.putStringArrayListExtra(IMAGE_RESULTS, list);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is set up before initialize() creates the adapters and starts the background
        // load.
        Fresco.initialize(this);
        initialize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_lib;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is started on every resume and stopped in onPause, so preview runs only while
        // the screen is in front.
        mCamera.start();
    }

    @Override
    protected void onPause() {
        mCamera.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer's background thread when the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    private Chronometer chronometer;
    Timer timer = new Timer();
    private TextView photoOption;
    private TextView videoOption;
    private RelativeLayout rlVideoRecord;

    ArrayList<String> imageList;

    @SuppressLint("ClickableViewAccessibility")
    private void initialize() {


       // An optional list of paths to preselect; when present, updateImages marks matching files
       // as selected.
       Bundle bundle= this.getIntent().getBundleExtra("bundle");
        if (bundle!=null) {
            Serializable images=   bundle.getSerializable("images");
            if(images!=null) {
                imageList= (ArrayList<String>) images;
            }

        }

        Utility.getScreensize(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        try {
            // Stays at 1 when the extra is absent.
            SelectionCount = getIntent().getIntExtra(SELECTION, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chronometer = (Chronometer) findViewById(R.id.cm_video_timer);
        chronometer.setText("00:00:00");
        headerLinearLayout = (LinearLayout) findViewById(R.id.meida_options_holder);
        photoOption = (TextView) findViewById(R.id.tv_photo);
        videoOption = (TextView) findViewById(R.id.tv_video);
        // A right swipe on the mode bar switches to photo mode and a left swipe to video mode,
        // with the same effects as tapping the two labels below.
        headerLinearLayout.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                isVideoClicled = false;
                photoOption.setTextColor(getResources().getColor(R.color.green_continue));
                videoOption.setTextColor(getResources().getColor(R.color.white));
                photo.setBackground(null);
                photo.setImageResource(R.drawable.ic_photo_camera);
                // The chronometer is shown only in video mode.
                chronometer.setVisibility(View.GONE);
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                isVideoClicled = true;
                videoOption.setTextColor(getResources().getColor(R.color.green_continue));
                photoOption.setTextColor(getResources().getColor(R.color.white));
                chronometer.setVisibility(View.VISIBLE);
                photo.setBackground(null);
                photo.setImageResource(R.drawable.ic_video_record);
            }
        });
        photoOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVideoClicled = false;
                photoOption.setTextColor(getResources().getColor(R.color.green_continue));
                videoOption.setTextColor(getResources().getColor(R.color.white));
                photo.setBackground(null);
                photo.setImageResource(R.drawable.ic_photo_camera);
                chronometer.setVisibility(View.GONE);
            }
        });
        videoOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVideoClicled = true;
                videoOption.setTextColor(getResources().getColor(R.color.green_continue));
                photoOption.setTextColor(getResources().getColor(R.color.white));
                chronometer.setVisibility(View.VISIBLE);
                photo.setBackground(null);
                photo.setImageResource(R.drawable.ic_video_record);
            }
        });
        rlVideoRecord = (RelativeLayout) findViewById(R.id.bottom_buttons2);
        stackView = (StackView) findViewById(R.id.stack_view1);

        // At this point selectionList is still empty, so the stack starts with an empty copy;
        // updatePreviewCount supplies the real data later.
        ArrayList<Img> imageListNew = new ArrayList<Img>(selectionList);

        adapter = new StackAdapter(this, imageListNew, new StackClickListener() {
            @Override
            public void onStackClicked() {
                // Opens the gallery with a copy of the selection under request code 300, or warns
                // when nothing is selected.
                if (selectionList.size() > 0) {
                    Intent intent = new Intent(CameraImageActivity.this, ImageGalleryActivity.class);
                    ArrayList<Img> imageList = new ArrayList<Img>(selectionList);
                    intent.putExtra("images", imageList);
                    startActivityForResult(intent, 300);
                } else {
                    Toast.makeText(CameraImageActivity.this, getString(R.string.please_select_images), Toast.LENGTH_SHORT).show();
                }

            }
        });

        stackView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        mCamera = (CameraView) findViewById(R.id.camera);
        mCamera.start();
        // The numbers passed to setFocus and setFlash are CameraKit mode constants, used here as
        // they stand.
        mCamera.setFocus(3);
        progress = (ProgressBar) findViewById(R.id.progress);
        progress.setVisibility(View.GONE);
        clickme = (ImageView) findViewById(R.id.clickme);
        close = (ImageView) findViewById(R.id.btn_close);
        record = (ImageView) findViewById(R.id.record);
        photo = (ImageView) findViewById(R.id.photo);
        flash = (FrameLayout) findViewById(R.id.flash);
        front = (ImageView) findViewById(R.id.front);
        img_count = (TextView) findViewById(R.id.img_count);
        instantRecyclerView = (RecyclerView) findViewById(R.id.instant_recycler_view);
        // Horizontal layout for the strip of thumbnails.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        instantRecyclerView.setLayoutManager(linearLayoutManager);
        recyclerAdapter = new CameraRecyclerAdapter(this);
        recyclerAdapter.setListener(listener);
        instantRecyclerView.setAdapter(recyclerAdapter);

        mainFrameLayout = findViewById(R.id.main_frame_layout);

        // Read once here and kept in the field.
        BottomBarHeight = Utility.getSoftButtonsBarSizePort(this);

        // View.setOnClickListener keeps only one listener, so the one set on clickme further down
        // replaces this empty one.
        clickme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }

        });

        // Swaps the record and photo icons and flips isVideoClicled; this is a second way to
        // change mode besides the labels and swipes.
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isVideoClicled) {

                    isVideoClicled = true;

                    record.setBackground(null);
                    photo.setBackground(null);

                    record.setImageResource(R.drawable.ic_photo_camera);
                    photo.setImageResource(R.drawable.ic_video_record);

                } else {
                    isVideoClicled = false;
                    record.setImageResource(R.drawable.ic_video_record);
                    photo.setImageResource(R.drawable.ic_photo_camera);
                }
            }
        });

        clickme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick , isVideoClicled: " + isVideoClicled);
                // Blocks capture once the selection is full, before either capture path starts.
                if (SelectionCount <= selectionList.size()) {
                    Toast.makeText(CameraImageActivity.this, getString(R.string.attachment_limit_alert), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isVideoClicled) {
                    handleVideoCapture();
                } else {
                    handleImageCaptured();
                }



            }

        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                returnObjects();
            }
        });
        // The flash icon is the first child of the flash frame.
        final ImageView iv = (ImageView) flash.getChildAt(0);
        mCamera.setFlash(2);
        flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final int height = flash.getHeight();

                // Animates the icon down by the frame height, then on end jumps it to minus half
                // the height, swaps mode and icon, and slides it back to 0 in 50 ms, so the old
                // icon leaves downward and the new one comes in from above.
                iv.animate().translationY(height).setDuration(100).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        iv.setTranslationY(-height / 2);

                        // cycle to the next flash mode and show its icon
                        switch (mCamera.getFlash()) {
                            // Modes cycle 1 to 2 to 0 and back to 1; any value other than 1 or 2
                            // takes the default branch and becomes 1.
                            case 1:
                                iv.setBackgroundResource(R.drawable.ic_flash_auto_black_24dp);
                                mCamera.setFlash(2);
                                break;
                            case 2:
                                iv.setBackgroundResource(R.drawable.ic_flash_off_black_24dp);
                                mCamera.setFlash(0);
                                break;
                            default:
                                iv.setBackgroundResource(R.drawable.ic_flash_on_black_24dp);
                                mCamera.setFlash(1);
                                break;
                        }

                        iv.animate().translationY(0).setDuration(50).setListener(null).start();
                    }
                }).start();

            }
        });


        front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the button by scaling X from 1 to 0, changing its image, then scaling back
                // from 0 to 1.
                final ObjectAnimator oa1 = ObjectAnimator.ofFloat(front, "scaleX", 1f, 0f).setDuration(150);
                final ObjectAnimator oa2 = ObjectAnimator.ofFloat(front, "scaleX", 0f, 1f).setDuration(150);
                oa1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        front.setImageResource(R.drawable.ic_photo_camera);
                        oa2.start();
                    }
                });
                oa1.start();
                // The facing value switches between 1 and 0 at once, without waiting for the
                // animation.
                mCamera.setFacing(mCamera.getFacing() == 1 ? 0 : 1);

            }
        });
        // Started last because onPreExecute and onPostExecute use progress, recyclerAdapter,
        // adapter, img_count, close and stackView, all of which must be assigned by now.
        new BGAsync(imageList).execute();

    }


    /**
     * Checks the limit again, then asks CameraKit for a still image.
     */
    private void handleImageCaptured() {
        Log.d(TAG, "handleImageCaptured: ");
        if (SelectionCount <= selectionList.size()) {
            Toast.makeText(CameraImageActivity.this, getString(R.string.attachment_limit_alert), Toast.LENGTH_SHORT).show();
            return;
        }
        mCamera.captureImage(new CameraKitEventCallback<CameraKitImage>() {
            @Override
            public void callback(CameraKitImage cameraKitImage) {
                // The capture callback switches to the UI thread before writing the JPEG and
                // changing the selection.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cameraKitImage.getJpeg() != null) {
                            synchronized (cameraKitImage) {
                                File photo = Utility.writeImage(CameraImageActivity.this, cameraKitImage.getJpeg());
                                // If writing the file gives null, nothing is added or selected.
                                if (photo != null) {
                                    selectCapturedFile(photo);
                                }
                            }
                        } else {
                            Toast.makeText(CameraImageActivity.this, getString(R.string.unable_to_get_the_image), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }
        });
    }

    /**
     * Wraps a new file in an Img, puts it at the head of the strip under a fresh capture id,
     * scrolls there and selects it.
     */
    private void selectCapturedFile(File photo) {
        Img img = new Img("", "", photo.getAbsolutePath(), "", true);
        internalImgId++;
        final int uniqueId = getCaptureImageUniqueId();
        HeaderViewModel headerViewModel = new HeaderViewModel(uniqueId, img);
        ArrayList<BaseViewModel> newItems = new ArrayList<>();
        newItems.add(headerViewModel);
        // The model is added before handleImageSelection runs, so setSelection can find the new id
        // in the adapter.
        recyclerAdapter.addAll(0, newItems);
        instantRecyclerView.smoothScrollToPosition(0);
        handleImageSelection(img, uniqueId);
    }

    /**
     * Keeps the stack, the counter and the close button in step with the selection count.
     */
    private void updatePreviewCount(int size) {

        ArrayList<Img> imageList = new ArrayList<Img>(selectionList);
        Log.d(TAG, "updatePreviewCount , size :" + size);
        adapter.addData(imageList);
        img_count.setText(size + "");
        // With nothing selected the close button shows the cancel icon and the stack is hidden;
        // otherwise it shows the tick icon.
        if (size == 0) {
            close.setBackground(null);
            close.setImageResource(R.drawable.ic_cancel_icon);
            stackView.setVisibility(View.GONE);
        } else {
            close.setBackground(null);
            close.setImageResource(R.drawable.ic_tick_icon);
            stackView.setVisibility(View.VISIBLE);
        }
    }

    private LinearLayout headerLinearLayout;

    /**
     * Runs on the AsyncTask worker thread and builds one HeaderViewModel per file, app-private
     * files first and then MediaStore images. Any file whose path matches an entry of imageList,
     * ignoring case, is marked and added to the selection.
     */
    private ArrayList<BaseViewModel> updateImages(ArrayList<String> imageList) {
        // The adapter is cleared on the UI thread because this method runs off it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerAdapter.clear();
            }
        });
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir("warranty_claim", Context.MODE_PRIVATE);
        boolean isSelected = false;
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            // Walks the private folder from the last entry of listFiles to the first, giving ids
            // from files.length+99 down to 100.
            for (int i = files.length - 1; i >= 0; i--) {
                String filePath = files[i].getPath();
                Log.d("filePath", "filePath:" + filePath);
                isSelected = false;
                if(imageList!=null) {
                    for (int j = 0; j < imageList.size(); j++) {
                        if (imageList.get(j).equalsIgnoreCase(filePath)) {
                            isSelected = true;
                            break;
                        }
                    }
                }
                Img img = new Img("" + files[i].getName(), "", filePath, "", isSelected);

                if (isSelected) {
                    // Selection changes are posted to the UI thread so selectionList is only
                    // changed there.
                    addSelectionOnUiThread(img);
                }
                HeaderViewModel headerViewModel = new HeaderViewModel(i + 100, img);
                viewModels.add(headerViewModel);
            }
        }

        Cursor cursor = Utility.getCursor(this);
        String header = "";
        // Steps through every row; each pass calls moveToNext once, starting from before the first
        // row, so row i gets id i+1000.
        int limit = cursor.getCount();
        int date = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
        int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        int contenturl = cursor.getColumnIndex(MediaStore.Images.Media._ID);

        for (int i = 0; i < limit; i++) {
            cursor.moveToNext();
            // Builds the content Uri from the row's _ID, for example id 42 gives the external
            // images Uri with "/42" appended.
            Uri path = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + cursor.getInt(contenturl));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(cursor.getLong(date));




            isSelected = false;
            String url = cursor.getString(data);
            if (imageList!=null) {
                for (int j = 0; j < imageList.size(); j++) {
                    if (imageList.get(j).equalsIgnoreCase(url)) {
                        isSelected = true;
                        break;
                    }
                }
            }
            // The header text passed in is always the empty string here.
            Img img = new Img("" + header, "" + path, url, "", isSelected);
            if (isSelected) {
                addSelectionOnUiThread(img);
            }
            HeaderViewModel headerViewModel = new HeaderViewModel(i + 1000, img);
            viewModels.add(headerViewModel);
        }
        cursor.close();
        return viewModels;
    }

    /**
     * Adds an image to selectionList on the UI thread; called from the background scan.
     */
    private void addSelectionOnUiThread(final Img img) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectionList.add(img);
            }
        });
    }

    /**
     * Callback the StackAdapter uses to report a tap on the stack.
     */
    public interface StackClickListener {
        public void onStackClicked();
    }

    /**
     * Returns the length of an .mp4 as HH:MM:SS with a leading "00:" hour removed; 75,000 ms
     * becomes "00:01:15" and then "01:15". Other extensions, and a RuntimeException while reading,
     * give null.
     */
    private String getVideoDuration(String url) {
        String durationVideo = null;

        if (url.endsWith(".mp4")) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(url);
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long millSecond = Long.parseLong(time);

                durationVideo = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millSecond),
                        TimeUnit.MILLISECONDS.toMinutes(millSecond) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millSecond)
                                % TimeUnit.MINUTES.toSeconds(1));
                durationVideo = durationVideo.replaceAll("^00:", "");

            } catch (RuntimeException e) {
                return durationVideo;
            }
        }


        return durationVideo;
    }

    /**
     * True while a recording is in progress; handleVideoCapture uses it to decide between starting
     * and stopping.
     */
    boolean isVideoMode=false;
    boolean isCancelled=false;

    /**
     * Each call either stops the running recording or starts a new one, based on isVideoMode. The
     * mode labels are disabled while recording so the mode cannot change mid-recording.
     */
    private void handleVideoCapture() {
        photo.setBackground(null);
        photo.setImageResource(R.drawable.ic_stop_record);

        Log.d(TAG, "handleVideoCapture , isVideoMode :" + isVideoMode);
        if (isVideoMode) {
            mCamera.stopVideo();
            isVideoMode = false;
            chronometer.stop();
            photoOption.setEnabled(true);

            videoOption.setEnabled(true);

            photo.setBackground(null);
            photo.setImageResource(R.drawable.ic_video_record);


        }else {
            photoOption.setEnabled(false);
            videoOption.setEnabled(false);
            isVideoMode=true;
            // Replaces the chronometer's MM:SS text with HH:MM:SS built from the elapsed time
            // since the base.
            chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    CharSequence text = chronometer.getText();
                    Log.d(TAG, "onChronometerTick , text length :" + text.length());
                    // A five-character text such as "00:07" gets the hour prefix, giving
                    // "00:00:07".
                    if (text.length() == 5)
                        chronometer.setText("00:" + text);

                    long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
                    // Splits elapsed milliseconds into parts; 31,500 ms gives hour 0, minute 0,
                    // second 31, which leads to the stop branch.
                    int hour = (int) (elapsedMillis / 3600000);
                    int minute = (int) (elapsedMillis - (hour * 3600000)) / 60000;
                    int second = (int) (elapsedMillis - (hour * 3600000) - (minute * 60000)) / 1000;
                    String hh = hour < 10 ? "0" + hour : hour + "";
                    String mm = minute < 10 ? "0" + minute : minute + "";
                    String ss = second < 10 ? "0" + second : second + "";
                    // recording stops on its own after 30 seconds
                    if(second < 30){
                        chronometer.setText(hh + ":" + mm + ":" + ss);
                    }else {
                        mCamera.stopVideo();
                        isVideoMode = false;
                        chronometer.stop();
                        photoOption.setEnabled(true);
                        videoOption.setEnabled(true);
                        photo.setBackground(null);
                        photo.setImageResource(R.drawable.ic_video_record);
                    }
                }
            });
            // The base is set just before start so elapsed time counts from this press.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            // When CameraKit reports the video, the file at Camera/video.mp4 under external
            // storage is copied into the private folder and selected. Nothing happens when
            // external storage is not mounted.
            mCamera.captureVideo(new CameraKitEventCallback<CameraKitVideo>() {
                @Override
                public void callback(CameraKitVideo cameraKitVideo) {

                    Log.e("Video", "Video is done: " + cameraKitVideo.getVideoFile());

                    File videoFile = null;
                    if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {

                        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "Camera");
                        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
                            videoFile = new File(mediaStorageDir.getPath() + File.separator + "video.mp4");
                        }

                        if (videoFile != null) {
                            // Names the copy with the current time, for example
                            // WarrantyClaim_YYYYMMDD_HHMMSS.mp4, and deletes any existing file
                            // with the same name first.
                            String imageFileName = "WarrantyClaim_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
                            ContextWrapper cw = new ContextWrapper(CameraImageActivity.this);
                            File directory = cw.getDir("warranty_claim", Context.MODE_PRIVATE);
                            if (!directory.exists()) {
                                directory.mkdir();
                            }
                            File video = new File(directory, imageFileName);
                            if (video.exists()) video.delete();

                            // If the copy throws, the stack trace is printed, the destination
                            // file is removed and nothing is selected.
                            try {
                                FileUtils.copyFile(videoFile, video);
                            } catch (IOException e) {
                                e.printStackTrace();
                                video.delete();
                                return;
                            }
                            // Runs only after a successful copy, so the private copy is what gets
                            // selected and returned.
                            selectCapturedFile(video);

                        }

                    }

                }
            });
        }
    }

    /**
     * Shows the size limit message with the size rounded to two decimals, for example 6.4321 shown
     * as "6.43"; the dialog cannot be cancelled and only OK closes it.
     */
    public void showDialog(double size) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String alertMessage=getString(R.string.file_size_limit_alaert,String.format("%.2f",size));
        builder.setMessage(alertMessage)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Converts bytes to megabytes by dividing twice by 1024; 3,145,728 bytes gives 3072 KB and
     * then 3.0 MB.
     */
    private double getFileSizeInMB(String imageUrl) {
        File file = new File(imageUrl);
        double length = file.length();
        double lengthKb = length / 1024,lengthMB;
        lengthMB=lengthKb/1024;
        Log.d(TAG, "getFileSizeInMB , megabytes :" +lengthMB);
        return lengthMB;

    }

    /**
     * Loads the thumbnails off the UI thread, showing the progress bar until the view models are
     * added to the strip.
     */
    class BGAsync extends AsyncTask<Void, Void, ArrayList<BaseViewModel>> {
        private ArrayList<String> imageList;
        public BGAsync(ArrayList<String> imageList) {
            this.imageList=imageList;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayList<BaseViewModel> doInBackground(Void... voids) {
            // Runs updateImages on the worker thread with the list of paths to preselect.
            return updateImages(imageList);
        }

        @Override
        protected void onPostExecute(ArrayList<BaseViewModel> viewModels) {
            super.onPostExecute(viewModels);
            progress.setVisibility(View.GONE);
            if (viewModels != null) {
                recyclerAdapter.addAll(viewModels);
            }
            // Runs after the scan so the preview count includes the files updateImages
            // preselected.
            updatePreviewCount(selectionList.size());
        }
    }
}
