package kr.co.selmevik.sejongtong.common;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user pick several images from the device and returns them as files. The picked
 * images are copied into the app's cache folder, and their paths come back in the "filePaths"
 * string list with RESULT_OK. Backing out of the picker returns RESULT_CANCELED.
 */
public class MultipleSelectGalleryActivity extends AppCompatActivity {

	private static final int REQUEST_PICK_IMAGES = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On a re-creation the picker is already open and its result will still arrive here.
		if (savedInstanceState == null) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			pick.addCategory(Intent.CATEGORY_OPENABLE);
			pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
			startActivityForResult(Intent.createChooser(pick, "사진 선택"), REQUEST_PICK_IMAGES);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode != REQUEST_PICK_IMAGES || resultCode != RESULT_OK || data == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		// Several picks arrive as ClipData, a single one as the data Uri.
		ArrayList<Uri> uris = new ArrayList<Uri>();
		ClipData clipData = data.getClipData();
		if (clipData != null) {
			for (int i = 0; i < clipData.getItemCount(); i++) {
				uris.add(clipData.getItemAt(i).getUri());
			}
		} else if (data.getData() != null) {
			uris.add(data.getData());
		}

		ArrayList<String> filePaths = new ArrayList<String>();
		long now = System.currentTimeMillis();
		for (int i = 0; i < uris.size(); i++) {
			File file = new File(getCacheDir(), now + "_" + i + "_" + PathUtils.getFileName(this, uris.get(i)));
			try {
				copyToFile(uris.get(i), file);
				filePaths.add(file.getAbsolutePath());
			} catch (IOException e) {
				Toast.makeText(this, "사진을 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}
		}

		Intent result = new Intent();
		result.putStringArrayListExtra("filePaths", filePaths);
		setResult(RESULT_OK, result);
		finish();
	}

	private void copyToFile(Uri uri, File file) throws IOException {
		InputStream in = getContentResolver().openInputStream(uri);
		if (in == null) {
			throw new IOException("no stream for " + uri);
		}
		OutputStream out;
		try {
			out = new FileOutputStream(file);
		} catch (IOException e) {
			in.close();
			throw e;
		}
		try {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
