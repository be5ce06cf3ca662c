package com.galbenix.tianmo.wxapi;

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

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXPayEntryActivity";
	/**
	 * Used once when onCreate registers the API, so assign it before this activity can start.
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
		// Without this, getIntent() would still return the first launch intent.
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
			// The JS side receives 0 on success, -2 on cancel, and -1 for every other code.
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
					// The message sits inside single quotes without escaping, so quotes or
					// backslashes in it would break the script.
					Cocos2dxJavascriptJavaBridge.evalString(String.format("if(window.wxPayCallback) { window.wxPayCallback(%d, '" + xmsg + "'); }", xcode));
				}
			});
			// Responses of other types leave the activity open.
			this.finish();
		}
	}
}
