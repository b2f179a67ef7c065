/* Stand-in for the cocos2d-x engine's edit box helper: it keeps the layout that edit boxes go in. */
package org.cocos2dx.lib;

public class Cocos2dxEditBoxHelper {
	private static ResizeLayout sLayout;

	public static void initFrameLayout(ResizeLayout layout) {
		sLayout = layout;
	}
}
