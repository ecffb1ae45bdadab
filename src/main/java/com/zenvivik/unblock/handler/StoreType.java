package com.zenvivik.unblock.handler;

/**
 * Store flags. ReviewHandler reads only the four ending in STORE.
 */
public class StoreType {
	
	public static boolean SAMSUNG=false;
	public static boolean GOOGLE=true;
	public static boolean AMAZON=false;
	public static boolean OTHERS=false;

	/**
	 * Read by ReviewHandler, whose methods check these flags in differing orders, so set only one.
	 */
	public static boolean  GOOGLESTORE=true;
	public static boolean AMAZONSTORE=false;
	public static boolean SAMSUNGSTORE=false;
	public static boolean OTHERSSTORE=false;
}
