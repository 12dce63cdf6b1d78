package com.oblanix.android.madp.commonlib.communicator.utils;

import android.graphics.Bitmap;

import java.io.OutputStream;

public final class BitmapUtils {

	/**
	 * Fits the bitmap within 612x816. For example, 1200x900 gives 612x459, 1000x1600 gives 510x816
	 * and a square bitmap gives 612x612. The int casts truncate the sizes.
	 */
	public static final Bitmap scaleToLetter(Bitmap bitmap) {
		float height = bitmap.getHeight();
		float width = bitmap.getWidth();
		float targetHeight = 816.0f;
		float targetWidth = 612.0f;
		// Fit into 612x816 while keeping the aspect ratio. A bitmap wider than the box's 3:4 ratio
		// fills its width, any other fills its height.
		if (width / height > 612.0f / 816.0f) {
			targetHeight = height / (width / 612.0f);
		} else {
			targetWidth = width / (height / 816.0f);
		}
		return Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, true);
	}

	/**
	 * Compresses the bitmap into the stream in the given image format.
	 * 
	 * @param compressionQuality Typically: 0 <= quality <= 100
	 * @param imageFormat JPEG, WEBP or PNG
	 */
	public static void compressToStream(Bitmap bitmap, OutputStream stream, int compressionQuality, String imageFormat) {
		// A format that matches none of the three writes nothing to the stream. PNG is lossless,
		// so the quality is ignored for it.
		if (org.apache.commons.lang3.StringUtils.equals(imageFormat, AppConstants.ImageFormat.JPEG.getValue())) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality, stream);
		} else if (org.apache.commons.lang3.StringUtils.equals(imageFormat, AppConstants.ImageFormat.PNG.getValue())) {
			bitmap.compress(Bitmap.CompressFormat.PNG, compressionQuality, stream);
		} else if (org.apache.commons.lang3.StringUtils.equals(imageFormat, AppConstants.ImageFormat.WEBP.getValue())) {
			bitmap.compress(Bitmap.CompressFormat.WEBP, compressionQuality, stream);
		}
	}
}
