package com.example.yrj.daojiahuishou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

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
        startActivityForResult(intent, 0);
    }
}
