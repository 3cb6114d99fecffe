/*
 * Lays out five zoomable image views in an AbsoluteLayout as three columns. Each of the first two
 * columns holds one picture above another, and a full-height picture sits on the right. The
 * AppData border size separates and surrounds them all. The constructor sizes and adds the views
 * in order, taking each later position from earlier LayoutParams, then places one adjuster per
 * inner gap. resizeBorders finds the views through the activity by the ids 10001 to 10005 set here
 * and shifts their sizes by the border change since previousBorderSize, so the ids and formulas in
 * both methods must match.
 */
package nz.co.telraro.picframe_android.Frames;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import nz.co.telraro.picframe_android.AppData;
import nz.co.telraro.picframe_android.ZoomableImageView;

public class Frame_1X2X2_180 extends Frame {

    public Frame_1X2X2_180(Context context, AbsoluteLayout frame, int fWidth, int fHeight)
    {
        super(context, fWidth, fHeight);
        int fMargin = AppData.INSTANCE.getBorderSize();
        ZoomableImageView imageView1;
        int imageWidth1;
        int imageHeight1;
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
        ZoomableImageView imageView5;
        int imageWidth5;
        int imageHeight5;
        AbsoluteLayout.LayoutParams iLayoutParams5;

        imageView1 = new ZoomableImageView(context);
        imageView1.setVisibility(View.VISIBLE);
        imageView1.tag=1;
        imageView1.setId(10001);

        // Three columns share four vertical margins (4/3 each) and two stacked views share three
        // horizontal ones (1.5 each). Example with a 900x600 frame and border 10: view 1 is
        // 300-13=287 wide and 300-15=285 high at (10,10).
        imageWidth1=fixedSizeW/3;
        imageWidth1-=(int)(1.333333*fMargin);
        imageHeight1 = fixedSizeH/2-(int)(1.5*fMargin);

        iLayoutParams1 = new AbsoluteLayout.LayoutParams(imageWidth1,imageHeight1,fMargin,fMargin);
        frame.addView(imageView1,iLayoutParams1);
        imageView1.setExistingBitmap();

        imageView2 = new ZoomableImageView(context);
        imageView2.setVisibility(View.VISIBLE);
        imageView2.tag=2;
        imageView2.setId(10002);

        imageWidth2 = iLayoutParams1.width;
        imageHeight2 = fixedSizeH/2-(int)(1.5*fMargin) ;


        // Directly below view 1 in the left column: y=285+20=305, so it ends at 590.
        iLayoutParams2 = new AbsoluteLayout.LayoutParams(imageWidth2,imageHeight2,fMargin,iLayoutParams1.height+fMargin+fMargin);
        frame.addView(imageView2,iLayoutParams2);
        imageView2.setExistingBitmap();

        imageView3 = new ZoomableImageView(context);
        imageView3.setVisibility(View.VISIBLE);
        imageView3.tag=3;
        imageView3.setId(10003);

        imageWidth3 = iLayoutParams1.width;
        imageHeight3 = fixedSizeH/2-(int)(1.5*fMargin);


        // Top of the middle column at x=287+20=307, because the left column starts one margin in.
        iLayoutParams3 = new AbsoluteLayout.LayoutParams(imageWidth3,imageHeight3,iLayoutParams1.width+fMargin+fMargin,fMargin);
        frame.addView(imageView3,iLayoutParams3);
        imageView3.setExistingBitmap();

        imageView4 = new ZoomableImageView(context);
        imageView4.setVisibility(View.VISIBLE);
        imageView4.tag=4;
        imageView4.setId(10004);

        imageWidth4=iLayoutParams1.width;
        imageHeight4=fixedSizeH/2-(int)(1.5*fMargin);
        // Below view 3, with y measured from view 3's actual top: 10+285+10=305.
        iLayoutParams4 = new AbsoluteLayout.LayoutParams(imageWidth4,imageHeight4,iLayoutParams1.width+fMargin+fMargin,iLayoutParams3.y+iLayoutParams3.height+fMargin);
        frame.addView(imageView4,iLayoutParams4);
        imageView4.setExistingBitmap();

        imageView5 = new ZoomableImageView(context);
        imageView5.setVisibility(View.VISIBLE);
        imageView5.tag=5;
        imageView5.setId(10005);

        // The right column takes the width left after the middle column and two margins, absorbing
        // rounding: 900-307-287-20=286 at x=604, with the full inner height of 580.
        imageWidth5=fixedSizeW-iLayoutParams3.x-iLayoutParams3.width-fMargin-fMargin;
        imageHeight5=fixedSizeH-fMargin-fMargin;
        iLayoutParams5 = new AbsoluteLayout.LayoutParams(imageWidth5,imageHeight5,iLayoutParams3.x+iLayoutParams3.width+fMargin,fMargin);
        frame.addView(imageView5,iLayoutParams5);
        imageView5.setExistingBitmap();

        // Vertical adjusters sit in the gap inside the left column and, next, inside the middle
        // column.
        AdjustVertical vAdj1 = new AdjustVertical(getContext(),fWidth,fHeight);
        vAdj1.top.add(imageView1);
        vAdj1.bottom.add(imageView2);
        vAdj1.placeAdjuster(frame);

        AdjustVertical vAdj2 = new AdjustVertical(getContext(),fWidth,fHeight);
        vAdj2.top.add(imageView3);
        vAdj2.bottom.add(imageView4);
        vAdj2.placeAdjuster(frame);

        // Gap between the left and middle columns, with two views on each side; both horizontal
        // adjusters in this layout have fullHeight set.
        AdjustHorizontal hAdj1 = new AdjustHorizontal(getContext(),fWidth,fHeight);
        hAdj1.left.add(imageView1);
        hAdj1.left.add(imageView2);
        hAdj1.right.add(imageView3);
        hAdj1.right.add(imageView4);
        hAdj1.fullHeight=true;
        hAdj1.placeAdjuster(frame);

        // Gap between the middle column and the full-height right view.
        AdjustHorizontal hAdj2 = new AdjustHorizontal(getContext(),fWidth,fHeight);
        hAdj2.left.add(imageView3);
        hAdj2.left.add(imageView4);
        hAdj2.right.add(imageView5);
        hAdj2.fullHeight=true;
        hAdj2.placeAdjuster(frame);

    }

    @Override
    public void resizeBorders()
    {
        int bMargin = AppData.INSTANCE.getBorderSize();
        // The shift is the border change since the last call; a shrinking border gives a negative
        // shift and so grows the views.
        int borderShift = bMargin-previousBorderSize;

        if (borderShift!=0) {
            ZoomableImageView iv1 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10001);
            // View 1 keeps its current size less 4/3 of the shift in width and 1.5 in height. With
            // border 10 to 15, shift 5 takes 6 off the width and 7 off the height.
            int newWidth = iv1.getWidth() - (int) (1.333333 * borderShift);
            int newHeight =iv1.getHeight() -(int) (1.5 * borderShift);
            AbsoluteLayout.LayoutParams iv1Params = new AbsoluteLayout.LayoutParams(newWidth, newHeight, bMargin, bMargin);
            iv1.setLayoutParams(iv1Params);

            ZoomableImageView iv2 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10002);
            // View 2 copies the new width and fills the left column's remaining height after three
            // margins.
            newWidth = iv1Params.width;
            newHeight =fixedSizeH - (bMargin*3+iv1Params.height) ;
            AbsoluteLayout.LayoutParams iv2Params = new AbsoluteLayout.LayoutParams(newWidth, newHeight, bMargin, iv1Params.height + bMargin + bMargin);
            iv2.setLayoutParams(iv2Params);

            ZoomableImageView iv3 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10003);
            // View 3 is scaled from its own current size, not copied from view 1, so any width
            // difference between the columns set since construction carries over.
            newWidth = iv3.getWidth()-(int) (1.333333 * borderShift);
            newHeight =iv3.getHeight()-(int) (1.5 * borderShift);
            AbsoluteLayout.LayoutParams iv3Params = new AbsoluteLayout.LayoutParams(newWidth, newHeight, iv1Params.width + bMargin + bMargin, bMargin);
            iv3.setLayoutParams(iv3Params);

            ZoomableImageView iv4 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10004);
            newWidth = iv3Params.width;
            // View 4 fills the middle column below view 3, with its y taken from view 3's new top
            // and height.
            newHeight = fixedSizeH - (bMargin * 3+iv3Params.height);
            AbsoluteLayout.LayoutParams iv4Params = new AbsoluteLayout.LayoutParams(newWidth, newHeight, iv1Params.width + bMargin + bMargin, iv3Params.y + iv3Params.height + bMargin);
            iv4.setLayoutParams(iv4Params);

            ZoomableImageView iv5 = (ZoomableImageView) AppData.INSTANCE.frameActivity.findViewById(10005);
            // View 5 takes the remaining width and the full inner height, so it absorbs the
            // rounding of the other columns.
            newWidth = fixedSizeW-iv3Params.x-iv3Params.width-bMargin-bMargin;
            newHeight = fixedSizeH -bMargin-bMargin;
            AbsoluteLayout.LayoutParams iv5Params = new AbsoluteLayout.LayoutParams(newWidth, newHeight, iv3Params.x + iv3Params.width + bMargin, bMargin);
            iv5.setLayoutParams(iv5Params);

        }
        // Stored even when nothing changed, so the next call measures its shift from this border.
        previousBorderSize=bMargin;
    }
}
