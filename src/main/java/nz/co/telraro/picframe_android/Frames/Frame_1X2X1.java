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
		int w3 = fixedSizeW / 3;
		int w3margin = (fixedSizeW - w3) / 2;

		/*layout:
		 * _____________
		 * |   | 2 |   |
		 * | 1 |___| 4 |
		 * |   | 3 |   |
		 * |___|___|___|
		 */


		ZoomableImageView topPicture = new ZoomableImageView(context);

		topPicture.setVisibility(View.VISIBLE);
		topPicture.tag = 1;
		topPicture.setId(10001);

		AbsoluteLayout.LayoutParams p1 = new AbsoluteLayout.LayoutParams(w3 - (int)(borderSize * 1.3333333), fixedSizeH - (borderSize * 2), borderSize, borderSize);
		absoluteLayout.addView(topPicture, p1);
		topPicture.setExistingBitmap();

		ZoomableImageView rightPicture = new ZoomableImageView(context);

		rightPicture.setVisibility(View.VISIBLE);
		rightPicture.tag = 2;
		rightPicture.setId(10002);

		AbsoluteLayout.LayoutParams p2 = new AbsoluteLayout.LayoutParams(w3margin - (int)(borderSize * 1.3333333), fixedSizeH / 2 - (int)(borderSize * 1.5), p1.width + borderSize + borderSize, p1.y);
		absoluteLayout.addView(rightPicture, p2);
		rightPicture.setExistingBitmap();


		ZoomableImageView leftDownPicture = new ZoomableImageView(context);

		leftDownPicture.setVisibility(View.VISIBLE);
		leftDownPicture.tag = 3;
		leftDownPicture.setId(10003);
		AbsoluteLayout.LayoutParams p3 = new AbsoluteLayout.LayoutParams(p2.width, fixedSizeH / 2 - (int)(borderSize * 1.5), p1.width + borderSize + borderSize, p2.y + p2.height + borderSize);
		absoluteLayout.addView(leftDownPicture, p3);
		leftDownPicture.setExistingBitmap();		

		ZoomableImageView rightDownPicture = new ZoomableImageView(context);

		rightDownPicture.setVisibility(View.VISIBLE);
		rightDownPicture.tag = 4;
		rightDownPicture.setId(10004);

		AbsoluteLayout.LayoutParams p4 = new AbsoluteLayout.LayoutParams(fixedSizeW - p2.x - p2.width - borderSize - borderSize, p1.height, p1.width + borderSize + borderSize + p2.width + borderSize, p1.y);
		absoluteLayout.addView(rightDownPicture, p4);
		rightDownPicture.setExistingBitmap();


		AdjustVertical adjustTopDown = new AdjustVertical(getContext(), width, height);
		adjustTopDown.top.add(rightPicture);
		adjustTopDown.bottom.add(leftDownPicture);
		adjustTopDown.placeAdjuster(absoluteLayout);			

		AdjustHorizontal adjustLR1 = new AdjustHorizontal(getContext(), width, height);
		adjustLR1.left.add(topPicture);
		adjustLR1.right.add(rightPicture);
		adjustLR1.right.add(leftDownPicture);
		adjustLR1.placeAdjuster(absoluteLayout);			
		
		AdjustHorizontal adjustLR2 = new AdjustHorizontal(getContext(), width, height);
		adjustLR2.left.add(rightPicture);
		adjustLR2.left.add(leftDownPicture);
		adjustLR2.right.add(rightDownPicture);
		adjustLR2.fullHeight = true;
		adjustLR2.placeAdjuster(absoluteLayout);			
		

	}

	public void resizeBorders() {

		int borderSize = AppData.INSTANCE.getBorderSize();
		int diff = borderSize - previousBorderSize;

		if (diff != 0) {

			// left picture
			ZoomableImageView leftTopPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10001);
			AbsoluteLayout.LayoutParams p1 = new AbsoluteLayout.LayoutParams(leftTopPicture.getWidth() - (int)(diff * 1.3333333), fixedSizeH - (borderSize * 2), borderSize,	borderSize);
			leftTopPicture.setLayoutParams(p1);

			// middle picture top part
			ZoomableImageView rightPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10002);
			AbsoluteLayout.LayoutParams p2 = new AbsoluteLayout.LayoutParams(rightPicture.getWidth() - (int)(diff*1.3333333), rightPicture.getHeight() - (int)(diff*1.5), p1.width + borderSize + borderSize, p1.y);
			rightPicture.setLayoutParams(p2);		

			// middle picture lower part, fills the remaining height
			ZoomableImageView leftDownPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10003);
			AbsoluteLayout.LayoutParams p3 = new AbsoluteLayout.LayoutParams(leftDownPicture.getWidth() - (int)(diff*1.3333333), fixedSizeH - (borderSize + borderSize + borderSize + p2.height), p1.width + borderSize + borderSize, p2.y + p2.height + borderSize);
			leftDownPicture.setLayoutParams(p3);	
			
			// right picture
			ZoomableImageView rightDownPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10004);
			AbsoluteLayout.LayoutParams p4 = new AbsoluteLayout.LayoutParams(fixedSizeW - p2.x - p2.width - borderSize - borderSize, p1.height,  p1.width + borderSize + borderSize + p2.width + borderSize, p1.y);
			rightDownPicture.setLayoutParams(p4);	
			
		}

		previousBorderSize = borderSize;		
	}
}
