/*
 * Saves the user's edited nickname, avatar URL and gender. modifyUserInfo sends them through the
 * model, and on a successful reply it updates the locally stored User from UserManager, posts it
 * on EventBus to the "my" and "home" tags, optionally posts a new avatar bitmap, then closes the
 * view. A failed reply only shows a message. Stream errors go to the RxErrorHandler through
 * ErrorHandleSubscriber, since onError is not overridden here. onDestroy only runs the base
 * cleanup.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Message;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.BasicInfoContract.BasicUserInfoView;
import com.talvatro.yc.mvp.contract.BasicInfoContract.ModifyLoginPwdModel;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.entity.user.ModifyUserInfoResult;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class BasicUserInfoPresenter extends BasePresenter<ModifyLoginPwdModel, BasicUserInfoView> {
    private RxErrorHandler rxErrorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;

    public BasicUserInfoPresenter(ModifyLoginPwdModel model, BasicUserInfoView rootView, RxErrorHandler rxErrorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 修改用户信息，成功后保存本地用户并通过EventBus通知其他页面
     */
    public void modifyUserInfo(String nickName, String headImg, int gender, Bitmap headBitmap) {
        // Threading is delegated to RxUtils.applySchedulers with the view, unlike the sibling
        // presenters, which set subscribeOn and observeOn inline.
        mModel.modifyUserInfo(nickName, headImg, gender)
                .compose(RxUtils.<BaseJson<ModifyUserInfoResult>>applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ModifyUserInfoResult>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseJson<ModifyUserInfoResult> modifyUserInfoResult) {
                        if (modifyUserInfoResult.isSuccess()) {

                            // Nickname and avatar are taken from the server reply, while gender
                            // comes from the caller's argument. The saved user therefore carries
                            // the server's values for the first two fields.
                            User user = UserManager.getInstance().getUser(application);
                            user.setNickName(modifyUserInfoResult.getData().getNickName());
                            user.setHeadPic(modifyUserInfoResult.getData().getHeadPic());
                            user.setGender(gender);
                            // The user is persisted before the events are posted, so any receiver
                            // that reads UserManager in response sees the new values.
                            UserManager.getInstance().saveUser(application, user);

                            // One Message object is posted to both tags, so both receivers get the
                            // same User instance, identified by the what code.
                            Message message = new Message();
                            message.what = EventBusTags.SETTING_EVENT_FINAL_FINAL_MY_FINAL_UPDATE_USER_INFO_EXCEPT_HP;
                            message.obj = user;
                            EventBus.getDefault().post(message, "event_tag_final_final_my");
                            EventBus.getDefault().post(message, "event_tag_final_final_home");

                            // The avatar event carries the bitmap itself and sets no what code. It
                            // is skipped when headBitmap is null.
                            if (headBitmap != null) {
                                Message avatarMessage = new Message();
                                avatarMessage.obj = headBitmap;
                                EventBus.getDefault().post(avatarMessage, "event_tag_user_info_modify_avatar");
                            }
                            // The view is closed only on success; on failure it stays open and
                            // shows a message.
                            mRootView.killMyself();
                        } else {
                            mRootView.showMessage("修改失败");
                        }
                    }
                });

    }


}
