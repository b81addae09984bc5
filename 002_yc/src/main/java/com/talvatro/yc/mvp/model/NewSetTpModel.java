/*
 * Sends three trade-password operations to the single TradePwdApi.modifyTradePwd endpoint,
 * distinguished by the mode number in ModifyTPParams. modifyTradePwd uses mode 1, setTradePwd uses
 * 0 and setTradePwdWithOldCode uses 2. In each, the signature input is the method's inputs
 * concatenated in order, followed by that same mode digit, then passed through Md5Util.encodeMd5.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.NewSetTpContract;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.ModifyTPParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 设置交易密码Model
 */
public class NewSetTpModel extends BaseModel implements NewSetTpContract.NewSetTpModel {
    com.google.gson.Gson mGson;
    Application mApplication;

    public NewSetTpModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson> modifyTradePwd(String sign, String pwdSha) {
        // Mode 1 hashes sign into the second slot and puts pwdSha unchanged in the third. The
        // signature input is sign + pwdSha + "1", so "s" and "p" give "sp1". This is the same
        // shape as ModifyPwdModel.modifyTradePwd.
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).modifyTradePwd(
                RequestBodyBuilder.getInstance().build(
                        new ModifyTPParams(
                                null,
                                Md5Util.encodeMd5(sign),
                                pwdSha,
                                1,
                                Md5Util.encodeMd5(sign + pwdSha + "1"),
                                //不需要短信验证码参数
                                null
                        )
                )
        );
    }

    @Override
    public Observable<BaseJson> setTradePwd(String sign, String pwdSha) {
        // Mode 0 hashes both inputs into the first two slots and leaves the third null. The
        // signature input is sign + pwdSha + "0", so "s" and "p" give "sp0".
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).modifyTradePwd(
                RequestBodyBuilder.getInstance().build(
                        new ModifyTPParams(
                                Md5Util.encodeMd5(sign),
                                Md5Util.encodeMd5(pwdSha),
                                null
                                , 0,
                                Md5Util.encodeMd5(sign + pwdSha + "0")
                                , null
                        )
                )
        );
    }

    @Override
    public Observable<BaseJson> setTradePwdWithOldCode(String sign, String code) {
        // Mode 2 hashes only sign and leaves both password slots null, and code goes raw into the
        // last slot. The signature input is sign + "2", so code is not part of it.
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).modifyTradePwd(
                RequestBodyBuilder.getInstance().build(
                        new ModifyTPParams(
                                null,
                                Md5Util.encodeMd5(sign),
                                null
                                , 2,
                                Md5Util.encodeMd5(sign + "2")
                                , code
                        )
                )
        );
    }

    @Override
    public void onDestroy() {
        // Runs the parent teardown, then clears the Gson and Application references.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
