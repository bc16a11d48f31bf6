/*
 * LinearLayout that stores the maximum bitmap width and height of the hardware-accelerated canvas
 * it draws on in MaxTextureSize's static fields. Both constructors turn drawing on so that onDraw
 * is called at least once.
 */
package com.mivorio.dev660614.app790717;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		setWillNotDraw(false);
	}

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setWillNotDraw(false);
	}

	// Records the canvas bitmap limits once, then stops drawing
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// getMaximumBitmapWidth and getMaximumBitmapHeight exist from API 14; a software canvas
		// leaves the fields unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
				canvas.isHardwareAccelerated()) {
			MaxTextureSize.width = canvas.getMaximumBitmapWidth();
			MaxTextureSize.height = canvas.getMaximumBitmapHeight();
		}

		// Drawing is turned off even when nothing was recorded, so only the first draw pass is
		// checked.
		setWillNotDraw(true);
	}
}
