// Stands in for the Cocos2d-x engine: only the member the activities call.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
	public static void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
