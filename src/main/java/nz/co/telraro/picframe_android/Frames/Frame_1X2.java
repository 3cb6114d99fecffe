/*
 * Builds a three-picture layout: one full-height picture on the left and two stacked on the right,
 * matching the diagram. Each view's tag and id follow the diagram numbers, ids 10001 to 10003. An
 * AdjustVertical sits between the two right pictures, and an AdjustHorizontal has the left picture
 * on one side and both right pictures on the other. resizeBorders finds the views by those ids and
 * applies only the change in border size.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X2 extends Frame {

	public Frame_1X2(Context context, AbsoluteLayout absoluteLayout, int width, int height) {
		super(context, width, height);
		int borderSize = AppData.INSTANCE.getBorderSize();
		/*frame:
		 * ___________	
		 * |    | 2  |
		 * | 1  |____|
		 * |    | 3  |	
		 * |____|____|
		 */
		ZoomableImageView leftPicture = new ZoomableImageView(context);

		leftPicture.setVisibility(View.VISIBLE);
		leftPicture.setId(10001);
		leftPicture.tag = 1;

		// With 1000 by 800 and border 10, the left picture is 485 by 780 at (10, 10): half the
		// width less 1.5 borders, full height less two borders.
		AbsoluteLayout.LayoutParams p1 = new AbsoluteLayout.LayoutParams(
				fixedSizeW / 2 - (int)(borderSize * 1.5),
				fixedSizeH - (borderSize * 2),
				borderSize,
				borderSize);
		absoluteLayout.addView(leftPicture, p1);				
		leftPicture.setExistingBitmap();

		ZoomableImageView rightTopPicture = new ZoomableImageView(context);

		rightTopPicture.setVisibility(View.VISIBLE);
		rightTopPicture.setId(10002);
		rightTopPicture.tag = 2;

		// The top-right picture shares the left width and takes half the height less 1.5 borders.
		// In the example it is 485 by 385 at (505, 10).
		AbsoluteLayout.LayoutParams p2 = new AbsoluteLayout.LayoutParams(p1.width, fixedSizeH / 2 - (int)(borderSize * 1.5), p1.width + borderSize + borderSize, p1.y);
		absoluteLayout.addView(rightTopPicture, p2);

		rightTopPicture.setExistingBitmap();

		ZoomableImageView rightDownPicture = new ZoomableImageView(context);
		rightDownPicture.setVisibility(View.VISIBLE);
		rightDownPicture.setId(10003);
		rightDownPicture.tag = 3;
		// Its y is the top picture's height plus two borders, which assumes that picture starts
		// one border down. In the example it is 405, so the picture ends at 790, one border above
		// the bottom.
		AbsoluteLayout.LayoutParams p3 = new AbsoluteLayout.LayoutParams(p1.width, fixedSizeH / 2 - (int)(borderSize * 1.5), p1.width + borderSize + borderSize, p2.height + borderSize + borderSize);
		absoluteLayout.addView(rightDownPicture, p3);				

		rightDownPicture.setExistingBitmap();

		// Both right pictures go into the vertical adjuster, and the horizontal adjuster below
		// also lists both on its right side, so the two adjusters share views.
		AdjustVertical adjustTopDown = new AdjustVertical(getContext(), width, height);
		adjustTopDown.top.add(rightTopPicture);
		adjustTopDown.bottom.add(rightDownPicture);
		adjustTopDown.placeAdjuster(absoluteLayout);		


		AdjustHorizontal adjustLR = new AdjustHorizontal(getContext(), width, height);
		adjustLR.left.add(leftPicture);
		adjustLR.right.add(rightTopPicture);
		adjustLR.right.add(rightDownPicture);
		adjustLR.placeAdjuster(absoluteLayout);		

	}

	public void resizeBorders() {

		int borderSize = AppData.INSTANCE.getBorderSize();
		int diff = borderSize - previousBorderSize;

		if (diff != 0) {

			//left pic

			ZoomableImageView leftPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10001);
			// The left picture narrows by (int)(diff * 1.5) and its height by two borders, because
			// it spans the whole height with a border at each end.
			AbsoluteLayout.LayoutParams p1 = new AbsoluteLayout.LayoutParams(leftPicture.getWidth() - (int)(diff * 1.5), leftPicture.getHeight() - (diff*2), borderSize, borderSize);
			leftPicture.setLayoutParams(p1);

			// right pic top part
			ZoomableImageView rightTopPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10002);
			// The right pictures each lose (int)(diff * 1.5) in both directions, because each
			// shares the height with the other plus three borders.
			AbsoluteLayout.LayoutParams p2 = new AbsoluteLayout.LayoutParams(rightTopPicture.getWidth() - (int)(diff*1.5), rightTopPicture.getHeight() - (int)(diff*1.5), p1.width + borderSize + borderSize, p1.y);
			rightTopPicture.setLayoutParams(p2);		

			// right pic lower part
			ZoomableImageView rightBottomPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10003);				
			// p2.y + p2.height + borderSize equals p2.height plus two borders, since p2.y is one
			// border. This is the same spacing the constructor gives the lower picture.
			AbsoluteLayout.LayoutParams p3 = new AbsoluteLayout.LayoutParams(rightBottomPicture.getWidth() - (int)(diff*1.5), rightBottomPicture.getHeight() - (int)(diff*1.5), p1.width + borderSize + borderSize, p2.y + p2.height + borderSize);
			rightBottomPicture.setLayoutParams(p3);		

		}

		previousBorderSize = borderSize;		
	}
}
