/*
 * Wraps one Bitmap in an immutable holder.
 */
package Model;

import android.graphics.Bitmap;

public class ImageModel
{
	/**
	 * Final, so the reference cannot be reassigned, although the Bitmap it points to can still
	 * change.
	 */
	public final Bitmap bitmap;

	public ImageModel(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}
}
