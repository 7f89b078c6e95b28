/*
 * Copies a bundled asset file to the path that Context.getDatabasePath gives, so it can later be
 * opened as an SQLite database. The three-argument form uses the asset name for the database name
 * as well.
 */
package jp.co.telvivio.android.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ResourceUtility {

	public static boolean copyDatabase(Context context, String assetName, boolean overwrite) {
		return copyDatabase(context, assetName, assetName, overwrite);
	}

	/**
	 * Copies an asset into the app's database directory under databaseName. An existing file is
	 * kept unless overwrite is set. Returns false when the asset can't be read or written.
	 */
	public static boolean copyDatabase(Context context, String assetName, String databaseName, boolean overwrite) {
		File dest = context.getDatabasePath(databaseName);
		// Returns true without touching the file, so an older copy stays in place until a caller
		// passes overwrite.
		if (dest.exists() && !overwrite) {
			return true;
		}
		// The database directory may not exist before the first database is made. The result is
		// ignored; if the directory can't be made, the FileOutputStream throws an IOException and
		// the method returns false.
		dest.getParentFile().mkdirs();
		InputStream input = null;
		OutputStream output = null;
		try {
			input = context.getAssets().open(assetName);
			output = new FileOutputStream(dest);
			final byte[] buffer = new byte[1024 * 4];
			int n;
			// Copies in 4 KB chunks until read returns -1.
			while (-1 != (n = input.read(buffer))) {
				output.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (input != null) input.close();
				if (output != null) output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
