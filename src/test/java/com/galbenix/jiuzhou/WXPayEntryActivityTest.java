package com.galbenix.jiuzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class WXPayEntryActivityTest {
	@Parameters(name = "{0}")
	public static Collection<?> activities() {
		return WeChatPayExample.ACTIVITIES;
	}

	private final Class<? extends Activity> activity;
	private final ByteArrayOutputStream scripts = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;

	public WXPayEntryActivityTest(Class<? extends Activity> activity) {
		this.activity = activity;
	}

	@Before
	public void captureScripts() {
		System.setOut(new PrintStream(scripts, true, StandardCharsets.UTF_8));
	}

	@After
	public void restoreStdout() {
		System.setOut(stdout);
	}

	private void assertScripts(String... calls) {
		String expected = "";
		for (String call : calls) {
			expected += "if(window.wxPayCallback) { window.wxPayCallback(" + call + "); }\n";
		}
		assertEquals(expected, scripts.toString(StandardCharsets.UTF_8));
	}

	@Test
	public void declaredForWeChatToStart() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent().setClassName(app, activity.getName());
		ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
		assertEquals("com.galbenix.jiuzhou", app.getPackageName());
		assertTrue(info.exported);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
	}

	@Test
	public void paidResultReachesJavaScriptAndCloses() {
		Activity started = WeChatPayExample.start(activity, WeChatPayExample.payResp(0)).get();
		assertScripts("0, '支付成功'");
		assertTrue(started.isFinishing());
	}

	@Test
	public void failureCodesGiveTheirCodeAndMessage() {
		for (int errCode : new int[] {-2, -4, -5}) {
			WeChatPayExample.start(activity, WeChatPayExample.payResp(errCode));
		}
		assertScripts("-2, '用户取消支付'", "-1, '支付失败'", "-1, '支付异常'");
	}

	@Test
	public void otherResponseTypeRunsNoScriptAndStaysOpen() {
		Activity started = WeChatPayExample.start(activity, new SendAuth.Resp()).get();
		assertScripts();
		assertFalse(started.isFinishing());
	}

	@Test
	public void laterResultThroughOnNewIntentReachesJavaScript() {
		ActivityController<? extends Activity> controller = WeChatPayExample.start(activity, new SendAuth.Resp());
		controller.newIntent(WeChatPayExample.resultIntent(activity, WeChatPayExample.payResp(-2)));
		assertScripts("-2, '用户取消支付'");
		assertTrue(controller.get().isFinishing());
	}
}
