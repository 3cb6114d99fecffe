/*
 * Lays out two pictures side by side on an AbsoluteLayout: a narrow one on the left and a wider
 * one filling the rest, with borders around and between them. The constructor creates both
 * ZoomableImageViews with ids 10001 and 10002, positions them and gives them to an
 * AdjustHorizontal, one on each side. resizeBorders later looks up the same ids on the frame
 * activity and applies only the change in border size, so the ids in both places must match.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X1_Left extends Frame {

	public Frame_1X1_Left(Context context, AbsoluteLayout absoluteLayout, int width, int height) {
		super(context, width, height);
		int borderSize = AppData.INSTANCE.getBorderSize();

		// left picture takes 35% of the width
		ZoomableImageView leftPicture = new ZoomableImageView(context);

		leftPicture.setVisibility(View.VISIBLE);
		leftPicture.tag = 1;
		leftPicture.setId(10001);

		// Three borders share the width (outer left, middle gap, outer right), so each picture
		// gives up 1.5 of them; with fixedSizeW 1000 and border 10 this is 350 - 15 = 335.
		int leftViewWidth =  (int)(fixedSizeW * 0.35) - (int)(borderSize * 1.5);
		int leftViewHeight = fixedSizeH - (borderSize * 2);

		AbsoluteLayout.LayoutParams p1 = new AbsoluteLayout.LayoutParams(leftViewWidth, leftViewHeight, borderSize, borderSize);
		absoluteLayout.addView(leftPicture, p1);
		leftPicture.setExistingBitmap();

		ZoomableImageView rightPicture = new ZoomableImageView(context); 

		rightPicture.setVisibility(View.VISIBLE);
		rightPicture.tag = 2;
		rightPicture.setId(10002);

		// The right picture takes whatever width remains so that its right edge sits one border
		// inside fixedSizeW: 1000 - 10 - 335 - 20 = 635, placed at x 355 and ending at 990.
		int rightViewWidth = fixedSizeW - p1.x - p1.width - borderSize - borderSize;
		int rightViewHeight = p1.height;

		AbsoluteLayout.LayoutParams p2 = new AbsoluteLayout.LayoutParams(rightViewWidth, rightViewHeight, p1.width + borderSize + borderSize, p1.y);
		absoluteLayout.addView(rightPicture, p2);
		rightPicture.setExistingBitmap();

		AdjustHorizontal adjustLR = new AdjustHorizontal(getContext(), width, height);
		adjustLR.left.add(leftPicture);
		adjustLR.right.add(rightPicture);
		adjustLR.placeAdjuster(absoluteLayout);
	}

	public void resizeBorders() {

		int borderSize = AppData.INSTANCE.getBorderSize();
		// The assignment at the end of the method makes the next call measure its diff from this
		// size.
		int diff = borderSize - previousBorderSize;

		if (diff != 0) {

			// left picture

			ZoomableImageView leftPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10001);
			// Starts from each view's current size instead of recomputing it: width moves by diff
			// times 1.5, truncated toward zero, and height by two borders. Going from 10 to 14
			// shrinks the picture by 6 across and 8 down, and a negative diff grows it.
			AbsoluteLayout.LayoutParams p1 = new AbsoluteLayout.LayoutParams(leftPicture.getWidth() - (int)(diff * 1.5), leftPicture.getHeight() - (diff*2), borderSize, borderSize);
			leftPicture.setLayoutParams(p1);

			// right picture
			ZoomableImageView rightPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10002);
			// The x is recomputed from the new left width, so the gap between the pictures stays
			// one border.
			AbsoluteLayout.LayoutParams p2 = new AbsoluteLayout.LayoutParams(rightPicture.getWidth() - (int)(diff*1.5), rightPicture.getHeight() - (diff*2), p1.width + borderSize + borderSize, p1.y);
			rightPicture.setLayoutParams(p2);		

		}

		previousBorderSize = borderSize;
	}
}
