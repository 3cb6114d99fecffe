/*
 * Stacks two equally sized pictures vertically, centred across the width of an AbsoluteLayout. It
 * is the same arrangement as the side-by-side square layout turned on its side. An AdjustVertical
 * receives the top picture and the bottom picture. resizeBorders relocates both views by ids 10001
 * and 10002 and applies the change in border size.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X1_Square_90 extends Frame {

	public Frame_1X1_Square_90(Context context, AbsoluteLayout absoluteLayout, int width, int height) {
		super(context, width, height);
		int borderSize = AppData.INSTANCE.getBorderSize();

		//2:1 portrait 
		// one picture above the other
		ZoomableImageView topPicture = new ZoomableImageView(context);

		topPicture.setVisibility(View.VISIBLE);
		topPicture.tag = 1;
		topPicture.setId(10001);

		// With 800 by 1000 and border 10, the picture is 385 by 485. Its x is (int)(200 + 7.5) =
		// 207 and its y is one border, 10.
		AbsoluteLayout.LayoutParams p1 = new AbsoluteLayout.LayoutParams(fixedSizeW / 2 - (int)(borderSize * 1.5), fixedSizeH / 2 - (int)(borderSize * 1.5), (int)(fixedSizeW / 4 + borderSize * 0.75), borderSize);
		absoluteLayout.addView(topPicture, p1);
		topPicture.setExistingBitmap();

		ZoomableImageView bottomPicture = new ZoomableImageView(context); 

		bottomPicture.setVisibility(View.VISIBLE);
		bottomPicture.tag = 2;
		bottomPicture.setId(10002);

		// The bottom y of p1.height plus two borders relies on the top picture starting one border
		// down. In the example it is 505, so the picture ends at 990.
		AbsoluteLayout.LayoutParams p2 = new AbsoluteLayout.LayoutParams(p1.width, p1.height, p1.x, p1.height + borderSize + borderSize);
		absoluteLayout.addView(bottomPicture, p2);				
		bottomPicture.setExistingBitmap();	
		
		AdjustVertical adjustTB = new AdjustVertical(getContext(), width, height);
		adjustTB.top.add(topPicture);
		adjustTB.bottom.add(bottomPicture);
		adjustTB.placeAdjuster(absoluteLayout);		
		
	}

	public void resizeBorders() {

		int borderSize = AppData.INSTANCE.getBorderSize();
		// A zero diff skips the relayout, but previousBorderSize is still stored.
		int diff = borderSize - previousBorderSize;

		if (diff != 0) {

			// top picture

			ZoomableImageView topPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10001);
			// Width and height each change by diff times 1.5 truncated toward zero. The x is
			// recomputed from the new border size so the column stays centred.
			AbsoluteLayout.LayoutParams p1 = new AbsoluteLayout.LayoutParams(topPicture.getWidth() - (int)(diff * 1.5), topPicture.getHeight() - (int)(diff * 1.5), (int)(fixedSizeW / 4 + borderSize * 0.75), borderSize);
			topPicture.setLayoutParams(p1);

			// bottom picture
			ZoomableImageView bottomPicture = (ZoomableImageView)AppData.INSTANCE.frameActivity.findViewById(10002);
			AbsoluteLayout.LayoutParams p2 = new AbsoluteLayout.LayoutParams(bottomPicture.getWidth() - (int)(diff*1.5), bottomPicture.getHeight() - (int)(diff*1.5), p1.x, p1.height + borderSize + borderSize);
			bottomPicture.setLayoutParams(p2);		

		}

		previousBorderSize = borderSize;
	}
}
