package com.example.infoxmed_android.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页（登录授权、分享、打开小程序后回到应用）。WeChat opens it by this fixed name; it
 * has no UI, hands the result on and closes. A login authorisation is posted as WxLoginEvent.
 */
public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
            EventBus.getDefault().post(new WxLoginEvent(resp.errCode, code));
        }
        finish();
    }

    /**
     * 微信登录授权结果：errCode 为 0 时 code 是换取登录态的授权码。
     */
    public static class WxLoginEvent {
        private final int errCode;
        private final String code;

        public WxLoginEvent(int errCode, String code) {
            this.errCode = errCode;
            this.code = code;
        }

        public int getErrCode() {
            return errCode;
        }

        public String getCode() {
            return code;
        }
    }
}
