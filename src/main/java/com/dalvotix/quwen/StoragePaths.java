package com.dalvotix.quwen;

import android.os.Environment;

public class StoragePaths {
	public static final  String rootDir = Environment.getExternalStorageDirectory()+"/quwen/" ; 
	public static final String dataDir = rootDir + "data/" ; 
	public static final String upgradeDir = rootDir + "upgrade/" ; 
	public static final String cacheDir = rootDir+"cache/" ; 
	public static int defaultPrice = 149 ;
}
