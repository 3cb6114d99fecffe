/*
 * Holds the app's shared settings in one enum instance: the background choice, five image slots as
 * Uri and path pairs, five-entry effect arrays, output and preview size limits, and the frame's
 * border and corner sizes. Other classes read and write the public fields directly. Border size
 * goes through a setter that notifies listeners registered for "borderSize". scanPhoto takes its
 * context from frameActivity, so that field must be set before it is called.
 */
package nz.co.telraro.picframe_android;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * This class maintains global app settings and provides access to them.
 */
public enum  AppData {
    INSTANCE;
    public BackgroundType backgroundType;
    public int backgroundPattern;
    public boolean frameLocked;
    public FrameActivity frameActivity;
    public ZoomableImageView selectedImageView;
    public int selectedImageViewTag;
    public Uri image1URL;
    public Uri image2URL;
    public Uri image3URL;
    public Uri image4URL;
    public Uri image5URL;
    public String image1Path;
    public String image2Path;
    public String image3Path;
    public String image4Path;
    public String image5Path;
    public MediaScannerConnection msConn;
    public  float[] brightness;
    public  float[] contrast;
    public  float[] saturation;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int backgroundColor = -1;
    private int borderSize = -1;
    private int cornerSize = 0;
    public float maxOutputSize =1100;
    public float medOutputSize =640;
    public float maxPhotoSize =1500;
    public float maxPreviewSize =500;
    public float screenScale = 1;
    public int ratioW = 1;
    public int ratioH = 1;
    /**
     * Runs once, when the single constant is created, so the effect arrays are never null and the
     * background starts as a colour with the frame unlocked.
     */
    AppData(){
        setDefaultEffects();
        backgroundType=BackgroundType.COLOR;
        frameLocked=false;
    }

    /**
     * Make the Android media scanner aware of this image so it appears in the photo gallery.
     * @param imageFileName Full path to image
     */
    public void scanPhoto(final String imageFileName)
    {
        try {
            // Each scan keeps its own connection, in case another starts before this one completes
            final MediaScannerConnection[] connection = new MediaScannerConnection[1];
            // The one-element array lets the anonymous client reach the connection built in this
            // same expression; msConn is overwritten on every call and so only refers to the
            // latest scan.
            msConn = connection[0] = new MediaScannerConnection( frameActivity.getApplicationContext(), new MediaScannerConnection.MediaScannerConnectionClient()
            {
                @Override
                public void onMediaScannerConnected()
                {
                    // Scanning starts only once the connection is up; the null MIME type lets the
                    // scanner infer the type from the file extension.
                    connection[0].scanFile(imageFileName, null);
                    Log.i("msClient obj  in Photo Utility","connection established");
                }

                @Override
                public void onScanCompleted(String path, Uri uri)
                {
                    // The connection is closed once its single file has been scanned.
                    connection[0].disconnect();
                    Log.i("msClient obj in Photo Utility","scan completed");
                }
            });
            msConn.connect();
        }
        catch (Exception e) {}
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
    //reset the effects
    public void setDefaultEffects(){
        // New arrays replace the old ones, so anyone still holding an old array keeps the old
        // values; each array has five entries, the same count as the imageN fields.
        brightness = new float[]{255f,255f,255f,255f,255f};
        contrast = new float[]{1f,1f,1f,1f,1f};
        saturation = new float[]{1f,1f,1f,1f,1f};
    }
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;

    }

    public int getBorderSize() {
        return borderSize;
    }

    /**
     * Set the border thickness and notify "borderSize" listeners.
     */
    public void setBorderSize(int borderSize) {
        // The old value is kept for the event; PropertyChangeSupport sends nothing when old and
        // new are equal, so from the initial -1, setting 5 notifies (-1 to 5) but setting 5 again
        // does not.
        int tmp = this.borderSize;
        this.borderSize = borderSize;
        pcs.firePropertyChange("borderSize", tmp, borderSize);
    }

    public int getCornerSize() {
        return cornerSize;
    }

    public void setCornerSize(int cornerSize) {
        this.cornerSize = cornerSize;
    }

    public void addPropertyChangeListener(
            PropertyChangeListener listener) {
        // Listeners are registered for "borderSize" only, and colour and corner changes fire no
        // events.
        pcs.addPropertyChangeListener("borderSize", listener);
    }

    public void removePropertyChangeListener(
            PropertyChangeListener listener) {
        pcs.removePropertyChangeListener("borderSize", listener);
    }
    public enum BackgroundType{
        COLOR, PATTERN
    }

}
