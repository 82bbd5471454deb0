/*
 * Presents a full-screen camera barcode scanner and hands the first decoded code back to the
 * caller. onStart registers this activity as the scanner's result handler and opens the camera,
 * onResume restarts the camera preview, and onStop stops the preview before releasing the camera.
 * When a code is decoded, handleResult puts its text and format into a result intent with result
 * code -1, which is Activity.RESULT_OK, and then finishes the activity.
 */
package ag.saitow.tyres.android.search;


import androidx.appcompat.app.AppCompatActivity;

import app.core.ActivityUtils;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

  public ZXingScannerView scannerView;

  @Override
  public final void handleResult(Result rawResult)
  {
      String decode_value = rawResult.getBarcodeFormat().toString();
      Intent intent = new Intent();
      // "1": scanned text, "2": barcode format
      intent.putExtra("1", rawResult.getText());
      intent.putExtra("2", decode_value);
      setResult(-1, intent);
      finish();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityUtils.configureOrientation(this);
    scannerView = new ZXingScannerView(this);
    setContentView(scannerView);
  }

  @Override
  public final void onResume() {
    super.onResume();
    scannerView.resumeCameraPreview(this);
  }

  @Override
  public final void onStart() {
    super.onStart();
    scannerView.setResultHandler(this);
    scannerView.startCamera();
  }

  @Override
  public final void onStop() {
    super.onStop();
    scannerView.stopCameraPreview();
    scannerView.stopCamera();
  }
}
