/*
 * Dialog, built in code, that offers a resolution choice ("Med Res" or "Max Res") and a Save or a
 * Share button. Each button calls save on the frame activity stored in the shared app data, then
 * dismisses the dialog. Save passes a share flag of false and Share passes true; both pass whether
 * Med Res is checked. A touch-down outside the dialog window dismisses it, and the window behind
 * is left undimmed.
 */
package nz.co.telraro.picframe_android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;

public class ShareDialog extends Dialog {

	public ShareDialog(Context context) {
		super(context);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		// The dialog closes on an ACTION_DOWN whose point lies outside the decor view's hit
		// rectangle. The event is still passed to super afterwards.
		Rect dialogBounds = new Rect();
	    getWindow().getDecorView().getHitRect(dialogBounds);
	    if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {
	        if(ev.getAction() == MotionEvent.ACTION_DOWN){
	        	//Touch outside of the popup
				this.dismiss();
		        
		    }
	    }
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Clearing the dim flag leaves the screen behind the dialog at full brightness.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setContentView(new ShareView(this.getContext(), this));
		setTitle("Share");
	}
	

	/**
	 * Lays out the radio row above a centred row holding the Save and Share buttons, inside a
	 * TableLayout.
	 */
	private static class ShareView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
		public ShareDialog dialog;
		public RadioButton low;
		public RadioButton high;
		public RadioGroup rg;
		ShareView(Context context, ShareDialog dialog) {
			super(context);
			this.dialog = dialog;

			rg = new RadioGroup(context);
			rg.setOrientation(RadioGroup.HORIZONTAL);
			low = new RadioButton(context);
			low.setText("Med Res");
			high = new RadioButton(context);
			high.setText("Max Res");
			rg.addView(low);
			rg.addView(high);
			// check is called after addView because RadioGroup gives an id to any child without
			// one when it is added. Before that, low.getId() would be NO_ID. Med Res starts
			// selected.
			rg.check(low.getId());

			Button save = new Button(context);
			save.setText("Save");
			save.setTextSize(14);
			save.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// isMedium is true when Med Res is checked and false for Max Res. The first
					// save argument, false here, marks a plain save rather than a share.
					boolean isMedium = low.isChecked();
					((MyApplication)getContext().getApplicationContext()).getData().frameActivity.save(false,isMedium);
					ShareView.this.dialog.dismiss();
				}
			});
			Button share = new Button(context);
			share.setText("Share");
			share.setTextSize(14);
			share.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same as Save except that the first argument is true, asking save to share.
					boolean isMedium = low.isChecked();
					((MyApplication)getContext().getApplicationContext()).getData().frameActivity.save(true,isMedium);
					ShareView.this.dialog.dismiss();
				}
			});
			

			// The 15-pixel right margin on Save and the 15-pixel left margin on Share make a
			// 30-pixel gap between the buttons.
			LinearLayout.LayoutParams lps1 = new LinearLayout.LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lps1.setMargins(0, 0, 15, 0);

			LinearLayout.LayoutParams lps2 = new LinearLayout.LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lps2.setMargins(15, 0, 0, 0);
			LinearLayout innerLayout = new LinearLayout(context);
			innerLayout.setOrientation(LinearLayout.HORIZONTAL);
			innerLayout.setGravity(Gravity.CENTER);
			innerLayout.setPadding(0, 0, 0, 0);
			innerLayout.addView(save, lps1);
			innerLayout.addView(share, lps2);
			TableLayout tlayout = new TableLayout(context);
			tlayout.setGravity(Gravity.CENTER);
			tlayout.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			
			TableRow tr1 = new TableRow(context);
			tr1.setLayoutParams(new TableRow.LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tr1.addView(rg);
			
			TableRow tr2 = new TableRow(context);
			tr2.setLayoutParams(new TableRow.LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tr2.addView(innerLayout);
			
			tlayout.addView(tr1);
			tlayout.addView(tr2);

			this.setPadding(10, 0, 10, 10);
			this.addView(tlayout);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}

	}
	
}
