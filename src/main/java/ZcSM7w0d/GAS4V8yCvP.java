package ZcSM7w0d;

import java.io.File;

public class GAS4V8yCvP {

	// Last-modified time of the file in milliseconds since the epoch
	public static long hmuCNUxsOhFg71(File file) {
		return file.lastModified();
	}
}
