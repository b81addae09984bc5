/*
 * Groups four screens around one shared model, ModifyLoginPwdModel. Its calls cover feedback
 * types, verification codes, profile edits, the login password and feedback submission. PCView and
 * BasicUserInfoView add nothing to IView, while the other two views receive the outcomes of those
 * calls. Every model call returns an Observable of BaseJson, typed only where the server sends
 * data back.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.Type;
import com.talvatro.yc.mvp.model.entity.user.ModifyUserInfoResult;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.PicInfo;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * The user's own information: the personal centre and the screens that change what it shows.
 */
public interface BasicInfoContract {

    /** The main screen and the personal centre tab. */
    interface PCView extends IView {
    }

    /** The older change of the login password: code, then the new password twice. */
    interface ModifyLoginPwdView extends IView {

        void onCodeSent();

        void onCountdownFinish();

        void onModifySuccess();

        /** The resend button's countdown text. */
        void showCountdown(String text);
    }

    /** The feedback screen. */
    interface FeedBackView extends IView {

        /**
         * Receives the same List<Type> that getTypeList wraps in its BaseJson.
         */
        void showFeedBackTypes(List<Type> types);

        void showFeedBackSuccess();

        void showErrorMessage(String errorMessage);
    }

    /** The basic information screen: avatar, nickname and gender. */
    interface BasicUserInfoView extends IView {
    }

    interface ModifyLoginPwdModel extends IModel {

        Observable<BaseJson<List<Type>>> getTypeList(String obu);

        Observable<BaseJson> sendVerifyCode(String msisdn, String obu);

        /**
         * The only call here whose reply carries a typed result, ModifyUserInfoResult. gender is
         * passed as a plain int.
         */
        Observable<BaseJson<ModifyUserInfoResult>> modifyUserInfo(String nickName, String headPic, int gender);

        Observable<BaseJson> modifyLoginPwd(String msisdn, String oldPwd, String newPwd);

        Observable<BaseJson> submitFeedback(String content, String msisdn, List<PicInfo> picInfos);
    }
}
