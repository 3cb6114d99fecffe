/*
 * Places two equally sized pictures side by side in a band centred vertically on an
 * AbsoluteLayout. The right picture copies the size of the left one. An AdjustHorizontal receives
 * one picture on each side. resizeBorders finds the views by ids 10001 and 10002 and applies the
 * change in border size.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X1_Square extends Frame {

	public Frame_1X1_Square(Context context, AbsoluteLayout absoluteLayout, int width, int height) {
		super(context, width, height);
		int borderSize = AppData.INSTANCE.getBorderSize();

		//2:1 layout
		ZoomableImageView leftPicture = new ZoomableImageView(context);

		leftPicture.setVisibility(View.VISIBLE);
		leftPicture.tag = 1;
		leftPicture.setId(10001);

		// Half the width and half the height, each less 1.5 borders. fixedSizeH / 4 uses integer
		// division before the 0.75 border is added and the sum is truncated. With 1000 by 800 and
		// border 10, the picture is 485 by 385 at (10, 207).
		AbsoluteLayout.LayoutParams p1 = new AbsoluteLayout.LayoutParams(fixedSizeW / 2 - (int)(borderSize * 1.5), fixedSizeH / 2 - (int)(borderSize * 1.5), borderSize, (int)(fixedSizeH / 4 + borderSize * 0.75));
		absoluteLayout.addView(leftPicture, p1);
		leftPicture.setExistingBitmap();

		ZoomableImageView rightPicture = new ZoomableImageView(context); 

		rightPicture.setVisibility(View.VISIBLE);
		rightPicture.tag = 2;
		rightPicture.setId(10002);

		// The right picture starts one border after the left picture's right edge: in the example
		// it is at x 505 and ends at 990.
		AbsoluteLayout.LayoutParams p2 = new AbsoluteLayout.LayoutParams(p1.width, p1.height, p1.width + borderSize + borderSize, p1.y);
		absoluteLayout.addView(rightPicture, p2);				
		rightPicture.setExistingBitmap();	

		AdjustHorizontal adjustLR = new AdjustHorizontal(getContext(), width, height);
		adjustLR.left.add(leftPicture);
		adjustLR.right.add(rightPicture);
		adjustLR.placeAdjuster(absoluteLayout);		

	}

	public void resizeBorders() {

		int borderSize = AppData.INSTANCE.getBorderSize();
		int diff = borderSize - previousBorderSize;

		if (diff != 0) {

			// left picture

			ZoomableImageView leftPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10001);
			// Both dimensions move by (int)(diff * 1.5), matching the 1.5-border allowance in both
			// constructor sizes. The y is rebuilt from the new border size so the band stays near
			// the vertical centre.
			AbsoluteLayout.LayoutParams p1 = new AbsoluteLayout.LayoutParams(leftPicture.getWidth() - (int)(diff * 1.5), leftPicture.getHeight() - (int)(diff * 1.5), borderSize, (int)(fixedSizeH / 4 + borderSize * 0.75));
			leftPicture.setLayoutParams(p1);

			// right picture
			ZoomableImageView rightPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10002);
			AbsoluteLayout.LayoutParams p2 = new AbsoluteLayout.LayoutParams(rightPicture.getWidth() - (int)(diff*1.5), rightPicture.getHeight() - (int)(diff*1.5), p1.width + borderSize + borderSize, p1.y);
			rightPicture.setLayoutParams(p2);		

		}

		previousBorderSize = borderSize;
	}
}
