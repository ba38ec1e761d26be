package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/*
 * Stand-in for CameraKit's CameraView (com.wonderkiln:camerakit, not served here). There is no
 * device camera: frames come from the picture file named by the system property
 * "starcool.camera.picture" (a plain grey frame when unset). A photo is that frame as JPEG; a
 * recording writes the frame's JPEG bytes to the given file when stopped.
 */
public class CameraView extends FrameLayout {
    public static final String PICTURE_PROPERTY = "starcool.camera.picture";

    private int flash;
    private int focus;
    private int facing;
    private boolean started;
    private File videoFile;
    private CameraKitEventCallback<CameraKitVideo> videoCallback;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }


    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public void captureImage(CameraKitEventCallback<CameraKitImage> callback) {
        callback.callback(new CameraKitImage(frameJpeg()));
    }

    /** Records to video.mp4 in the app's external files folder, as CameraKit does without a file. */
    public void captureVideo(CameraKitEventCallback<CameraKitVideo> callback) {
        captureVideo(new File(getContext().getExternalFilesDir(null), "video.mp4"), callback);
    }

    public void captureVideo(File file, CameraKitEventCallback<CameraKitVideo> callback) {
        videoFile = file;
        videoCallback = callback;
    }

    public void stopVideo() {
        if (videoFile == null) {
            return;
        }
        File file = videoFile;
        CameraKitEventCallback<CameraKitVideo> callback = videoCallback;
        videoFile = null;
        videoCallback = null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(frameJpeg());
        } catch (IOException e) {
            return;
        }
        callback.callback(new CameraKitVideo(file));
    }

    private byte[] frameJpeg() {
        String path = System.getProperty(PICTURE_PROPERTY);
        Bitmap frame = null;
        if (path != null) {
            try {
                byte[] bytes = Files.readAllBytes(new File(path).toPath());
                frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException e) {
                frame = null;
            }
        }
        if (frame == null) {
            frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
