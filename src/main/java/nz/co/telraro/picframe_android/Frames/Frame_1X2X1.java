/*
 * Builds a four-picture layout across three columns: a full-height left picture, two stacked
 * middle pictures and a full-height right picture, as in the diagram. Tags and ids 10001 to 10004
 * follow the diagram numbers. Three adjusters are placed: a vertical one between the middle pair,
 * and horizontal ones on each side of the middle column. resizeBorders finds the views by id and
 * rebuilds their sizes for a new border size.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X2X1 extends Frame {

	public Frame_1X2X1(Context context, AbsoluteLayout absoluteLayout, int width, int height) {
		super(context, width, height);

		int borderSize = AppData.INSTANCE.getBorderSize();
		// w3 is a third of the width, and w3margin is half of what is left, so the left and middle
		// columns get near-equal base widths. At width 900 both are 300.
		int w3 = fixedSizeW / 3;
		int w3margin = (fixedSizeW - w3) / 2;

		/*layout:
		 * _____________
		 * |   | 2 |   |
		 * | 1 |___| 4 |
		 * |   | 3 |   |
		 * |___|___|___|
		 */


		ZoomableImageView leftPicture = new ZoomableImageView(context);

		leftPicture.setVisibility(View.VISIBLE);
		leftPicture.tag = 1;
		leftPicture.setId(10001);

		// Four borders span three columns, so each column gives up about 1.33 borders. With border
		// 6, 6 * 1.3333333 truncates to 7, giving 293 by 588 at (6, 6) for a 900 by 600 frame.
		AbsoluteLayout.LayoutParams p1 = new AbsoluteLayout.LayoutParams(w3 - (int)(borderSize * 1.3333333), fixedSizeH - (borderSize * 2), borderSize, borderSize);
		absoluteLayout.addView(leftPicture, p1);
		leftPicture.setExistingBitmap();

		ZoomableImageView middleTopPicture = new ZoomableImageView(context);

		middleTopPicture.setVisibility(View.VISIBLE);
		middleTopPicture.tag = 2;
		middleTopPicture.setId(10002);

		// The middle top picture is half the height less 1.5 borders (300 - 9 = 291), placed at x
		// 305 and y 6 in the example.
		AbsoluteLayout.LayoutParams p2 = new AbsoluteLayout.LayoutParams(w3margin - (int)(borderSize * 1.3333333), fixedSizeH / 2 - (int)(borderSize * 1.5), p1.width + borderSize + borderSize, p1.y);
		absoluteLayout.addView(middleTopPicture, p2);
		middleTopPicture.setExistingBitmap();


		ZoomableImageView middleBottomPicture = new ZoomableImageView(context);

		middleBottomPicture.setVisibility(View.VISIBLE);
		middleBottomPicture.tag = 3;
		middleBottomPicture.setId(10003);
		// It sits one border under the top picture, at y 6 + 291 + 6 = 303, and ends at 594, one
		// border above the bottom.
		AbsoluteLayout.LayoutParams p3 = new AbsoluteLayout.LayoutParams(p2.width, fixedSizeH / 2 - (int)(borderSize * 1.5), p1.width + borderSize + borderSize, p2.y + p2.height + borderSize);
		absoluteLayout.addView(middleBottomPicture, p3);
		middleBottomPicture.setExistingBitmap();		

		ZoomableImageView rightPicture = new ZoomableImageView(context);

		rightPicture.setVisibility(View.VISIBLE);
		rightPicture.tag = 4;
		rightPicture.setId(10004);

		// The right picture starts one border after the middle column at x 604 and takes the
		// remaining width, 900 - 305 - 293 - 12 = 290. That puts its right edge at 894, one border
		// inside fixedSizeW.
		AbsoluteLayout.LayoutParams p4 = new AbsoluteLayout.LayoutParams(fixedSizeW - p2.x - p2.width - borderSize - borderSize, p1.height, p1.width + borderSize + borderSize + p2.width + borderSize, p1.y);
		absoluteLayout.addView(rightPicture, p4);
		rightPicture.setExistingBitmap();


		AdjustVertical adjustTopDown = new AdjustVertical(getContext(), width, height);
		adjustTopDown.top.add(middleTopPicture);
		adjustTopDown.bottom.add(middleBottomPicture);
		adjustTopDown.placeAdjuster(absoluteLayout);			

		AdjustHorizontal adjustLR1 = new AdjustHorizontal(getContext(), width, height);
		adjustLR1.left.add(leftPicture);
		adjustLR1.right.add(middleTopPicture);
		adjustLR1.right.add(middleBottomPicture);
		adjustLR1.placeAdjuster(absoluteLayout);			
		
		AdjustHorizontal adjustLR2 = new AdjustHorizontal(getContext(), width, height);
		adjustLR2.left.add(middleTopPicture);
		adjustLR2.left.add(middleBottomPicture);
		adjustLR2.right.add(rightPicture);
		// fullHeight is set before placeAdjuster, and only on the adjuster between the middle
		// column and the right picture.
		adjustLR2.fullHeight = true;
		adjustLR2.placeAdjuster(absoluteLayout);			
		

	}

	public void resizeBorders() {

		int borderSize = AppData.INSTANCE.getBorderSize();
		int diff = borderSize - previousBorderSize;

		if (diff != 0) {

			// left picture
			ZoomableImageView leftPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10001);
			// The height is recomputed from fixedSizeH and the new border rather than from diff,
			// while the width still shifts by (int)(diff * 1.3333333). For a border change from 6
			// to 9, that is 3, giving 290 wide and 582 high.
			AbsoluteLayout.LayoutParams p1 = new AbsoluteLayout.LayoutParams(leftPicture.getWidth() - (int)(diff * 1.3333333), fixedSizeH - (borderSize * 2), borderSize,	borderSize);
			leftPicture.setLayoutParams(p1);

			// middle picture top part
			ZoomableImageView middleTopPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10002);
			// The top middle picture changes width by the same third-column step and height by
			// (int)(diff * 1.5). In the example that is 290 by 287.
			AbsoluteLayout.LayoutParams p2 = new AbsoluteLayout.LayoutParams(middleTopPicture.getWidth() - (int)(diff*1.3333333), middleTopPicture.getHeight() - (int)(diff*1.5), p1.width + borderSize + borderSize, p1.y);
			middleTopPicture.setLayoutParams(p2);		

			// middle picture lower part, fills the remaining height
			ZoomableImageView middleBottomPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10003);
			// The lower middle picture takes the height left after three borders and the new top
			// height: 600 - 27 - 287 = 286. This keeps its bottom one border above the frame edge.
			AbsoluteLayout.LayoutParams p3 = new AbsoluteLayout.LayoutParams(middleBottomPicture.getWidth() - (int)(diff*1.3333333), fixedSizeH - (borderSize + borderSize + borderSize + p2.height), p1.width + borderSize + borderSize, p2.y + p2.height + borderSize);
			middleBottomPicture.setLayoutParams(p3);	
			
			// right picture
			ZoomableImageView rightPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10004);
			// The right picture is rebuilt from the resized middle column, as in the constructor.
			// In the example it is at x 607 and 284 wide, so it ends one border inside fixedSizeW.
			AbsoluteLayout.LayoutParams p4 = new AbsoluteLayout.LayoutParams(fixedSizeW - p2.x - p2.width - borderSize - borderSize, p1.height,  p1.width + borderSize + borderSize + p2.width + borderSize, p1.y);
			rightPicture.setLayoutParams(p4);	
			
		}

		previousBorderSize = borderSize;		
	}
}
