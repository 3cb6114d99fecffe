/*
 * Lays out four zoomable image views in an AbsoluteLayout as three rows: a full-width picture on
 * top, two side-by-side pictures in the middle and a full-width picture at the bottom. The border
 * size from AppData separates the pictures and surrounds them. The constructor sizes and adds each
 * view in turn, taking later positions from earlier LayoutParams, then places an adjuster along
 * each of the three inner gaps. resizeBorders finds the same views through the activity by the ids
 * 10001 to 10004 set here, so those ids and the build order must stay in step. It then shifts
 * their sizes by the change in border since the inherited previousBorderSize.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X2X1_90 extends Frame {

    public Frame_1X2X1_90(Context context, AbsoluteLayout frame, int fWidth, int fHeight)
    {
        super(context, fWidth, fHeight);
        int fMargin = AppData.INSTANCE.getBorderSize();
        ZoomableImageView imageView1;
        int imageHeight1;
        int imageWidth1;
        AbsoluteLayout.LayoutParams iLayoutParams1;
        ZoomableImageView imageView2;
        int imageWidth2;
        int imageHeight2;
        AbsoluteLayout.LayoutParams iLayoutParams2;
        ZoomableImageView imageView3;
        int imageWidth3;
        int imageHeight3;
        AbsoluteLayout.LayoutParams iLayoutParams3;
        ZoomableImageView imageView4;
        int imageWidth4;
        int imageHeight4;

        AbsoluteLayout.LayoutParams iLayoutParams4;

        // Row heights before margins: the top row takes a third of the frame and the middle row
        // half of the rest. imageHeight3 is overwritten below with the middle-row height.
        imageHeight1=fixedSizeH/3;
        imageHeight2=(fixedSizeH-imageHeight1)/2;
        imageHeight3=fixedSizeH;

        imageView1 = new ZoomableImageView(context);
        imageView1.setVisibility(View.VISIBLE);
        imageView1.tag=1;
        imageView1.setId(10001);

        // Three rows share four horizontal margins, so each row loses 4/3 of a margin. Example
        // with a 600x900 frame and border 10: the top view is 600-20=580 wide and 300-13=287 high
        // at (10,10).
        imageWidth1=fixedSizeW-fMargin*2;
        imageHeight1-=(int)(1.333333*fMargin);

        iLayoutParams1 = new AbsoluteLayout.LayoutParams(imageWidth1,imageHeight1,fMargin,fMargin);
        frame.addView(imageView1,iLayoutParams1);
        imageView1.setExistingBitmap();

        imageView2 = new ZoomableImageView(context);
        imageView2.setVisibility(View.VISIBLE);
        imageView2.tag=2;
        imageView2.setId(10002);

        // Two columns share three vertical margins, so each loses 1.5 margins: with the example
        // numbers each middle view is 300-15=285 wide and 300-13=287 high.
        imageWidth2 = fixedSizeW/2;
        imageWidth2 -= (int)(fMargin*1.5);
        imageHeight2-=(int)(1.333333*fMargin);

        // The y adds two margins to the top view's height because the top view starts one margin
        // down: 287+20=307.
        iLayoutParams2 = new AbsoluteLayout.LayoutParams(imageWidth2,imageHeight2,iLayoutParams1.x,iLayoutParams1.height+fMargin+fMargin);
        frame.addView(imageView2,iLayoutParams2);
        imageView2.setExistingBitmap();

        imageView3 = new ZoomableImageView(context);
        imageView3.setVisibility(View.VISIBLE);
        imageView3.tag=3;
        imageView3.setId(10003);

        imageWidth3 = fixedSizeW/2;
        imageWidth3 -= (int)(fMargin*1.5);
        imageHeight3=imageHeight2;

        // Placed one margin right of the left middle view: x=10+285+10=305. Its right edge at 590
        // leaves one margin to the 600-wide frame edge.
        iLayoutParams3 = new AbsoluteLayout.LayoutParams(imageWidth3,imageHeight3,iLayoutParams2.x+iLayoutParams2.width+fMargin,iLayoutParams1.height+fMargin+fMargin);
        frame.addView(imageView3,iLayoutParams3);
        imageView3.setExistingBitmap();

        imageView4 = new ZoomableImageView(context);
        imageView4.setVisibility(View.VISIBLE);
        imageView4.tag=4;
        imageView4.setId(10004);

        // The bottom view takes whatever height remains below the middle row less two margins, so
        // it absorbs the rounding of the other rows: 900-307-287-20=286 at y=604, ending at 890.
        imageHeight4=fixedSizeH-iLayoutParams2.y-iLayoutParams2.height-fMargin-fMargin;
        imageWidth4=iLayoutParams1.width;
        iLayoutParams4 = new AbsoluteLayout.LayoutParams(imageWidth4,imageHeight4,iLayoutParams1.x,iLayoutParams1.height+fMargin+fMargin+iLayoutParams2.height+fMargin);
        frame.addView(imageView4,iLayoutParams4);
        imageView4.setExistingBitmap();

        // Each adjuster gets the views on either side of one inner gap; this one has the top view
        // above and both middle views below.
        AdjustVertical vAdj1 = new AdjustVertical(getContext(),fWidth,fHeight);
        vAdj1.top.add(imageView1);
        vAdj1.bottom.add(imageView2);
        vAdj1.bottom.add(imageView3);
        vAdj1.placeAdjuster(frame);

        AdjustHorizontal hAdj2 = new AdjustHorizontal(getContext(),fWidth,fHeight);
        hAdj2.left.add(imageView2);
        hAdj2.right.add(imageView3);
        hAdj2.placeAdjuster(frame);

        // Gap between the middle row and the bottom view; only this adjuster has fullWidth set in
        // this layout.
        AdjustVertical vAdj3 = new AdjustVertical(getContext(),fWidth,fHeight);
        vAdj3.top.add(imageView2);
        vAdj3.top.add(imageView3);
        vAdj3.bottom.add(imageView4);
        vAdj3.fullWidth=true;
        vAdj3.placeAdjuster(frame);

    }

    @Override
    public void resizeBorders()
    {
        int bMargin = AppData.INSTANCE.getBorderSize();
        // The shift is the border change since the last call; a shrinking border gives a negative
        // shift and so grows the views.
        int borderShift = bMargin-previousBorderSize;

        if (borderShift!=0)
        {
            // Scaled sizes come from the views' current getWidth/getHeight, so sizes set since
            // construction carry over and move only by the border change. Example: border 10 to 15
            // gives shift 5, and the top view's height drops by (int)6.666665=6.
            ZoomableImageView iv1=(ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);
            int newWidth = fixedSizeW-(bMargin*2);
            int newHeight = iv1.getHeight()-(int)((1.333333)*borderShift);
            AbsoluteLayout.LayoutParams iv1Params= new AbsoluteLayout.LayoutParams(newWidth,newHeight,bMargin,bMargin);
            iv1.setLayoutParams(iv1Params);

            ZoomableImageView iv2=(ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);
            // The left middle view loses 1.5 shifts in width and 4/3 in height. Its position
            // follows the new top view, so iv1Params must be built first.
            newWidth = iv2.getWidth()-(int)((1.5)*borderShift);
            newHeight = iv2.getHeight()-(int)((1.333333)*borderShift);
            AbsoluteLayout.LayoutParams iv2Params= new AbsoluteLayout.LayoutParams(newWidth,newHeight,iv1Params.x,iv1Params.height+bMargin+bMargin);
            iv2.setLayoutParams(iv2Params);

            ZoomableImageView iv3=(ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10003);
            // The right middle view takes the width left after three margins and the left view,
            // keeping the row flush with the frame edge.
            newWidth = fixedSizeW-(bMargin+bMargin+bMargin+iv2Params.width);
            newHeight = iv2Params.height;

            AbsoluteLayout.LayoutParams iv3Params= new AbsoluteLayout.LayoutParams(newWidth,newHeight,iv2Params.x+iv2Params.width+bMargin,iv1Params.height+bMargin+bMargin);
            iv3.setLayoutParams(iv3Params);

            ZoomableImageView iv4=(ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10004);
            newWidth = iv1Params.width;
            // The bottom view again fills the remaining height, so rounding in the other rows ends
            // up here.
            newHeight = fixedSizeH - iv2Params.y - iv2Params.height-bMargin-bMargin;
            AbsoluteLayout.LayoutParams iv4Params= new AbsoluteLayout.LayoutParams(newWidth,newHeight,iv1Params.x,iv1Params.height+bMargin+bMargin+iv2Params.height+bMargin);
            iv4.setLayoutParams(iv4Params);
        }
        // Stored even when nothing changed, so the next call measures its shift from this border.
        previousBorderSize=bMargin;
    }
}
