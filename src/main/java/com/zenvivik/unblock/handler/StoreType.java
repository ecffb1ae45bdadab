package com.zenvivik.unblock.handler;

/**
 * Store flags. ReviewHandler1 reads StoreType1, not this class.
 */
public class StoreType {
	
	public static boolean SAMSUNG=false;
	public static boolean GOOGLE=true;
	public static boolean AMAZON=false;
	public static boolean OTHERS=false;
}
