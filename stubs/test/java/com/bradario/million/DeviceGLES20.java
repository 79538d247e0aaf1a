// Device stand-in: the GLES20 answers of a phone's GPU that libGDX asks for. Robolectric turns
// GLES20's natives into no-ops; this shadow (named in robolectric.properties) adds what they lack.
package com.bradario.million;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class DeviceGLES20 extends ShadowGLES20 {

    // Every shader compiles.
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
    }

    // Every program links; it reports no active uniforms or attributes.
    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
    }

    // No extensions.
    @Implementation
    protected static String glGetString(int name) {
        return "";
    }
}
