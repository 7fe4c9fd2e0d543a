package com.example.infoxmed_android.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页。WeChat opens it by this fixed name after a PayReq; success posts
 * WEI_XIN_PAY_SUCCESS (2, the member pages reload the user) and a cancel posts
 * WECHAT_CANCEL_PAYMENT (5, they offer to continue paying).
 */
public class WXPayEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.WEI_XIN_PAY_SUCCESS));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                EventBus.getDefault().post(new EventMessageBean(null, EventBusCode.WECHAT_CANCEL_PAYMENT));
            }
        }
        finish();
    }
}
