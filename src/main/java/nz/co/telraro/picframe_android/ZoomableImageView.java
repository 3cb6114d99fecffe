/*
 * Displays one photo in a picture-frame slot, letting the user pan and pinch-zoom it, and exports
 * the visible part at higher resolution. A single Matrix maps bitmap pixels to view pixels and is
 * shared by the touch handler, the two Handler-driven animation runnables, and
 * checkImageConstraints, which animates the image back to cover the view. Bitmaps are decoded in
 * two passes from a file path or content Uri and rotated by EXIF orientation plus a user
 * adjustment before setBitmap fits them to the view. Per-slot brightness, contrast, saturation and
 * image paths live in application data indexed by tag, so tag must be set to a value from 1 to 5
 * before the view draws, opens its menu or loads an image.
 */
package nz.co.telraro.picframe_android;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

/**
 * Receives brightness, contrast and saturation callbacks from EffectsDialog. A single tap opens
 * the picker menu; dragging and pinching edit the shared matrix directly.
 */
public class ZoomableImageView extends ImageView implements EffectsDialog.OnEffectsChangedListener
{	
	private static final String TAG = "ZoomableImageView";
	
	/**
	 * Bitmap drawn by onDraw, or null until setBitmap runs; drawing, constraint checks and the
	 * Rotate and Effects menu entries all depend on it being non-null.
	 */
	public Bitmap imgBitmap = null;
    /**
     * When non-null, onDraw skips the rounded clip and cuts the photo with this mask using DST_IN,
     * stretched to the whole view.
     */
    public Bitmap maskBitmap = null;
    /**
     * Drawable id of the chosen shape, with 0 meaning none; visibleImage masks the exported bitmap
     * only when it is non-zero.
     */
    public int maskResourceId = 0;

	/**
	 * Uniform scale plus translation, so MSCALE_X is read as the current zoom and
	 * MTRANS_X/MTRANS_Y as the image's top-left corner in view pixels.
	 */
	Matrix matrix = new Matrix();
	/**
	 * Snapshot taken when a gesture starts; every move rebuilds matrix from it, so per-event
	 * errors do not accumulate.
	 */
	Matrix savedMatrix = new Matrix();
	
	// We can be in one of these 3 states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * DRAG is set on the first finger down, ZOOM on a second finger placed more than 10 px from
	 * the first, and NONE on release.
	 */
	int mode = NONE;
	
	/**
	 * First finger position at ACTION_DOWN; the drag offset and the tap test on release are both
	 * measured from it.
	 */
	PointF start = new PointF();
	
	Paint background;
	float easing ;
	/**
	 * minScale is the cover scale and acts as the lower bound for pinching and for
	 * checkImageConstraints; targetScale is the end value of the scale animation.
	 */
	float minScale, targetScale, currentScale;
	/**
	 * targetX/targetY are the translation the position animation moves toward; curX/curY cache the
	 * matrix translation and are refreshed whenever the matrix changes.
	 */
	float targetX, targetY, curX, curY, targetRatio, transitionalRatio;
	float scaleChange;

	/**
	 * While true, onTouchEvent consumes every event without changing the matrix, so a gesture
	 * cannot fight a running animation.
	 */
	boolean isAnimating = false;
	/**
	 * Pivot point, in view pixels, for each postScale step of the scale animation.
	 */
	float targetScaleX, targetScaleY;

	
	/**
	 * Fraction of the remaining ratio gap removed per tick when the scale animation zooms out.
	 */
	float scaleDampingFactor; 
	
	/**
	 * Finger spacing when the second finger went down; a pinch scales by newDist / oldDist.
	 */
	float oldDist = 1f;
	PointF mid = new PointF();
	/**
	 * Sample size computed by setBitmapFromPath, truncated to a whole number before it is stored.
	 */
	public float resizeScale;
	
	/**
	 * Posts the animation runnables back to the thread that created the view, which is the UI
	 * thread for a normal view.
	 */
	private Handler mHandler = new Handler(); 
	/**
	 * View size in pixels, set in onSizeChanged and again in setBitmap from getWidth/getHeight.
	 */
	private int containerWidth;
	private int containerHeight;

	/**
	 * Upper bound for pinch zoom.
	 */
	float maxScale;
	float wpRadius;
	float wpInnerRadius;
	private int defaultScale ;
	public static final int DEFAULT_SCALE_FIT_INSIDE = 0;
	public static final int DEFAULT_SCALE_ORIGINAL = 1;
	
	/**
	 * Sees every touch event first; a recognised single tap opens the picker menu and consumes the
	 * event.
	 */
	private GestureDetector gestureDetector;

	/**
	 * 1-based slot number; arrays in application data are read at tag-1, and the switches over
	 * image paths only handle 1 to 5.
	 */
	public int tag;
	/**
	 * Set true as soon as setBitmapFromPath starts, before any decode succeeds, and set false by
	 * clearExistingBitmap.
	 */
	public boolean hasImage = false;
	
	/**
	 * Corner radius of the clip path used when there is no mask; 0 gives a plain rectangle.
	 */
	public float radius = 0;
	
	/**
	 * originalWidth/originalHeight are the source dimensions after rotation, taken from the
	 * bounds-only decode; rWidth/rHeight are the dimensions of the displayed bitmap, which
	 * visibleImage uses to scale its crop.
	 */
	public float originalWidth, originalHeight, rWidth, rHeight;
	/**
	 * Static, so one value is shared by every instance; each constructor assigns it.
	 */
	private static Context theContext;
	
	/**
	 * Set on finger down and cleared on release, or once the summed movement exceeds 1 px.
	 */
	private boolean longPress = false;
	private float longPressMoveX = 0;
	private float longPressMoveY = 0;
	
	/**
	 * Extra degrees added to the EXIF rotation on every decode; the Rotate menu changes it by ±90,
	 * so two right turns give 180.
	 */
	public float rotateAdjust = 0;
	
	/**
	 * Notifies listeners registered for "layoutParams" whenever setLayoutParams runs.
	 */
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	
	float screenDensity;
	
	/**
	 * Menu entry. toString returns the label so the ArrayAdapter's TextView shows it, and the icon
	 * is drawn to the left of the text.
	 */
	public static class Item {
        public final String text;
        public final int icon;
        public Item(String text, Integer icon) {
            this.text = text;
            this.icon = icon;
        }
        @Override
        public String toString() {
            return text;
        }
    }
	
	/**
	 * Clicks are dispatched by comparing text against these same literals, not by position, so
	 * reordering the array keeps the behaviour.
	 */
	final Item[] items = {new Item("Pick Photo", R.mipmap.menu_set_photo), new Item("Take Photo", R.mipmap.menu_camera), new Item("Shape", R.mipmap.menu_shape), new Item("Rotate", R.mipmap.menu_rotate), new Item("Effects", R.mipmap.menu_effects)};
	
	/**
	 * Eases the translation toward targetX/targetY. Each 25 ms tick moves 30% of the remaining
	 * distance, until both axes are within 5 px, and then snaps the rest of the way. Example: 100
	 * px left falls to 70, 49, 34.3 and so on, reaching 4.04 after nine ticks, about 225 ms.
	 */
	private Runnable mUpdateImagePositionTask = new Runnable()
	{
		public void run()
		{
			if(Math.abs(targetX - curX) < 5 && Math.abs(targetY - curY) < 5)
			{
				isAnimating = false;
				mHandler.removeCallbacks(mUpdateImagePositionTask);
				
				// Re-reads the matrix because curX/curY may be stale, then applies the exact
				// remaining offset so the image ends precisely on target.
				float v[] = new float[9];
				matrix.getValues(v);
			    currentScale = v[Matrix.MSCALE_X];
			    curX = v[Matrix.MTRANS_X];
			    curY = v[Matrix.MTRANS_Y];
			    
			    final float deltaX = targetX - curX;
				final float deltaY = targetY - curY;
				
				matrix.postTranslate(deltaX, deltaY);
				matrix.getValues(v);
			}else{
				// Stays true across ticks so touch input is ignored until the snap.
				isAnimating = true;
				float v[] = new float[9];
				matrix.getValues(v);
			    currentScale = v[Matrix.MSCALE_X];
			    curX = v[Matrix.MTRANS_X];
			    curY = v[Matrix.MTRANS_Y];
		    	
				final float deltaX = (targetX - curX) * .3f;
				final float deltaY = (targetY - curY) * .3f;
				
				matrix.postTranslate(deltaX, deltaY);
				// Reposts itself; the final branch removes any pending copy so the chain stops.
				mHandler.postDelayed(this, 25);
			}
			
			invalidate();
		}
	};

	
	/**
	 * Animates the zoom toward targetScale about targetScaleX/targetScaleY. Zooming in, each 15 ms
	 * tick multiplies the scale by 1 plus 20% of the remaining ratio gap. Example: from 1 toward 2
	 * the ratio is 2, the step is 1.2 and the scale becomes 1.2; next the ratio is 1.667 and the
	 * step about 1.133. It finishes once the ratio is within 5% of 1.
	 */
	private Runnable mUpdateImageScale = new Runnable()
	{
		public void run()
		{
			// This local shadows the targetRatio field; only the local is used here.
			final float targetRatio = targetScale / currentScale;

			if (Math.abs(targetRatio - 1) > .05) {
				
				isAnimating = true;
				if (targetScale > currentScale) {
					scaleChange = 1 + (targetRatio - 1) * .2f;
					currentScale *= scaleChange;

					// An overshoot is undone and marked by scaleChange = 1, which routes the code
					// to the finishing branch below.
					if (currentScale > targetScale) {
						currentScale /= scaleChange;
						scaleChange = 1;
					}

				} else {
					// Zooming out removes scaleDampingFactor (0.5) of the gap each tick. Example:
					// a ratio of 0.5 gives a step of 0.75.
					scaleChange = 1 - (1 - targetRatio) * scaleDampingFactor;
					currentScale *= scaleChange;

					if (currentScale < targetScale) {
						currentScale /= scaleChange;
						scaleChange = 1;
					}

				}

				if (scaleChange != 1) {
					matrix.postScale(scaleChange, scaleChange, targetScaleX, targetScaleY);
					mHandler.postDelayed(mUpdateImageScale, 15);
				} else {
					isAnimating = false;
					scaleChange = 1;
					// currentScale still holds the pre-step value, so this applies exactly the
					// remaining ratio and lands on targetScale.
					matrix.postScale(targetScale / currentScale, targetScale / currentScale, targetScaleX, targetScaleY);
					currentScale = targetScale;
					mHandler.removeCallbacks(mUpdateImageScale);
					// After the zoom ends, the position is pulled back into bounds after a 100 ms
					// pause.
					checkImageConstraints(100);
				}

			} else {
				isAnimating = false;
				scaleChange = 1;
				// Within 5%, the remainder is applied in one step.
				matrix.postScale(targetScale / currentScale, targetScale / currentScale, targetScaleX, targetScaleY);
				currentScale = targetScale;
				mHandler.removeCallbacks(mUpdateImageScale);
				checkImageConstraints(100);
			}
			
			invalidate();
		}
	};
	

	
	public ZoomableImageView(Context context){
		super(context);
		theContext = context;
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		this.easing = .2f;
		this.scaleDampingFactor = .5f;
		this.minScale = 0;
		this.maxScale = 10.0f;
		this.wpRadius = 25f;
		this.wpInnerRadius = 20f;
		
		// A software layer is requested because hardware-accelerated canvases did not support
		// clipPath before API 18, and onDraw clips and masks on every frame.
		try{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}catch(Exception e)
		{
			Log.v(TAG, "Doesn't support layer type");
		}
		
		// Stored density is not read elsewhere in this class; menu padding reads density from the
		// adapter's context instead.
		screenDensity = context.getResources().getDisplayMetrics().density;

		initPaints();
		gestureDetector = new GestureDetector(context, new MyGestureDetector());
	}

	/**
	 * Unlike the single-argument constructor, this one does not request a software layer, and it
	 * also sets defaultScale.
	 */
	public ZoomableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		theContext = context;
		
		screenDensity = context.getResources().getDisplayMetrics().density;

		initPaints();
		gestureDetector = new GestureDetector(context, new MyGestureDetector());
		this.easing = .2f;
		this.scaleDampingFactor = .5f;
		this.minScale = 0;
		this.maxScale = 10.0f;
		this.wpRadius = 25f;
		this.wpInnerRadius = 20f;
		this.defaultScale = DEFAULT_SCALE_FIT_INSIDE;
	}
	
	
	public int getDefaultScale() {
		return defaultScale;
	}
	
	public void setDefaultScale(int defaultScale) {
		this.defaultScale = defaultScale;
	}
	
	private void initPaints()
	{
		background = new Paint();
	}
	
	
	/**
	 * Recomputes the cover scale for the new size. The image is re-fitted only when it is below
	 * the new minimum or still exactly at the old one, so a user's zoom survives resizes. Example:
	 * a 400x300 view and an 800x400 bitmap give 400/800 = 0.5 against 300/400 = 0.75, so 0.75 is
	 * chosen and the bitmap is drawn 600x300, covering the view and cropping horizontally.
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		containerWidth = w;
		containerHeight = h;
		
		if(imgBitmap != null)
		{
			int photoWidth = imgBitmap.getWidth();
			int photoHeight = imgBitmap.getHeight();

			float newMinScale;
			if (((float) containerWidth) / photoWidth > ((float) containerHeight) / photoHeight) {
				newMinScale = ((float) containerWidth) / photoWidth;
			} else {
				newMinScale = ((float) containerHeight) / photoHeight;
			}
			
			float old = minScale;
			minScale = newMinScale;

			if (currentScale < newMinScale || currentScale == old)
	        {
				matrix.setScale(newMinScale, newMinScale);
				// The previous translation is kept, and checkImageConstraints(0) then animates it
				// back into bounds immediately.
				matrix.postTranslate(curX, curY);
				currentScale = newMinScale;
				
				checkImageConstraints(0);
	        }
			
			invalidate();
		}
	}
	
	
	/**
	 * Each frame draws a grey backdrop, then the photo through a colour matrix built from this
	 * slot's effects, then the optional shape mask.
	 */
	protected void onDraw(Canvas canvas)
	{
		// Draw into an alpha layer when the canvas is opaque
		if (canvas.isOpaque()) {
		    // Without this alpha layer, the DST_IN mask below would composite against an opaque
		    // target instead of leaving transparent pixels.
		    canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), 0xFF, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.ALL_SAVE_FLAG);
		}

		Path p = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        
        // The rounded clip and the mask are alternatives; with a mask present, the mask alone
        // defines the shape.
        if(maskBitmap == null){
        	p.addRoundRect(rect, radius, radius, Path.Direction.CW);
        	canvas.clipPath(p);
        }
        
        // Light grey fills the view behind the photo and is all that shows when no bitmap is set.
        canvas.drawColor(Color.LTGRAY);
        
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        
		if(imgBitmap != null && canvas != null)
		{
		    paint.setColorFilter(effectsFilter());
		    
			// The colour filter affects only this draw; the mask pass clears it.
			canvas.drawBitmap(imgBitmap, matrix, paint);
		}
		
        if(maskBitmap != null && canvas != null){
        	// DST_IN keeps the photo only where the mask is opaque, scaled by the mask's alpha.
        	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	    	// The filter is cleared so the effects do not change the mask's alpha.
	    	paint.setColorFilter(null);
	    	
	    	canvas.drawBitmap(
	    		maskBitmap,
	    	    new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()),
	    	    new Rect(0, 0, this.getWidth(), this.getHeight()),
	    	    paint);
	    	
        	// The xfermode is reset because paint is otherwise still set to DST_IN.
        	paint.setXfermode(null);
        }
	}
	
	
	/**
	 * The colour filter for this slot's effects, read from application data at tag-1; onDraw and the
	 * saved picture apply it to the photo.
	 */
	public ColorMatrixColorFilter effectsFilter()
	{
		ColorMatrix cm = new ColorMatrix();
		
		// Values are read on every frame, so effect changes appear on the next invalidate.
		final float scale = ((MyApplication) theContext.getApplicationContext()).getData().contrast[tag-1];
		// Brightness is stored offset by 255: a stored 255 adds nothing, and 305 adds 50 to
		// each colour channel.
		final float translate = ((MyApplication) theContext.getApplicationContext()).getData().brightness[tag-1] - 255;

		final float saturation = ((MyApplication) theContext.getApplicationContext()).getData().saturation[tag-1];
		// Saturation is set first, so the contrast scaling below multiplies the saturation
		// matrix, which applies saturation before contrast and brightness.
		cm.setSaturation(saturation);
		
		// Scale the colour rows by the contrast and offset them by the brightness; alpha row stays unchanged
		float[] mat = cm.getArray();
		// Example: contrast 1.5, brightness 300 and saturation 1 turn the red row into [1.5,
		// 0, 0, 0, 45], so a red value of 100 becomes 195.
		mat[0] *= scale; mat[1] *= scale; mat[2] *= scale; mat[3] *= scale; mat[4] = mat[4] * scale + translate;
		
		mat[5] *= scale; mat[6] *= scale; mat[7] *= scale; mat[8] *= scale; mat[9] = mat[9] * scale + translate;
		mat[10] *= scale; mat[11] *= scale; mat[12] *= scale; mat[13] *= scale; mat[14] = mat[14] * scale + translate;
		
		cm.set(mat);
		return new ColorMatrixColorFilter(cm);
	}
	
	
	/**
	 * This does not change maskResourceId, so a mask set here appears on screen but visibleImage
	 * only masks when the id is non-zero.
	 */
	public void setMaskBitmap(Bitmap maskBitmap){
		this.maskBitmap = maskBitmap;
		invalidate();
	}
	
	
	/**
	 * Replaces each pixel's channels by lookups in colormap: the channel value, 0 to 255, is the x
	 * coordinate, and rows 0, 1 and 2 serve red, green and blue. colormap must be at least 256
	 * wide and 3 tall, and bitmap must be mutable because setPixel writes in place.
	 */
	private Bitmap applyColorMap(Bitmap bitmap, Bitmap colormap)
	{
		for (int y = 0; y < bitmap.getHeight(); y++)
		{
			for (int x = 0; x < bitmap.getWidth(); x++)
			{
				int color = bitmap.getPixel(x, y);
				int r = Color.red(color);
				int b = Color.blue(color);
				int g = Color.green(color);
				bitmap.setPixel(x, y, Color.rgb(colormap.getPixel(r, 0), colormap.getPixel(g, 1), colormap.getPixel(b, 2)));
			}
		}
		return bitmap;
	}
	
	/**
	 * Opens the Uri read-only through the ContentResolver and decodes with the given options; in a
	 * bounds-only pass it returns null and only fills outWidth/outHeight. A slot loaded from a path
	 * has no Uri, and gives null too.
	 */
	private Bitmap getBitmapFromUri(Uri uri, BitmapFactory.Options bfo) throws IOException {
		if (uri == null)
			return null;
	    ParcelFileDescriptor parcelFileDescriptor =
	            getContext().getContentResolver().openFileDescriptor(uri, "r");
	    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
	    Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, bfo);
	    parcelFileDescriptor.close();
	    return image;
	}
	
	
	/**
	 * Re-reads the matrix, raises the scale to minScale about the view centre if needed, then
	 * picks a target translation for each axis. An image wider than the view is clamped to the
	 * range w..0, otherwise it is centred at w/2; the same holds for height. Example: a 400 px
	 * view and a 600 px image give w = -200, so curX 30 targets 0, curX -250 targets -200, and
	 * curX -100 stays put. A 300 px image gives w = 100 and targets 50.
	 */
	private void checkImageConstraints(final long WAIT_TIME)
	{
		if(imgBitmap == null)
			return;
		
		float v[] = new float[9];
		matrix.getValues(v);
	    currentScale = v[Matrix.MSCALE_X];
	    curX = v[Matrix.MTRANS_X];
	    curY = v[Matrix.MTRANS_Y];

	    if(currentScale < minScale)
	    {
			// The correction ratio is applied about the container centre, so the image grows
			// evenly around the middle of the view.
			float p = minScale/currentScale;
			matrix.postScale(p,p, containerWidth / 2, containerHeight / 2);
			invalidate();
	    }
		
		// Re-read because the scale correction above moved the translation too.
		matrix.getValues(v);
	    currentScale = v[Matrix.MSCALE_X];
	    curX = v[Matrix.MTRANS_X];
	    curY = v[Matrix.MTRANS_Y];
		
		boolean xNeedsUpdate = true;
		boolean yNeedsUpdate = true;

		// The scaled size is truncated to whole pixels, so targets can differ from the exact edge
		// by up to a pixel.
		int w = containerWidth - (int)(imgBitmap.getWidth() * currentScale);
		int h = containerHeight - (int)(imgBitmap.getHeight() * currentScale);

		
		if(w < 0)
		{
			if(curX > 0)
				targetX = 0;
			else if (curX < w)
				targetX = w;
			else
				xNeedsUpdate = false;
		}else
		{
			// A narrower axis always counts as needing an update, even when it is already centred;
			// the animation then snaps at once.
			targetX = w / 2;
		}
		
		if(h < 0)
		{
			if(curY > 0)
				targetY = 0;
			else if (curY < h)
				targetY = h;
			else
				yNeedsUpdate = false;
		}else
		{
			targetY = h / 2;
		}

		if(xNeedsUpdate == true || yNeedsUpdate == true)
		{
			// The axis that is already in range keeps its current value, so only the other axis
			// moves.
			if (yNeedsUpdate == false)
				targetY = curY;
			
			if (xNeedsUpdate == false)
				targetX = curX;
	
			isAnimating = true;
			// Any pending position animation is cancelled, so only one chain runs and WAIT_TIME
			// restarts.
			mHandler.removeCallbacks(mUpdateImagePositionTask);
			mHandler.postDelayed(mUpdateImagePositionTask, WAIT_TIME);
		}
	}

	/**
	 * Shows the slot's action list. Rotate and Effects are greyed and refused while imgBitmap is
	 * null, and a click is routed by comparing the entry text with the literals used in items.
	 */
	public void showPickerMenu() {
		ArrayAdapter<Item> adapter = new ArrayAdapter<Item>(this.getContext(), android.R.layout.select_dialog_item, android.R.id.text1, items){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
			    //Use super class to create the View
			    View v = super.getView(position, convertView, parent);
			    TextView tv = (TextView)v.findViewById(android.R.id.text1);
			    tv.setTextColor(Color.WHITE);
			    // A dark grey background behind the white text.
			    tv.setBackgroundColor(Color.parseColor("#303030"));
			    
			    
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			    	tv.setAlpha(1);
			    }else{
			    	tv.setTextColor(Color.WHITE);
			    }

			    v.setEnabled(true);
			    
			    // Add margin between image and text (support various screen densities)
			    int dp5 = (int) (5 * this.getContext().getResources().getDisplayMetrics().density + 0.5f);
			    // The icon goes on the left, spaced from the label by 5 dp rounded to pixels; at
			    // density 2 that is (int)(10 + 0.5) = 10 px.
			    tv.setCompoundDrawablesWithIntrinsicBounds(items[position].icon, 0, 0, 0);
			    tv.setCompoundDrawablePadding(dp5);
			    
			    // Labels are compared by reference, which matches here because the identical
			    // literals are interned; text built at runtime would not match.
			    if(imgBitmap == null && (items[position].text == "Rotate" || items[position].text == "Effects")){
			    	// setAlpha exists only from API 11, so older devices get grey text instead.
			    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			    		tv.setAlpha(0.4f);
			    	}else{
			    		tv.setTextColor(Color.GRAY);
			    	}
			    	v.setEnabled(false);
			    }
			    
			    return v;
			}
			
			// Must agree with the greying in getView so that disabled rows also ignore clicks.
			@Override
			public boolean isEnabled(int position) {
				if(imgBitmap == null && (items[position].text == "Rotate" || items[position].text == "Effects")){
					return false;
			    }
				
				return true;
				  
			}
			
		};

		AlertDialog dialog = new AlertDialog.Builder(this.getContext())
		.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int item) {
				if(items[item].text == "Effects"){
					// The dialog starts from this slot's stored values, and its callbacks come
					// back to this view.
					EffectsDialog dialog = new EffectsDialog(getContext(), ZoomableImageView.this, ((MyApplication) theContext.getApplicationContext()).getData().brightness[tag-1], ((MyApplication) theContext.getApplicationContext()).getData().contrast[tag-1], ((MyApplication) theContext.getApplicationContext()).getData().saturation[tag-1]);
					dialog.show();
				}else if(items[item].text == "Rotate"){
					final CharSequence[] rotateItems = {"Rotate Right", "Rotate Left"};
					 
					AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
					builder.setItems(rotateItems, new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int which) {
							 // A fresh local array; the comparisons below rely on its literals
							 // being the same interned strings.
							 CharSequence[] rotateItems = {"Rotate Right", "Rotate Left"};

					    	 if(rotateItems[which] == "Rotate Right") {
					    		 rotateAdjust += 90;
					    		 // Reloads from the stored path or Uri, so the new rotateAdjust is
					    		 // applied to a fresh decode rather than to the already rotated
					    		 // bitmap.
					    		 setExistingBitmap();
					    	 }else if(rotateItems[which] == "Rotate Left") {
					    		 rotateAdjust -= 90;
					    		 setExistingBitmap();
					    	 }
					    }
					});
					builder.create().show();
				}else if(items[item].text == "Shape") {					 
					// Each shape name maps to a drawable by lower-casing it and removing spaces,
					// so "Broken Heart" looks up "brokenheart".
					final CharSequence[] shapeItems = {"Normal", "Circle", "Triangle", "Hexagon", "Star", "Heart", "Broken Heart", "Drop", "Sun", "Cloud", "Badge"};
					 
					AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
					builder.setItems(shapeItems, new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int which) {
							final CharSequence[] shapeItems = {"Normal", "Circle", "Triangle", "Hexagon", "Star", "Heart", "Broken Heart", "Drop", "Sun", "Cloud", "Badge"};

					        BitmapFactory.Options options = new BitmapFactory.Options();
					        options.inScaled = true;
					        options.inJustDecodeBounds = false;
					        // The sample size comes from 1400 divided by the view's larger side,
					        // using int division before ceil. A 700 px side gives 2 and an 800 px
					        // side gives 1; sides over 1400 give 0, which BitmapFactory treats as
					        // 1.
					        options.inSampleSize = (int) (ZoomableImageView.this.getWidth() > ZoomableImageView.this.getHeight() ? Math.ceil(1400 / ZoomableImageView.this.getWidth()) : Math.ceil(1400 / ZoomableImageView.this.getHeight()));

					    	 if(shapeItems[which] == "Normal") {
					    		 // "Normal" clears both the bitmap and the id, which removes the
					    		 // mask on screen and in export.
					    		 maskBitmap = null;
					    		 maskResourceId = 0;
					    	 }else{
					    		 // getIdentifier returns 0 when no drawable has that name.
					    		 maskResourceId = getResources().getIdentifier(shapeItems[which].toString().toLowerCase().replace(" ", ""), "drawable", ZoomableImageView.this.getContext().getPackageName());
					    		 maskBitmap = BitmapFactory.decodeResource(ZoomableImageView.this.getContext().getResources(), maskResourceId, options);
					    	 }
					    	 
					    	 invalidate();
					    }
					});
					
					builder.create().show();
				}else if(items[item].text == "Pick Photo"){
					// The slot number is written with commit, which is synchronous, so it is
					// stored before the gallery flow starts, and the activity is told which view
					// will receive the result.
					SharedPreferences.Editor editor = theContext.getSharedPreferences("SELECTEDIMAGEVIEW", Context.MODE_PRIVATE).edit();
					editor.putInt("selectedImageView", tag);
					editor.commit();

					((MyApplication) theContext.getApplicationContext()).getData().frameActivity.setSelectedImageView(ZoomableImageView.this);
					((MyApplication) theContext.getApplicationContext()).getData().frameActivity.galleryDialog();
				}else if(items[item].text == "Take Photo"){
			        
			        PackageManager packageManager = ((MyApplication) theContext.getApplicationContext()).getPackageManager();
			        
			        // FEATURE_CAMERA_ANY also accepts devices that have only a front camera.
			        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) || packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)){
						// Take photo and save to tag
						SharedPreferences.Editor editor = theContext.getSharedPreferences("SELECTEDIMAGEVIEW", Context.MODE_PRIVATE).edit();
						editor.putInt("selectedImageView", tag);
						editor.commit();
						
						((MyApplication) theContext.getApplicationContext()).getData().frameActivity.setSelectedImageView(ZoomableImageView.this);
						((MyApplication) theContext.getApplicationContext()).getData().frameActivity.cameraDialog();
					
			        }else {
			            Toast toast = Toast.makeText(((MyApplication) theContext.getApplicationContext()).getData().frameActivity, "It appears you do not have a camera.", Toast.LENGTH_LONG);
			            toast.show();
			            return;
			        }
					
				}
			}
		})
		
		.show();
		
		// Lets a touch outside the list dismiss it.
		dialog.setCanceledOnTouchOutside(true);
	}
	
	
	/**
	 * Only single taps are acted on. Returning false from onDown leaves the down event to
	 * onTouchEvent's own drag handling, while a recognised tap returns true and consumes the
	 * ACTION_UP.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener
	{
	    @Override
	    public boolean onDown(MotionEvent e) { 
	        return false;
	    }
	    
	    @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	        
            return super.onFling(e1, e2, velocityX, velocityY);
	    }

	    public void onLongPress(MotionEvent e) {
	    	
	    }


	    @Override
	    public boolean onSingleTapUp(MotionEvent event) {
	    		Log.v("touchEvent", "singleTap");

	    		// Opens the menu on every single tap, whether or not a photo is set.
	    		showPickerMenu();
	    		
	    		return true;
	    }
	}
	
	
	/**
	 * Pans and pinch-zooms the matrix from gesture-start snapshots. A release hands off to
	 * checkImageConstraints, and nothing is done while an animation runs.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
	    // When the detector consumes an event, it skips all drag and zoom handling below.
	    if (gestureDetector.onTouchEvent(event))
	        return true;

	    Log.v("touchEvent", "touchEvent: " + event);

	    if(isAnimating)
	    	return true;

	    float v[] = new float[9];

	    switch (event.getAction() & MotionEvent.ACTION_MASK)
	    {
	    case MotionEvent.ACTION_DOWN:
	    	longPress = true;
			if(!isAnimating)
			{	
				// The drag snapshot is taken here; later moves measure their offset from start
				// against this matrix.
				savedMatrix.set(matrix);
				start.set(event.getX(), event.getY());
				mode = DRAG;
			}
	        break;
	        
	    case MotionEvent.ACTION_POINTER_DOWN:
	    	longPress = true;
	    	oldDist = spacing(event);
	    	
	    	// Zoom starts only when the fingers are more than 10 px apart, which keeps oldDist
	    	// well above zero for the division in the pinch.
	    	if (oldDist > 10f) {
	            savedMatrix.set(matrix);
	            midPoint(mid, event);
	            mode = ZOOM;
	    	}
	    	
	    	break;
	        
	    case MotionEvent.ACTION_UP:
	    case MotionEvent.ACTION_POINTER_UP:
	    	longPress = false;
	    	// An exact return to the starting coordinates counts as a tap and skips the constraint
	    	// check; both comparisons are evaluated because of the non-short-circuit &.
	    	boolean isSingle = (start.x == event.getX()) & (start.y == event.getY());
	    	
	    	if(isSingle) { 
	    		return true;
	    	}
	    	
	    	// Any other release drops back to NONE, refreshes the cached values and, after 100 ms,
	    	// starts easing the image back into bounds.
	    	mode = NONE;
			matrix.getValues(v);
		    curX = v[Matrix.MTRANS_X];
		    curY = v[Matrix.MTRANS_Y];
		    currentScale = v[Matrix.MSCALE_X];
		    if(isAnimating == false)
		    	checkImageConstraints(100);
	        break;
	        
	    case MotionEvent.ACTION_MOVE:
	    	// Sums the absolute offset from start over every move event, so the total soon exceeds
	    	// 1 px and clears longPress.
	    	longPressMoveX += Math.abs(event.getX() - start.x);
	    	longPressMoveY += Math.abs(event.getY() - start.y);
	    	
	    	if(longPressMoveX > 1 || longPressMoveY > 1) { 
	    		longPress = false;
	    	}
	    	
	    	
	    	if (mode == DRAG && !isAnimating)
	        {
	    		// Rebuilds from the snapshot plus the total offset. Example: a finger down at
	    		// (100,100) that moves to (130,90) translates the saved matrix by (30,-10).
	    		matrix.set(savedMatrix);
	    		final float dx = event.getX() - start.x;
	    		final float dy = event.getY() - start.y;
	    		matrix.postTranslate(dx, dy);
	    		matrix.getValues(v);
	    	    curX = v[Matrix.MTRANS_X];
	    	    curY = v[Matrix.MTRANS_Y];
	    	    currentScale = v[Matrix.MSCALE_X];

	        	invalidate();
	        	return true;
	        }
	        else if (mode == ZOOM && !isAnimating)
	        {
	        	longPress = false;
	        	final float newDist = spacing(event);
	        	
	            if (newDist > 10f)
	            {
	            	matrix.set(savedMatrix);

	            	// The pinch ratio is applied to the snapshot about the initial midpoint and
	            	// clamped so the scale lands exactly on minScale or maxScale. Example: a saved
	            	// scale of 0.75 with fingers going from 200 to 100 px would give 0.375, so the
	            	// factor is 0.75/0.75 = 1 and the scale stays at 0.75.
	            	float scale = (newDist / oldDist);
	        	    matrix.getValues(v);
	        	    currentScale = v[Matrix.MSCALE_X];
	        	    
	                if(currentScale * scale <= minScale)
	                {
	                	float p = minScale/currentScale;
	                	matrix.postScale(p, p, mid.x, mid.y);
	                }else if(currentScale * scale >= maxScale)
	                {
	                	float p = maxScale/currentScale;
	                	matrix.postScale(p, p, mid.x, mid.y);
	                }else
	                {
	            		matrix.postScale(scale, scale, mid.x, mid.y);
	                }
	                
	            	matrix.getValues(v);
	        	    curX = v[Matrix.MTRANS_X];
	        	    curY = v[Matrix.MTRANS_Y];
	        	    currentScale = v[Matrix.MSCALE_X];
	            }
	        }
	        
        	invalidate();

	    	break;
	    }

        invalidate();
        
	    return true; // indicate event was handled
	}
	
	
	private void dumpEvent(MotionEvent event) {

	}
	
	
	/** Determine the space between the first two fingers */
	private float spacing(MotionEvent event) {
		// Returns 0 with fewer than two pointers; callers treat anything at or below 10 px as too
		// close to pinch.
		float ans = 0;
		if(event.getPointerCount() >= 2)
		{
	       double x = event.getX(0) - event.getX(1);
	       double y = event.getY(0) - event.getY(1);
	       ans = (float) Math.sqrt(x * x + y * y);
		}
		return ans;
	}
	

	/** Calculate the mid point of the first two fingers */
	private void midPoint(PointF point, MotionEvent event) {
		// With fewer than two pointers the point is left unchanged, so mid keeps its previous
		// value.
		if(event.getPointerCount() >= 2)
		{
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}
	}
	
    
	/**
	 * Figures out the angle in degrees that an image should be rotated by in order to display correctly.
	 * @param context Context used to access the file.
	 * @param imageUri The URI of the image.
	 * @return The angle that the image should be rotated by to display correctly, in degrees.
	 */
	@TargetApi(Build.VERSION_CODES.N)
	public static float rotationForImageUri(Context context, Uri imageUri) {
	    // Returns 0 below API 24, which first reads EXIF from a stream, for a null Uri, or when
	    // reading fails; the stream is closed in the finally block either way.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	        if (imageUri != null) {
	            try {
	                InputStream is = context.getContentResolver().openInputStream(imageUri);
	                
	                try {
	                    ExifInterface exif = new ExifInterface(is);
	                    int rotation = (int) exifOrientationToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
	                    return rotation;
	                } finally {
		                if (is != null) {
		                	is.close();
		                }
	                }
	            } catch (IOException e) {
	                Log.v("ROTATION FAILED", "ROTATION FAILEd");
	                e.printStackTrace();
	            }
	        }
	    }
	    return 0;
	}
	
	/**
	 * Reads EXIF orientation from a file path and returns 0 degrees when the file cannot be read.
	 */
	public static float rotationForImage(Context context, String path) {
	    try {
	        ExifInterface exif = new ExifInterface(path);
	        int rotation = (int) exifOrientationToDegrees(
	                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
	        return rotation;
	    } catch (IOException e) {
	        Log.e(TAG, "Error checking exif", e);
	    }
	    return 0;
	}
	
	/**
	 * Loads a slot's image in two decodes. The first reads only the dimensions, which set the
	 * rotated size and a sample size; the second decodes the pixels, which are then rotated and
	 * passed to setBitmap. Returns false, after clearing the slot and showing a toast, when the
	 * rotate step throws an Exception; an Error is rethrown after recycling.
	 */
	public boolean setBitmapFromPath(String path, Uri url)
	{
		hasImage = true;
		
		// This recycles the ImageView drawable's bitmap, which is separate from imgBitmap drawn in
		// onDraw.
		if (getDrawable() != null)
			((BitmapDrawable) getDrawable()).getBitmap().recycle();

		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;
		
		Bitmap bmp = null;		
		try {
			// With inJustDecodeBounds set, decode returns null and only fills
			// options.outWidth/outHeight, so the Uri branch also runs in this pass.
			bmp = BitmapFactory.decodeFile(path, options);
			if(bmp == null) {
				bmp = getBitmapFromUri(url, options);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if(bmp == null){
			try {
				bmp = getBitmapFromUri(url, options);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
    	float rotation = 0;
    	// The source size is rotated as a vector to get the displayed size. Example: 90 degrees
    	// maps (4000, 3000) to (-3000, 4000), and abs gives 3000 x 4000.
    	float[] orgSize = new float[] { options.outWidth, options.outHeight };
        float[] newSize = new float[2];
    	
    	if (url != null) {
    		rotation = rotationForImageUri(getContext(), url);
    		rotation += rotateAdjust;
    		Log.v("ROTATE URL", " = "+rotation);
		}

        // When both a path and a Uri are present, the path's EXIF value replaces the Uri's;
        // rotateAdjust is added in either case.
        if (path != null) {
    		rotation = rotationForImage(getContext(), path);
    		rotation += rotateAdjust;
    		Log.v("ROTATE PATH", " = "+rotation);
        }
        
        Matrix m = new Matrix();
        m.setRotate(rotation);
        m.mapPoints(newSize, orgSize);
        
        originalWidth = Math.abs(newSize[0]);
        originalHeight = Math.abs(newSize[1]);
        

        // The longer side is divided by the larger of the layout size and the app's
        // maxPreviewSize. Example: 4000 px with layout 600x400 and maxPreviewSize 1000 gives 4 and
        // decodes at a quarter size; 1800 gives 1. This step requires layout params to be set.
        if (options.outWidth > options.outHeight) {
        	float maxPreviewSize;
			if(this.getLayoutParams().width > 0 && this.getLayoutParams().height > 0){
				maxPreviewSize = Math.max(this.getLayoutParams().width, this.getLayoutParams().height);
        	}else {
        		maxPreviewSize = ((MyApplication) theContext.getApplicationContext()).getData().maxPreviewSize;
        	}
			resizeScale = (int) (options.outWidth / Math.max(maxPreviewSize, ((MyApplication) theContext.getApplicationContext()).getData().maxPreviewSize));
			Log.v("Preview Size", "Preview Size: " + maxPreviewSize);
		}else {
			float maxPreviewSize;
			if(this.getLayoutParams().width > 0 && this.getLayoutParams().height > 0){
				maxPreviewSize = Math.max(this.getLayoutParams().width, this.getLayoutParams().height);
        	}else {
        		maxPreviewSize = ((MyApplication) theContext.getApplicationContext()).getData().maxPreviewSize;
        	}
			resizeScale = (int) (options.outHeight / Math.max(maxPreviewSize, ((MyApplication) theContext.getApplicationContext()).getData().maxPreviewSize));
			Log.v("Preview Size", "Preview Size: " + maxPreviewSize);
		}

        // Second pass: decode the pixels at the computed sample size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = (int) resizeScale;
        
        Bitmap storedBitmap = null;

        try {
        	storedBitmap = BitmapFactory.decodeFile(path, options);
			if(storedBitmap == null) {
				storedBitmap = getBitmapFromUri(url, options);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if(storedBitmap == null){
			try {
				storedBitmap = getBitmapFromUri(url, options);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
        
        // This local shadows the view's matrix field; it only rotates the decoded pixels, and the
        // view matrix is rebuilt by setBitmap.
        Matrix matrix = new Matrix();

        if(rotation != 0) 
        	matrix.preRotate(rotation);

		final Bitmap rotatedBitmap;
		try {
			// Filtering is enabled so rotated pixels are interpolated. A null storedBitmap throws
			// here and takes the unsupported-file path.
			rotatedBitmap = Bitmap.createBitmap(storedBitmap, 0, 0, storedBitmap.getWidth(), storedBitmap.getHeight(), matrix, true);
		} catch (Exception e){
	        e.printStackTrace();
	        clearExistingBitmap();
			System.out.println("Unsupported path: " + path);
			Toast.makeText(((MyApplication) theContext.getApplicationContext()).getData().frameActivity, "Sorry, this file type doesn't appear to be supported.", Toast.LENGTH_LONG).show();
			
			if(storedBitmap != null) {
				storedBitmap.recycle();
			}
			return false;
		} catch (Error e) {
			if(storedBitmap != null) {
				storedBitmap.recycle();
			}
			throw e;
		}

		// createBitmap can return its source unchanged, for example with no rotation, so the
		// source is recycled only when a new bitmap was made.
		if(storedBitmap != rotatedBitmap) {
			storedBitmap.recycle();
		}
		
		// Recorded for visibleImage, which maps its crop from these dimensions to a larger
		// re-decode.
		rWidth = rotatedBitmap.getWidth();
		rHeight = rotatedBitmap.getHeight();
		
		setBitmap(rotatedBitmap);
		setBackgroundColor(0xcccccc);

		return true;
	}
	
	
    /**
     * Installs bmp and resets the matrix to the cover scale, which also becomes minScale. If the
     * view has not been measured yet, both ratios are 0, so the scale is 0; onSizeChanged later
     * sees currentScale equal to the old minimum and re-fits.
     */
    public void setBitmap(Bitmap bmp)
    {
    	if(bmp != null)
    	{
		    imgBitmap = bmp;
		    containerWidth = getWidth();
		    containerHeight = getHeight();
		    
    		int photoWidth = imgBitmap.getWidth();
    		int photoHeight = imgBitmap.getHeight();
    		
    		matrix.reset();
			int offsetX = 0;
			int offsetY = 0;
    		float newScale;
    		
			// The larger ratio is chosen so the scaled bitmap covers the view on both axes.
			// Example: a 400x300 view and a 1000x500 bitmap give 0.4 against 0.6, so the scale is
			// 0.6 and the bitmap is 600x300.
			if (((float) containerWidth) / photoWidth > ((float) containerHeight) / photoHeight) {
				newScale = ((float) containerWidth) / photoWidth;

				// The offset along the fitted axis is half of the leftover space after truncation;
				// the other axis starts at 0.
				offsetX = (containerWidth - (int) (photoWidth * newScale)) / 2;
				matrix.setScale(newScale, newScale);
				matrix.postTranslate(offsetX, 0);
			} else {
				newScale = ((float) containerHeight) / photoHeight;

				offsetY = (containerHeight - (int) (photoHeight * newScale)) / 2;
				matrix.setScale(newScale, newScale);
				matrix.postTranslate(0, offsetY);
			}

		    curX = offsetX;
		    curY = offsetY;
		    currentScale = newScale;
		    minScale = newScale;	
		    
		    invalidate();
    	}else{
    		Log.d(TAG, "bitmap is null");
    	}
    }
    
    
    public Bitmap getPhotoBitmap() {
    	return imgBitmap;
    }
    
    
    /**
     * Drops the displayed bitmap and this slot's stored path. The slot's URL fields are left as
     * they are, so setExistingBitmap can still reload from them.
     */
    public void clearExistingBitmap()
    {
    	imgBitmap = null;
    	hasImage = false;

    	switch(tag){
			case 1:
				((MyApplication) theContext.getApplicationContext()).getData().image1Path = null;
	    		break;
			case 2:
				((MyApplication) theContext.getApplicationContext()).getData().image2Path = null;
	    		break;
			case 3:
				((MyApplication) theContext.getApplicationContext()).getData().image3Path = null;
	    		break;
			case 4:	
				((MyApplication) theContext.getApplicationContext()).getData().image4Path = null;
	    		break;
			case 5:	
				((MyApplication) theContext.getApplicationContext()).getData().image5Path = null;
	    		break;
    	}
    	
    	invalidate();
    }

    
    /**
     * Reloads the slot from its stored path or URL through setBitmapFromPath, which reapplies
     * rotateAdjust; slots with neither are left unchanged.
     */
    public void setExistingBitmap()
    {
    	switch(tag){
			case 1:
				if(((MyApplication) theContext.getApplicationContext()).getData().image1Path != null ||  ((MyApplication) theContext.getApplicationContext()).getData().image1URL != null){
					setBitmapFromPath(((MyApplication) theContext.getApplicationContext()).getData().image1Path , ((MyApplication) theContext.getApplicationContext()).getData().image1URL);
				}
			break;
			case 2:
				if(((MyApplication) theContext.getApplicationContext()).getData().image2Path != null ||  ((MyApplication) theContext.getApplicationContext()).getData().image2URL != null){
					setBitmapFromPath(((MyApplication) theContext.getApplicationContext()).getData().image2Path , ((MyApplication) theContext.getApplicationContext()).getData().image2URL);
				}
			break;
			case 3:
				if(((MyApplication) theContext.getApplicationContext()).getData().image3Path != null ||  ((MyApplication) theContext.getApplicationContext()).getData().image3URL != null){
					setBitmapFromPath(((MyApplication) theContext.getApplicationContext()).getData().image3Path , ((MyApplication) theContext.getApplicationContext()).getData().image3URL);
				}
			break;
			case 4:
				if(((MyApplication) theContext.getApplicationContext()).getData().image4Path != null ||  ((MyApplication) theContext.getApplicationContext()).getData().image4URL != null){
					setBitmapFromPath(((MyApplication) theContext.getApplicationContext()).getData().image4Path , ((MyApplication) theContext.getApplicationContext()).getData().image4URL);
				}
			break;
			case 5:
				if(((MyApplication) theContext.getApplicationContext()).getData().image5Path != null ||  ((MyApplication) theContext.getApplicationContext()).getData().image5URL != null){
					setBitmapFromPath(((MyApplication) theContext.getApplicationContext()).getData().image5Path , ((MyApplication) theContext.getApplicationContext()).getData().image5URL);
				}
    	}
    }
    
    
    /**
     * Rebuilds the on-screen crop at higher resolution. The visible rectangle in displayed-bitmap
     * pixels is the translation and view size divided by the zoom. Example: scale 0.5, translation
     * (-100,-40) and a 400x300 view give a crop of (200, 80, 800, 600). The source is then decoded
     * at up to maxPhotoSize, rotated, and the crop is multiplied by the ratio of larger sides:
     * 2000 against 1000 gives (400, 160, 1600, 1200). Returns null when the photo can no longer
     * be read.
     */
    public Bitmap visibleImage()
    {
    	final float[] v = new float[9];
    	matrix.getValues(v);
    	// abs works because the translation stays at or below 0 on any axis where the image
    	// overflows the view.
    	final float currX = Math.abs(v[Matrix.MTRANS_X]);
    	final float currY = Math.abs(v[Matrix.MTRANS_Y]);

    	final float viewWidth = this.getWidth();
    	final float viewHeight = this.getHeight();

    	final float x = currX * (1 / currentScale);
    	final float y = currY * (1 / currentScale);
    	final float w = viewWidth * (1 / currentScale);
    	final float h = viewHeight * (1 / currentScale);
    	

    	//Check memory by calculating the size of the bitmap
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	// Bounds-only options for a first decode that measures the source before the pixels are
    	// loaded.
    	options.inScaled = false;
    	options.inJustDecodeBounds = true;
    	options.inSampleSize = 1;

    	String path = "";
    	Uri uri = null;

		switch(tag){
    		case 1:
    			if(((MyApplication) theContext.getApplicationContext()).getData().image1Path != null && ((MyApplication) theContext.getApplicationContext()).getData().image1Path.length() > 0)
    				path = ((MyApplication) theContext.getApplicationContext()).getData().image1Path;

    			uri = ((MyApplication) theContext.getApplicationContext()).getData().image1URL;
    		break;
    		case 2:
    			if(((MyApplication) theContext.getApplicationContext()).getData().image2Path != null  && ((MyApplication) theContext.getApplicationContext()).getData().image2Path.length() > 0)
    				path = ((MyApplication) theContext.getApplicationContext()).getData().image2Path;
    			
    			uri = ((MyApplication) theContext.getApplicationContext()).getData().image2URL;
    		break;
    		case 3:
    			if(((MyApplication) theContext.getApplicationContext()).getData().image3Path != null  && ((MyApplication) theContext.getApplicationContext()).getData().image3Path.length() > 0)
    				path = ((MyApplication) theContext.getApplicationContext()).getData().image3Path;
    				
    			uri = ((MyApplication) theContext.getApplicationContext()).getData().image3URL;
    		break;
    		case 4:
    			if(((MyApplication) theContext.getApplicationContext()).getData().image4Path != null  && ((MyApplication) theContext.getApplicationContext()).getData().image4Path.length() > 0)
    				path = ((MyApplication) theContext.getApplicationContext()).getData().image4Path;
    				
    			uri = ((MyApplication) theContext.getApplicationContext()).getData().image4URL;
    		break;
    		case 5:
    			if(((MyApplication) theContext.getApplicationContext()).getData().image5Path != null  && ((MyApplication) theContext.getApplicationContext()).getData().image5Path.length() > 0)
    				path = ((MyApplication) theContext.getApplicationContext()).getData().image5Path;
    			
    			uri = ((MyApplication) theContext.getApplicationContext()).getData().image5URL;
    		break;
		}
			
		try {
			Bitmap bmp = BitmapFactory.decodeFile(path, options);
			if(bmp == null) {
				bmp = getBitmapFromUri(uri, options);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
    	
		// The sample size grows only when a side exceeds maxPhotoSize, so smaller photos decode at
		// full resolution.
		if (options.outWidth > ((MyApplication) theContext.getApplicationContext()).getData().maxPhotoSize || options.outHeight > ((MyApplication) theContext.getApplicationContext()).getData().maxPhotoSize) {
			options.inSampleSize = (int) Math.ceil ((Math.max(options.outWidth, options.outHeight)) / ((MyApplication) theContext.getApplicationContext()).getData().maxPhotoSize);
        }else
        {
        	options.inSampleSize = 1;
        }
		
        options.inJustDecodeBounds = false;

        Bitmap storedBitmap = null;

		try {
			storedBitmap = BitmapFactory.decodeFile(path, options);
			if(storedBitmap == null) {
				storedBitmap = getBitmapFromUri(uri, options);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// The photo can no longer be read, for example when it was deleted after it was picked
		if (storedBitmap == null)
			return null;
		
    	float rotation = 0;
    	
    	if (uri != null) {
    		rotation = rotationForImageUri(getContext(), uri);
    		rotation += rotateAdjust;
    		Log.v("ROTATE URL", " = "+rotation);
		}

        if (path.length() > 0) {
    		rotation = rotationForImage(getContext(), path);
    		rotation += rotateAdjust;
    		Log.v("ROTATE PATH", " = "+rotation);
        }
        
        // This local rotation matrix shadows the field; the view's matrix is only read above.
        Matrix matrix = new Matrix();

        if(rotation != 0) 
        	matrix.preRotate(rotation);
    		
    	Bitmap rotatedBitmap = null;
    	
    	rotatedBitmap = Bitmap.createBitmap(storedBitmap, 0, 0, storedBitmap.getWidth(), storedBitmap.getHeight(), matrix, true);

    	// Recycled only when rotation produced a new bitmap, since createBitmap can return its
    	// input.
    	if (rotatedBitmap != storedBitmap)
        	storedBitmap.recycle();
    	
    	// Ratio between the fresh decode and the displayed bitmap, taken on the longer sides,
    	// which works for either orientation.
    	float bitmapScale = Math.max(rotatedBitmap.getWidth(), rotatedBitmap.getHeight()) / Math.max(rWidth,  rHeight);
    	
    	int sx = (int) (bitmapScale * x);
    	int sy = (int) (bitmapScale * y);
    	
    	int sw = (int) (bitmapScale * w);
    	int sh = (int) (bitmapScale * h);
    	
    	// Width and height are trimmed so the crop stays inside the bitmap; the origin is not
    	// adjusted.
    	if(sx + sw > rotatedBitmap.getWidth())
    		sw = rotatedBitmap.getWidth() - sx;

    	if(sy + sh > rotatedBitmap.getHeight())
    		sh = rotatedBitmap.getHeight() - sy;
    	
    	Log.v(TAG+"(visibleImage) ", "BMP W:" + rotatedBitmap.getWidth() + ", BMP H:" + rotatedBitmap.getHeight() + ", ss HEIGHT: " + sh + ", ss WIDTH: " + sw+ ", ss X: " + sx + ", ss Y: " + sy);

    	Bitmap ret = Bitmap.createBitmap(rotatedBitmap, sx, sy, sw, sh);

    	if(ret != rotatedBitmap) {
        	rotatedBitmap.recycle();
    	}

    	// The export is masked only when a shape was chosen through the menu.
    	if(maskResourceId != 0){
    		ret = maskBitmap(ret);
    	}
    	
    	return ret;
    }
    
    /**
     * Draws source into a new ARGB_8888 bitmap and cuts it with the shape drawable using DST_IN,
     * with the shape stretched to the source size; pixels outside the shape become transparent.
     */
    private Bitmap maskBitmap(Bitmap source) {
    	Canvas canvas = new Canvas();
    	Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    	canvas.setBitmap(result);
    	
    	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	canvas.drawBitmap(source, 0, 0, paint);
    	
    	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    	paint.setColorFilter(null);
    	
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	options.inScaled = true;
    	options.inJustDecodeBounds = false;
    	// Same 1400-based sample size as the Shape menu, held to at least 1.
    	options.inSampleSize = Math.max(1, (int) (source.getWidth() > source.getHeight() ? Math.ceil(1400 / source.getWidth()) : Math.ceil(1400 / source.getHeight())));
    	
    	Bitmap mask = BitmapFactory.decodeResource(getResources(), maskResourceId, options);

    	canvas.drawBitmap(
    		mask,
    	    new Rect(0, 0, mask.getWidth(), mask.getHeight()),
    	    new Rect(0, 0, source.getWidth(), source.getHeight()),
    	    paint);
    	
    	paint.setXfermode(null);

    	// The decoded mask is needed only for this draw, so it is recycled here.
    	mask.recycle();
    	
    	return result;
    }
    

	/**
	 * Each effect callback stores its value in this slot's array entry and redraws; onDraw reads
	 * the arrays back on every frame.
	 */
	public void brightnessChanged(float progress) {
		((MyApplication) theContext.getApplicationContext()).getData().brightness[tag-1] = progress;
		invalidate();
	}


	public void contrastChanged(float progress) {
		((MyApplication) theContext.getApplicationContext()).getData().contrast[tag-1] = progress;
		invalidate();
	}


	public void saturationChanged(float progress) {
		((MyApplication) theContext.getApplicationContext()).getData().saturation[tag-1] = progress;
		invalidate();
	}

	@Override
	 public void setLayoutParams(ViewGroup.LayoutParams layoutParams) { 
		 ViewGroup.LayoutParams old = this.getLayoutParams();
		 super.setLayoutParams(layoutParams);
	   
	     // The old and new values are given as true and false because PropertyChangeSupport does
	     // not fire when the two are equal and non-null.
	     pcs.firePropertyChange("layoutParams",true,false); 
	 } 
	    
    /**
     * Listeners are registered for the "layoutParams" property only.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) { 
        pcs.addPropertyChangeListener("layoutParams", listener); 
    } 
    
    public void removePropertyChangeListener(PropertyChangeListener listener) { 
        pcs.removePropertyChangeListener("layoutParams", listener); 
    } 
    
	/**
	 * Only the three pure rotation orientations map to degrees; normal, missing and mirrored
	 * orientations all give 0.
	 */
	private static float exifOrientationToDegrees(int exifOrientation) {
	    if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
	        return 90;
	    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
	        return 180;
	    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
	        return 270;
	    }
	    return 0;
	}
    
    
}
