package com.galbenix.jiuzhoulu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class jiuzhouWXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "jiuzhouWXPayEntryActivity";
	/**
	 * Read only in onCreate, so it must be set before WeChat launches this activity.
	 */
	public static String appid = "";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, appid);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() current when the activity is reused for a later result.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		int code = -1;
        String msg = "";
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// JavaScript only ever sees 0, -2 or -1; -4 and unknown codes both map to -1.
			switch(resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				code = 0;
				msg = "支付成功";
				Log.d(TAG, "支付成功");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				code = -2;
				msg = "用户取消支付";
				Log.d(TAG, "用户取消支付");
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				code = -1;
				msg = "支付失败";
				Log.d(TAG, "支付失败");
				break;
			default:
				code = -1;
				msg = "支付异常";
				Log.d(TAG, "支付返回");
				break;
			}
			final String xmsg = msg;
			final int xcode = code;
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				public void run() {
					// msg is inserted unescaped into a single-quoted JS string, so it must contain
					// no quote or backslash.
					Cocos2dxJavascriptJavaBridge.evalString(String.format("if(window.wxPayCallback) { window.wxPayCallback(%d, '" + xmsg + "'); }", xcode));
				}
			});
			// Only pay responses close the activity.
			this.finish();
		}
	}
}
