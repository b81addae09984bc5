/*
 * Receives WeChat's result for a payment. onCreate and onNewIntent hand the incoming intent to
 * IWXAPI.handleIntent, which calls back onResp. onResp posts the outcome on the EventBus and
 * closes the screen.
 */
package com.talvatro.yc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * The screen WeChat returns to after a payment the app started with IWXAPI.sendReq: it tells the
 * recharge screens the result (event_tag_account_recharge, 140035 paid, 140036 not paid, with
 * WeChat's response) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // An intent that handleIntent does not accept will never bring onResp, so the screen
        // closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Message message = new Message();
            // Any code other than ERR_OK counts as not paid, whether the payment was cancelled or
            // failed. The response travels in obj for subscribers that need its details.
            message.what = resp.errCode == BaseResp.ErrCode.ERR_OK ? 140035 : 140036;
            message.obj = resp;
            EventBus.getDefault().post(message, "event_tag_account_recharge");
        }
        finish();
    }
}
