/*
 * Inflates the about layout and writes the package's versionName, read from the PackageManager,
 * into textViewVersion; the settings test expects "1.0" there.
 */
package com.galtarel.midori;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's name, its version and the copyright.
 */
public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		TextView textViewVersion = (TextView) findViewById(R.id.textViewVersion);
		try {
			textViewVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
