/*
 * Shows a grid of frame-layout thumbnails and opens FrameActivity for the one tapped, passing the
 * frame's name and the current aspect ratio held in the shared app data from MyApplication. At
 * creation it clears stale files: a recursive delete of the .PicFrame folder on external storage
 * (sparing the five image paths in app data), then a sweep of files in the .sharing folder older
 * than ten days. The options menu either resets the open frame activity's changes or picks an
 * aspect ratio. The chosen ratio is written into app data, and its index is kept in a static field
 * so the dialog reopens on it. imageIDs and frames are parallel arrays: grid position i shows
 * imageIDs[i] and launches frames[i].
 */
package nz.co.telraro.picframe_android;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

public class PicFrameActivity extends LicenseCheckActivity {
	/**
	 * Request code that links the permission request in onCreate to the onRequestPermissionsResult
	 * callback.
	 */
	private static final int REQUEST_READ_WRITE = 150;
    /**
     * Index into the seven ratio labels. It is static, so it outlives a single activity instance
     * but not the process. The default 0 preselects "1:1".
     */
    private static int selectedRatio = 0;
	SharedPreferences mPrefs;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        PreferenceManager.getDefaultSharedPreferences(this);
        // From API 23 storage access is a runtime permission. The cleanup runs only when both read
        // and write are already granted. Otherwise the permissions are requested and the .PicFrame
        // cleanup is skipped for this launch.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
					&& (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)){
				File temp = new File(Environment.getExternalStorageDirectory(), ".PicFrame");
				recursiveDelete(temp);
			}else{
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_WRITE);
			}
		}else{
			// Below API 23 the permissions come with the install, so the cleanup runs directly.
			File temp = new File(Environment.getExternalStorageDirectory(), ".PicFrame");
	        recursiveDelete(temp);
		}
        getSupportActionBar().setTitle("Select Frame");
    	checkLicense();
    	AppRater.displayAsk2Rate(this,9,9,false);
    	
        setContentView(R.layout.main);
        // Runs whatever the permission outcome; checkTempFiles catches and prints any exception it
        // hits.
        checkTempFiles();
        GridView gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new ImageAdapter(this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				
				// frames holds Strings, so this logs java.lang.String, not a frame class.
				Log.v("Selected Class",frames[position].getClass().getName());
				Intent intent = new Intent(PicFrameActivity.this,FrameActivity.class);
				// Passes the frame name as a String extra, taken from the same position as the
				// tapped thumbnail.
				intent.putExtra("selectedFrameClass", frames[position] );

	    		// The ratio is read from app data at click time, so the latest choice from the
	    		// ratio dialog applies.
	    		intent.putExtra("ratioW",((MyApplication)getApplicationContext()).getData().ratioW);
	    		intent.putExtra("ratioH",((MyApplication)getApplicationContext()).getData().ratioH);
				startActivity(intent);			
		}

		});
		
    }
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode == REQUEST_READ_WRITE){
			int read_perm = grantResults[0];
			
		}
	}
	/**
	 * Depth-first: children go before their parent, so a directory is empty when its own delete is
	 * tried. A file whose absolute path equals any of image1Path to image5Path is kept. Its parent
	 * directories then stay too, because File.delete fails on a non-empty directory. A missing
	 * path does nothing: isDirectory is false and delete just returns false.
	 */
	private void recursiveDelete(File file){
		if(file.isDirectory()){
			 for(File f : file.listFiles())
			        recursiveDelete(f);
		}
		// Logs every visited path next to image1Path, one line per file.
		Log.v("delete temp files","file path: " + file.getAbsolutePath() +"\nimagePath: "+((MyApplication)getApplicationContext()).getData().image1Path);
		// Keep files that are still in use as frame images
		if (!(file.getAbsolutePath().equals(((MyApplication)getApplicationContext()).getData().image1Path)
				||file.getAbsolutePath().equals(((MyApplication)getApplicationContext()).getData().image2Path)
				||file.getAbsolutePath().equals(((MyApplication)getApplicationContext()).getData().image3Path)
				||file.getAbsolutePath().equals(((MyApplication)getApplicationContext()).getData().image4Path)
				||file.getAbsolutePath().equals(((MyApplication)getApplicationContext()).getData().image5Path))){
			
			file.delete();
		}
	}
    @Override
    public void onStart() {
      super.onStart();
      PreferenceManager.getDefaultSharedPreferences(this);  
    }

    @Override
    public void onStop() {
      PreferenceManager.getDefaultSharedPreferences(this); 
      super.onStop();
    }
	@Override
	public void onDestroy() {
		// Ends the whole app process, so static state such as selectedRatio and the in-memory app
		// data start fresh on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
		
	}
	/**
	 * Scans only the top level of the .sharing folder and removes plain files, leaving
	 * subdirectories alone. Any failure, such as unreadable storage, is caught and printed.
	 */
	private void checkTempFiles(){
		
		try{
			String path =Environment.getExternalStorageDirectory().toString()+"/pictures/PicFrame/.sharing";
			File dir = new File(path);
			if(dir.exists()&&dir.isDirectory())
			{
				String[] files =dir.list();
				for(int i=0;i<files.length;i++){
					// 864000000 ms is 10 × 86400000 ms (ten days). A file last modified at time T
					// is deleted once the current time passes T + 864,000,000.
					File temp = new File(path+"/"+files[i]);
					// Delete shared files older than ten days
					if(temp.lastModified()+864000000L<System.currentTimeMillis()){
						if(temp.isFile()){
							temp.delete();
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Resets the frame activity kept in app data, if one is registered; with none it does
        // nothing but still consumes the event.
        case R.id.clear:
            if (((MyApplication)getApplicationContext()).getData().frameActivity!=null){
            	((MyApplication)getApplicationContext()).getData().frameActivity.resetChanges();
            }
            return true;
        case R.id.ratio:
        	// Label order fixes the meaning of each index: selectedRatio and the index handed to
        	// onClick both refer to this array.
        	final String[] items = new String[7];
        	items[0] = "1:1";
        	items[1] = "3:2";
        	items[2] = "4:3";
        	items[3] = "16:9";
        	items[4] = "9:16";
        	items[5] = "2:3";
        	items[6] = "3:4";
        	
            AlertDialog.Builder builder = new AlertDialog.Builder(PicFrameActivity.this);

    		// Preselects the last chosen ratio; the listener fires once per tap on a row.
    		builder.setSingleChoiceItems(items, selectedRatio, new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int index)
    			{
    				selectedRatio = index;
    	        	// The labels are rebuilt here so the tapped index can be mapped back to its
    	        	// text. The == checks match because both sides are the same literals, which
    	        	// Java interns; labels built at runtime would not match. Example: index 3
    	        	// gives "16:9", which sets ratioW 16 and ratioH 9.
    	        	final String[] items = new String[7];
    	        	items[0] = "1:1";
    	        	items[1] = "3:2";
    	        	items[2] = "4:3";
    	        	items[3] = "16:9";
    	        	items[4] = "9:16";
    	        	items[5] = "2:3";
    	        	items[6] = "3:4";
    	        	
    	        	if (items[index] == "1:1"){
    		    		((MyApplication)getApplicationContext()).getData().ratioW = 1;
    		    		((MyApplication)getApplicationContext()).getData().ratioH = 1;
    	        	}else if (items[index] == "3:2"){
    		    		((MyApplication)getApplicationContext()).getData().ratioW = 3;
    		    		((MyApplication)getApplicationContext()).getData().ratioH = 2;
    	        	}else if (items[index] == "4:3"){
    		    		((MyApplication)getApplicationContext()).getData().ratioW = 4;
    		    		((MyApplication)getApplicationContext()).getData().ratioH = 3;
    	        	}else if (items[index] == "2:3"){
    		    		((MyApplication)getApplicationContext()).getData().ratioW = 2;
    		    		((MyApplication)getApplicationContext()).getData().ratioH = 3;
    	        	}else if (items[index] == "3:4"){
    		    		((MyApplication)getApplicationContext()).getData().ratioW = 3;
    		    		((MyApplication)getApplicationContext()).getData().ratioH = 4;
    	        	}else if (items[index] == "16:9"){
    		    		((MyApplication)getApplicationContext()).getData().ratioW = 16;
    		    		((MyApplication)getApplicationContext()).getData().ratioH = 9;
    	        	}else if (items[index] == "9:16"){
    		    		((MyApplication)getApplicationContext()).getData().ratioW = 9;
    		    		((MyApplication)getApplicationContext()).getData().ratioH = 16;
    	        	}
    				// Closes the dialog right after the first pick, so there is no separate OK
    				// button.
    				dialog.dismiss();
    			}
    		});
    		AlertDialog alert = builder.create(); 
    		alert.show();
            
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
	
	  /**
	   * Supplies one ImageView per entry in imageIDs. getItem and getItemId both return the
	   * position itself, which the click listener uses to index frames.
	   */
	  public class ImageAdapter extends BaseAdapter
	  {
	    private Context context;
	    

	    public ImageAdapter(Context c)
	    {
	      context = c;
	    }

	    //---returns the number of images---
	    @Override
	    public int getCount() {
	      return imageIDs.length;
	    }

	    //---returns the ID of an item---
	    @Override
	    public Object getItem(int position) {
	      return position;
	    }

	    @Override
	    public long getItemId(int position) {
	      return position;
	    }

	    //---returns an ImageView view---
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	      ImageView imageView;
	      // Reuses a recycled view when the grid offers one. New views wrap their content and
	      // adjust their bounds so each thumbnail keeps its aspect ratio.
	      if (convertView == null) {
	        imageView = new ImageView(context);
	        imageView.setAdjustViewBounds(true);
	        imageView.setLayoutParams(new AbsListView.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

	      } else {
	        imageView = (ImageView) convertView;
	      }
	      
	      imageView.setImageResource(imageIDs[position]);
	      return imageView;
	    }     
	  } 
	  
	  /**
	   * Thumbnail resources, 36 entries. Their order must match frames, and getCount takes its
	   * size from this array.
	   */
	  Integer[] imageIDs = { 
			     R.mipmap.frame_1x0,
			     R.mipmap.frame_1x1,
			     R.mipmap.frame_1x1_90,
			     R.mipmap.frame_2x2,
			     R.mipmap.frame_1x1_left,
			     R.mipmap.frame_1x1_right,
			     R.mipmap.frame_1x1_90_top,
			     R.mipmap.frame_1x1_90_bottom,
			     R.mipmap.frame_1x2,
			     R.mipmap.frame_1x2_180,
			     R.mipmap.frame_1x2_90,
			     R.mipmap.frame_1x2_270,
			     R.mipmap.frame_1x3,
			     R.mipmap.frame_1x3_90,
			     R.mipmap.frame_1x4,
			     R.mipmap.frame_1x4_90,
			     R.mipmap.frame_3x1,
			     R.mipmap.frame_3x1_180,
			     R.mipmap.frame_3x1_90,
			     R.mipmap.frame_3x1_270,
			     R.mipmap.frame_1x2x1,
			     R.mipmap.frame_1x2x1_90,
			     R.mipmap.frame_2x1x2,
			     R.mipmap.frame_2x1x2_90,
			     R.mipmap.frame_3x2,
			     R.mipmap.frame_3x2_180,
			     R.mipmap.frame_3x2_90,
			     R.mipmap.frame_3x2_270,
			     R.mipmap.frame_1x2x2,
			     R.mipmap.frame_1x2x2_180,
			     R.mipmap.frame_1x2x2_90,
			     R.mipmap.frame_1x2x2_270,
			     
			     R.mipmap.frame_1x1_square,
			     R.mipmap.frame_1x1_square_90,
			     R.mipmap.frame_1x3_step,
			     R.mipmap.frame_1x3_step_90, 
			     
			    };
	  
	  /**
	   * Frame names in the same order as imageIDs, 36 entries. An entry added to one array needs a
	   * matching entry at the same index in the other.
	   */
	  String[] frames ={
			  "Frame_1X0",
			  "Frame_1X1",
			  "Frame_1X1_90",
			  "Frame_2X2",
			  "Frame_1X1_Left",
			  "Frame_1X1_Right",
			  "Frame_1X1_90_Top",
			  "Frame_1X1_90_Bottom",
			  "Frame_1X2",
			  "Frame_1X2_180",
			  "Frame_1X2_90",
			  "Frame_1X2_270",
			  "Frame_1X3",
			  "Frame_1X3_90",
			  "Frame_1X4",
			  "Frame_1X4_90",
			  "Frame_3X1",
			  "Frame_3X1_180",
			  "Frame_3X1_90",
			  "Frame_3X1_270",
			  "Frame_1X2X1",
			  "Frame_1X2X1_90",
			  "Frame_2X1X2",
			  "Frame_2X1X2_90",
			  "Frame_3X2",
			  "Frame_3X2_180",
			  "Frame_3X2_90",
			  "Frame_3X2_270",
			  "Frame_1X2X2",
			  "Frame_1X2X2_180",
			  "Frame_1X2X2_90",
			  "Frame_1X2X2_270",
			  "Frame_1X1_Square",
			  "Frame_1X1_Square_90",
			  "Frame_1X3_Step",
			  "Frame_1X3_Step_90",
	  };

	  
}
