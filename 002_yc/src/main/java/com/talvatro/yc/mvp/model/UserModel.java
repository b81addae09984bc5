/*
 * Builds request bodies for the user-account calls and passes them to Retrofit services looked up
 * through the inherited repository manager. Each call returns an RxJava Observable, so nothing is
 * sent until the caller subscribes. Every method follows the same path. It wraps its arguments in
 * a params object and runs that through the shared RequestBodyBuilder singleton. Some methods then
 * stamp the phone number onto the built body. Finally the method calls the matching service. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.BasicInfoContract;
import com.talvatro.yc.mvp.model.api.service.AccountApi;
import com.talvatro.yc.mvp.model.api.service.CommonApiService;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.Type;
import com.talvatro.yc.mvp.model.entity.user.ModifyUserInfoResult;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.FeedBackParams;
import com.talvatro.yc.mvp.model.pojo.request.GetVerifyCodeParams;
import com.talvatro.yc.mvp.model.pojo.request.ModifyLoginPwdParams;
import com.talvatro.yc.mvp.model.pojo.request.PicInfo;
import com.talvatro.yc.mvp.model.pojo.request.TypeListParams;
import com.talvatro.yc.mvp.model.pojo.request.UserServiceParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class UserModel extends BaseModel implements BasicInfoContract.ModifyLoginPwdModel {

    /**
     * BaseModel stores the repository manager as mRepositoryManager, and every method below uses
     * it to look up its service interface.
     */
    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<List<Type>>> getTypeList(String obu) {
        CommonApiService service = mRepositoryManager.obtainRetrofitService(CommonApiService.class);
        // The params pair obu with its digest from Md5Util.encodeMd5, so the request carries both
        // the raw value and its hash.
        Observable<BaseJson<List<Type>>> json = service.getTypeList(RequestBodyBuilder.getInstance().build(new TypeListParams(obu, Md5Util.encodeMd5(obu))));
        return json;
    }

    @Override
    public Observable<BaseJson> sendVerifyCode(String msisdn, String obu) {
        GetVerifyCodeParams params = new GetVerifyCodeParams(obu, Md5Util.encodeMd5(obu));
        RequestBody body = RequestBodyBuilder.getInstance().build(params);
        // msisdn goes onto the built RequestBody rather than into the params, so it must be set
        // after build and before the service call.
        body.setMsisdn(msisdn);
        TradePwdApi api = mRepositoryManager.obtainRetrofitService(TradePwdApi.class);
        return api.sendVerifyCode(body);
    }

    @Override
    public Observable<BaseJson<ModifyUserInfoResult>> modifyUserInfo(String nickName, String headPic, int gender) {
        // Unlike the other calls, this one attaches no phone number and no digest; only the
        // nickname, head picture and gender go into the body.
        UserServiceParams params = new UserServiceParams();
        params.setNickName(nickName);
        params.setHeadPic(headPic);
        params.setGender(gender);
        TradePwdApi api = mRepositoryManager.obtainRetrofitService(TradePwdApi.class);
        return api.modifyUserInfo(RequestBodyBuilder.getInstance().build(params));
    }

    @Override
    public Observable<BaseJson> modifyLoginPwd(String msisdn, String oldPwd, String newPwd) {
        // The old password is sent as its digest and newPwd is passed unchanged. The third value
        // is the digest of old and new joined in that order, so for old "a" and new "b" it hashes
        // "ab".
        ModifyLoginPwdParams params = new ModifyLoginPwdParams(Md5Util.encodeMd5(oldPwd), newPwd, Md5Util.encodeMd5((oldPwd + newPwd)));
        RequestBody body = RequestBodyBuilder.getInstance().build(params);
        body.setMsisdn(msisdn);
        TradePwdApi api = mRepositoryManager.obtainRetrofitService(TradePwdApi.class);
        return api.modifyLoginPwd(body);
    }

    //提交意见反馈
    @Override
    public Observable<BaseJson> submitFeedback(String content, String msisdn, List<PicInfo> picInfos){
        AccountApi service = mRepositoryManager.obtainRetrofitService(AccountApi.class);
        // The fourth FeedBackParams argument is always null here; content, phone number and the
        // picture list are passed through as received.
        Observable<BaseJson> baseJsonObservable = service.submitFeedback(RequestBodyBuilder.getInstance().build(new FeedBackParams(content,msisdn,picInfos,null)));
        return baseJsonObservable;
    }
}
