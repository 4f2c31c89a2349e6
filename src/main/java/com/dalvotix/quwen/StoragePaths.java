/*
 * Directory paths under the external storage root, plus the fallback price for unlocking
 * everything.
 */
package com.dalvotix.quwen;

import android.os.Environment;

public class StoragePaths {
	public static final  String rootDir = Environment.getExternalStorageDirectory()+"/quwen/" ; 
	public static final String DATA_DIR = rootDir + "data/" ; 
	public static final String apkDir = rootDir + "upgrade/" ; 
	public static final String CACHE_DIR = rootDir+"cache/" ; 
	/**
	 * Not final: OtakuIndexActivity copies it when constructed, then replaces its copy with the
	 * configured price.
	 */
	public static int defaultPrice = 149 ;
}
