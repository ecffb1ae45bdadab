package com.zenvivik.unblock.handler;

/**
 * Read by ReviewHandler1, whose methods check these flags in differing orders, so set only one.
 */
public class StoreType1 {
	
	public static boolean  GOOGLESTORE=true;
	public static boolean AMAZONSTORE=false;
	public static boolean SAMSUNGSTORE=false;
	public static boolean OTHERSSTORE=false;

}
