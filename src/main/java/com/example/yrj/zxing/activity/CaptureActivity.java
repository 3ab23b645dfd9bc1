/*
 * Scans a QR code from the live camera preview and returns its text. The camera is opened in
 * onResume once the CAMERA permission is granted and released in onPause. The SurfaceHolder
 * callbacks track whether the preview surface exists, and the preview starts from whichever of the
 * two becomes ready last. Each preview frame is decoded as a luminance image. The first successful
 * decode is returned under the key "result" and ends the activity.
 */
package com.example.yrj.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.yrj.daojiahuishou.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫码页：把相机的预览帧当作二维码解码，解出的文字以"result"返回给调用者。
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * True from surfaceCreated until surfaceDestroyed. startPreview needs both this flag and an
     * open camera.
     */
    private boolean hasSurface;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        holder = ((SurfaceView) findViewById(R.id.preview)).getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Returns without opening the camera. If the user grants the permission, the activity
            // resumes again and this check then passes.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            return;
        }
        // Camera.open() with no argument opens the first back-facing camera.
        camera = Camera.open();
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted. Both that case and a denial
        // close the page.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before stopping and releasing so no frame reaches a released
            // camera. Setting the field to null tells surfaceCreated that no camera is open.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            // If the surface cannot be attached, the page closes instead of previewing into
            // nothing.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            finish();
            return;
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        hasSurface = true;
        // The surface can appear before or after onResume opens the camera, so both paths try to
        // start the preview.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Only the flag is cleared here; the camera itself is released in onPause.
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The default NV21 preview format puts the full-size Y plane first, and that is what
        // PlanarYUVLuminanceSource reads as grey levels. The crop is the whole frame (offset 0,0,
        // full width and height), and false means no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // HybridBinarizer turns grey levels into black and white before QRCodeReader searches
            // for a code. A frame without a readable code throws ReaderException.
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            setResult(RESULT_OK, new Intent().putExtra("result", text));
            // finish leads to onPause, which removes this callback, so later frames stop arriving.
            finish();
        } catch (ReaderException e) {
            //这一帧没有二维码，继续扫描
        }
    }
}
