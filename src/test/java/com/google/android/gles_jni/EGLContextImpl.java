/*
 * Test-side stand-in for the device's EGL context, which EGL10's constants create; it has no GL.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	/**
	 * The native handle is not kept, so every instance is alike and getGL always returns null.
	 */
	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
