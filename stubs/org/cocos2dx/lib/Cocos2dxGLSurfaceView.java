/*
 * Stand-in for the cocos2d-x engine's GL view. The renderer is not rebuilt: startEngine only
 * logs that the game was started on this view and its edit text.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private Cocos2dxEditText editText;

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCocos2dxEditText(Cocos2dxEditText editText) {
		this.editText = editText;
	}

	public void startEngine() {
		Log.i(Cocos2dxHelper.TAG, "engine started with edit text " + (editText != null));
	}
}
