/*
 * Opens the scanner screen as soon as it is created. When the scanner returns RESULT_OK, it shows
 * the text from the "result" extra in its own scan_result view.
 */
package com.example.yrj.daojiahuishou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.yrj.zxing.activity.CaptureActivity;

public class Scan_qrcode extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
         showscan();

    }
    public void showscan(){
        Intent intent = new Intent(Scan_qrcode.this, CaptureActivity.class);
        // Request code 0 is not checked when the result comes back, so any OK result updates the
        // view.
        startActivityForResult(intent, 0);
    }

    //显示扫码得到的文字
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ((TextView) findViewById(R.id.scan_result)).setText(data.getStringExtra("result"));
        }
    }
}
