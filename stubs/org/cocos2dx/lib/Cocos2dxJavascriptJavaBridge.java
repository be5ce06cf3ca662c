// Stands in for the Cocos2d-x engine: only the member the activities call. It prints the script it would run.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
	public static void evalString(String script) {
		System.out.println(script);
	}
}
