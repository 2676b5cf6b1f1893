/*
 * Downloads the PDF named by the "URL" extra into an "ExpressTruckTax" folder on external storage,
 * hands it to another app's viewer and then closes itself. getData normalises the address, keeps
 * it in filePath and calls viewPdf. When external storage is writable, viewPdf downloads on a
 * worker thread and starts the viewer back on the main thread. Otherwise it asks for the write
 * permission, and onRequestPermissionsResult retries viewPdf with the same filePath or finishes.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfWebViewActivity extends AppCompatActivity{

	/**
	 * Request code for the storage permission; onRequestPermissionsResult matches against it to
	 * know which request returned.
	 */
	private static final int REQUEST_EXTERNAL_STORAGE = 2303;

	private Context mContext;
	/**
	 * Kept as a field because the permission callback has no other way to recover the address it
	 * must retry with.
	 */
	private String filePath;
	public PdfWebViewActivity() {
		// The context is the activity itself, which is why viewPdf can cast mContext to Activity
		// when asking for permission.
		mContext = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf_web_view);

		getData();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_EXTERNAL_STORAGE: {
				// An empty grantResults array, as happens when the request is interrupted, is
				// treated the same as a denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					viewPdf(filePath);
				} else {
					finish();
					Toast.makeText(mContext, "Permission denied", Toast.LENGTH_SHORT).show();
				}
				return;
			}
		}
	}

	private void getData() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String filename = bundle.getString("URL");
				if (Util.isValidString(filename)) {
					filePath = filename.replace("https://", "");
					filePath = "https://" + filePath.replace("\\", "/");
					viewPdf(filePath);
				}
			}
		}
	}

	public void viewPdf(final String filePath) {
		if (Util.checkExternalStorageWritable(mContext)) {
			// Android refuses network calls on the main thread, so the download runs on its own thread
			// and the viewer is started back on the main one.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						URL url = ApiClient.url(filePath);
						HttpURLConnection c = (HttpURLConnection) url.openConnection();
						c.setRequestMethod("GET");
						c.connect();

						File ptoFolder = new File(Environment.getExternalStorageDirectory()
								+ File.separator + "ExpressTruckTax");

						if (!ptoFolder.exists()) {
							ptoFolder.mkdir();
						}
						// The local name comes from Util.getKeyName(filePath), so a repeat
						// download of the same address writes over the earlier file.
						File file = new File(ptoFolder, Util.getKeyName(filePath));
						if (!ptoFolder.exists()) {
							file.createNewFile();
						}
						FileOutputStream fos = new FileOutputStream(file);
						InputStream is = c.getInputStream();
						byte[] buffer = new byte[1024];
						int len1 = 0;
						// The finally block closes both streams and the connection even if a read
						// fails; that failure then reaches the outer catch, which finishes the
						// activity.
						try {
							while ((len1 = is.read(buffer)) != -1) {
								fos.write(buffer, 0, len1);
							}
						} finally {
							fos.close();
							is.close();
							c.disconnect();
						}

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									Intent intent = new Intent();
									intent.setAction(Intent.ACTION_VIEW);
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
										// temp permission for receiving app to read this file
										intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
										Uri apkURI = FileProvider.getUriForFile(
												mContext, "com.pelvonix.OOIDA.provider", file);
										intent.setDataAndType(apkURI, "application/pdf");
										mContext.startActivity(intent);
										finish();
									} else {
										Intent goToMarket = new Intent(Intent.ACTION_VIEW)
												.setData(Uri.fromFile(file));
										mContext.startActivity(goToMarket);
										finish();
									}
								} catch (Exception ex) {
									try {
										Intent goToMarket = new Intent(Intent.ACTION_VIEW)
												.setData(Uri.fromFile(file));
										mContext.startActivity(goToMarket);
										finish();
									} catch (Exception ee) {
										try {
											ee.printStackTrace();
											finish();
										} catch (Exception e) {
											e.printStackTrace();
											finish();

										}
									}
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						finish();
					}
				}
			}).start();
		} else {
			// Below M no runtime request is made, so nothing further happens on this path.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				((Activity) mContext).requestPermissions(
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						REQUEST_EXTERNAL_STORAGE
				);
			}
		}
	}
}
