package com.example.yrj.daojiahuishou;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.example.yrj.xiaogepart.XiaoGePage;
import com.example.yrj.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends AppTestBase {
    private static final int SIZE = 240;

    @Test
    public void qrCodeInACameraFrameEndsAsTextOnTheScanScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        XiaoGePage home = CourierTest.courierHome();
        home.findViewById(R.id.to_scan).performClick();
        Scan_qrcode scan = next(home, Scan_qrcode.class);
        ShadowActivity.IntentForResult request = shadowOf(scan).peekNextStartedActivityForResult();
        CaptureActivity capture = next(scan, CaptureActivity.class);
        // the device's preview surface comes up
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) Shadow.extract(capture.findViewById(R.id.preview))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);

        shadowOf(camera).invokePreviewCallback(frame(null));
        assertFalse(capture.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame(new QRCodeWriter().encode("station-A07", BarcodeFormat.QR_CODE, SIZE, SIZE)));
        assertTrue(capture.isFinishing());

        shadowOf(scan).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("station-A07", text(scan, R.id.scan_result));
    }

    /** An NV21 preview frame: the code's modules black on white, or all white. */
    private static byte[] frame(BitMatrix code) {
        byte[] nv21 = new byte[SIZE * SIZE * 3 / 2];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                nv21[y * SIZE + x] = (byte) (code != null && code.get(x, y) ? 0 : 255);
            }
        }
        return nv21;
    }
}
