// Stand-in for afinal's FinalBitmap (net.tsz.afinal, no published artifact). The app never loads
// images through it (UIL and Glide do that); util/AppStorageUtils only asks it to clear its cache
// when all caches are cleared, and this stand-in holds no cache, so there is nothing to clear.
package net.tsz.afinal;

import android.content.Context;

public class FinalBitmap {

	private static FinalBitmap instance;

	private FinalBitmap() {
	}

	public static synchronized FinalBitmap create(Context context) {
		if (instance == null) {
			instance = new FinalBitmap();
		}
		return instance;
	}

	public void clearCache() {
	}
}
