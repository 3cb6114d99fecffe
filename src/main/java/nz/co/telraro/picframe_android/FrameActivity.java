package nz.co.telraro.picframe_android;

import androidx.appcompat.app.AppCompatActivity;

// The frame screen; the grid starts it. Its work follows in the next commit.
public class FrameActivity extends AppCompatActivity {
	public void setSelectedImageView(ZoomableImageView view) {
	}

	public void galleryDialog() {
	}

	public void cameraDialog() {
	}

	public void resetChanges() {
	}

	public void save(boolean share, boolean medium) {
	}
}
