package com.galbenix.jiuzhou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.galbenix.jiuzhoulu.wxapi.jiuzhouWXPayEntryActivity;
import com.galbenix.tianmo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Stands in for the WeChat app, a billing service: sends each activity a pay result as WeChat does, never a paid one. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayExample {
	static final List<Class<? extends Activity>> ACTIVITIES = List.of(WXPayEntryActivity.class, jiuzhouWXPayEntryActivity.class);
	static final String APP_ID = "wx0000000000000000";

	@Test
	public void pay() {
		int errCode = Integer.parseInt(System.getProperty("errCode", "-2"));
		if (errCode == BaseResp.ErrCode.ERR_OK) {
			System.out.println("Refused: this stand-in for WeChat answers unpaid; give a failure code such as -2.");
			return;
		}
		for (Class<? extends Activity> activity : ACTIVITIES) {
			start(activity, payResp(errCode));
		}
	}

	static PayResp payResp(int errCode) {
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		return resp;
	}

	/** Sets appid as the app does, then starts the activity with the result. */
	static ActivityController<? extends Activity> start(Class<? extends Activity> activity, BaseResp resp) {
		WXPayEntryActivity.appid = APP_ID;
		jiuzhouWXPayEntryActivity.appid = APP_ID;
		return Robolectric.buildActivity(activity, resultIntent(activity, resp)).setup();
	}

	/** The intent that WeChat sends: the one MMessageActV2.send starts, with WeChat's token. */
	static Intent resultIntent(Class<? extends Activity> activity, BaseResp resp) {
		Application app = RuntimeEnvironment.getApplication();
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.targetClassName = activity.getName();
		args.content = APP_ID;
		args.bundle = new Bundle();
		resp.toBundle(args.bundle);
		MMessageActV2.send(app, args);
		return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
	}
}
