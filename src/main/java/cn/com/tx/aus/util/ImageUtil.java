/*
 * Decodes a drawable resource as RGB_565: two bytes per pixel and no alpha, half the memory of
 * ARGB_8888.
 */
package cn.com.tx.aus.util;

import android.content.Context;
import android.graphics.*;

public class ImageUtil {

	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}
}
