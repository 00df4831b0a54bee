/*
 * Full-screen QR scanning screen built on the barcode library's CaptureManager, which drives the
 * camera preview in the DecoratedBarcodeView and runs the decoding. The activity's lifecycle
 * callbacks are forwarded to that manager, so the camera opens, pauses and shuts down in step with
 * the screen. A back button simply closes the screen.
 */
package com.example.myapplication.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.myapplication.R;
import com.example.myapplication.utils.ScreenInfoUtils;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QrCodeActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener{

    private CaptureManager captureManager;
    private DecoratedBarcodeView decoratedBarcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏状态栏
        ScreenInfoUtils.fullScreen(this);
        // Lays the content under the status bar and asks for dark status bar icons to suit a light
        // background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_qr_code);
        decoratedBarcodeView = findViewById(R.id.decoratedBarcodeView);
        captureManager = new CaptureManager(this,decoratedBarcodeView);
        // Scan settings come from the launching intent, and saved state is restored after
        // recreation; decode() then starts scanning with those settings.
        captureManager.initializeFromIntent(getIntent(),savedInstanceState);
        captureManager.decode();

        decoratedBarcodeView.setTorchListener(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume stops and restarts the camera together with the activity.
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The one-argument save, which every recreation calls, forwards the state to the capture
        // manager.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The barcode view gets the first chance at each key, and only keys it does not consume
        // reach the default handling.
        return decoratedBarcodeView.onKeyDown(keyCode,event) || super.onKeyDown(keyCode,event);
    }


    @Override
    public void onTorchOn() {
    }

    @Override
    public void onTorchOff() {
    }
}
