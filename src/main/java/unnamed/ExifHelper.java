/*
 * Reads an image file's EXIF orientation tag and turns it into a clockwise rotation of 0, 90, 180
 * or 270 degrees, returning 0 whenever the tag is missing, empty, unparseable or the file cannot
 * be read.
 */
package unnamed;

import android.media.ExifInterface;
import android.text.TextUtils;

public class ExifHelper {

	public static int getExifRotation(String imagePath) {

		int rotation = 0;
		try {
			ExifInterface exif = new ExifInterface(imagePath);
			String rotationAmount = exif
					.getAttribute(ExifInterface.TAG_ORIENTATION);
			if (!TextUtils.isEmpty(rotationAmount)) {
				// A non-numeric tag makes parseInt throw, which the catch below turns into 0; flip
				// and transpose orientations reach default and also stay 0.
				switch (Integer.parseInt(rotationAmount)) {
				case ExifInterface.ORIENTATION_NORMAL:
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
				// ROTATE_270 falls through into this default, which only breaks, so 270 is kept.
				default:
					break;
				}
			}
		} catch (Exception e) {
			// Unreadable EXIF data leaves the rotation at 0
		}
		return rotation;
	}
}
