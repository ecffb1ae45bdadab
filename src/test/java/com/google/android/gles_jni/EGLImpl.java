/*
 * Test-side stand-in for the device's EGL, which Robolectric leaves outside its sandbox: it answers
 * that an OpenGL ES 2.0 configuration exists, so that libGDX's AndroidApplication can start.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {

	/**
	 * Only the count is written: numConfig[0] = 1 reports one matching configuration, while the
	 * configs array is left as the caller passed it.
	 */
	@Override
	public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] numConfig) {
		numConfig[0] = 1;
		return true;
	}

	@Override
	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) {
		return false;
	}

	/**
	 * Creating a context or any kind of surface gives null; no state is held, so every call
	 * answers the same however often it is made.
	 */
	@Override
	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribs) {
		return null;
	}

	@Override
	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) {
		return null;
	}

	@Override
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) {
		return null;
	}

	@Override
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) {
		return null;
	}

	/**
	 * Destroy, make-current, swap, wait and the attribute and config queries all report false, and
	 * their out arrays stay untouched.
	 */
	@Override
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
		return false;
	}

	@Override
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
		return false;
	}

	@Override
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		return false;
	}

	@Override
	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] numConfig) {
		return false;
	}

	/**
	 * No context, display or surface is ever current, so the current-object queries and
	 * eglGetDisplay return null.
	 */
	@Override
	public EGLContext eglGetCurrentContext() {
		return null;
	}

	@Override
	public EGLDisplay eglGetCurrentDisplay() {
		return null;
	}

	@Override
	public EGLSurface eglGetCurrentSurface(int readdraw) {
		return null;
	}

	@Override
	public EGLDisplay eglGetDisplay(Object nativeDisplay) {
		return null;
	}

	/**
	 * A caller that checks the error after a false result gets EGL_SUCCESS and sees no error code.
	 */
	@Override
	public int eglGetError() {
		return EGL_SUCCESS;
	}

	/**
	 * Initialisation succeeds without writing majorMinor, so the array keeps whatever values the
	 * caller put in.
	 */
	@Override
	public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
		return true;
	}

	@Override
	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		return false;
	}

	@Override
	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
		return false;
	}

	@Override
	public String eglQueryString(EGLDisplay display, int name) {
		return null;
	}

	@Override
	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
		return false;
	}

	/**
	 * Releasing the thread and terminating the display both report success, so shutdown sees no
	 * failure.
	 */
	@Override
	public boolean eglReleaseThread() {
		return true;
	}

	@Override
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		return false;
	}

	@Override
	public boolean eglTerminate(EGLDisplay display) {
		return true;
	}

	@Override
	public boolean eglWaitGL() {
		return false;
	}

	@Override
	public boolean eglWaitNative(int engine, Object bindTarget) {
		return false;
	}
}
