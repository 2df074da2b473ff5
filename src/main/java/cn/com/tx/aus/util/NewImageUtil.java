/*
 * Photo helpers for the avatar flow. They provide a timestamped jpg path in the shared picture
 * folder, an intent asking the system cropper to write to a given Uri, and file-to-bitmap
 * shrinking and saving.
 */
package cn.com.tx.aus.util;

import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.*;

import cn.com.tx.aus.F;

public class NewImageUtil {

	/**
	 * mkdirs has no effect when the folder already exists.
	 */
	public static File getCaptureTempFile() {
		new File(F.USER_PIC_LOCAL).mkdirs();
		return new File(F.USER_PIC_LOCAL, System.currentTimeMillis() + ".jpg");
	}

	public static Intent getCropIntent(Uri source, Uri output, boolean scale, int aspectX, int aspectY, int outputX, int outputY) {
		return new Intent("com.android.camera.action.CROP").setDataAndType(source, "image/*").putExtra("crop", "true")
				.putExtra("scale", scale).putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
				.putExtra("outputX", outputX).putExtra("outputY", outputY).putExtra(MediaStore.EXTRA_OUTPUT, output);
	}

	public static Bitmap zipImage(String path, float width, float height, int quality) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The sample factor is the larger side ratio rounded up. For example, 1000×500 into
		// 250×250 gives max(4, 2) = 4; the decoder then rounds it down to a power of two.
		options.inSampleSize = (int) Math.ceil(Math.max(options.outWidth / width, options.outHeight / height));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Re-encoding at the given quality and decoding back yields a bitmap that carries the JPEG
		// loss.
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
	}

	public static void saveJPEG(Bitmap bitmap, String path) {
		try (OutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
