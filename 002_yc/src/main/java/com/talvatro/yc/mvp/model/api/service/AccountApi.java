/*
 * Declares Retrofit calls for the user's account. Every method POSTs a RequestBody, built by
 * RequestBodyBuilder, to a path under the same prefix and returns a cold Observable of BaseJson,
 * so nothing is sent until something subscribes. Calls with no result entity return a bare
 * BaseJson whose status alone signals success; the others carry one entity or a list of entities.
 */
package com.talvatro.yc.mvp.model.api.service;

import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.entity.Bill;
import com.talvatro.yc.mvp.model.entity.BindStatus;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.entity.FAQ;
import com.talvatro.yc.mvp.model.entity.Message;
import com.talvatro.yc.mvp.model.entity.ModifyUserInfo;
import com.talvatro.yc.mvp.model.entity.MyAccountInfo;
import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.model.entity.OrderIsPaid;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user's account services: feedback, messages, FAQ, orders, bills, bank cards, personal information.
 */
public interface AccountApi {

    @POST("YC_APKP/feedBack/submitFeedback")
    Observable<BaseJson> submitFeedback(@Body RequestBody body);

    @POST("YC_APKP/faq/getFaqList")
    Observable<BaseJson<List<FAQ>>> getFaqList(@Body RequestBody body);

    /**
     * Same result type as getFaqList; the two differ only in path.
     */
    @POST("YC_APKP/faq/getFaqs")
    Observable<BaseJson<List<FAQ>>> getFaqs(@Body RequestBody body);

    @POST("YC_APKP/message/getMessages")
    Observable<BaseJson<List<Message>>> getMessages(@Body RequestBody body);

    @POST("YC_APKP/message/getUnreadMessages")
    Observable<BaseJson<List<Message>>> getUnreadMessages(@Body RequestBody body);

    @POST("YC_APKP/message/readMessage")
    Observable<BaseJson> readMessage(@Body RequestBody body);

    /**
     * Returns one Order wrapper, not a list, as does getToBeUsedOrders below.
     */
    @POST("YC_APKP/account/getOrders")
    Observable<BaseJson<Order>> getOrders(@Body RequestBody body);

    @POST("YC_APKP/account/getToBeUsedOrders")
    Observable<BaseJson<Order>> getToBeUsedOrders(@Body RequestBody body);

    @POST("YC_APKP/account/getDealingList")
    Observable<BaseJson<List<Dealing>>> getDealingList(@Body RequestBody body);

    @POST("YC_APKP/account/getOrderDetail")
    Observable<BaseJson<Order>> getOrderDetail(@Body RequestBody body);

    @POST("YC_APKP/account/getOrderByNo")
    Observable<BaseJson<Order>> getOrderByNo(@Body RequestBody body);

    @POST("YC_APKP/account/dealUnfinishOrder")
    Observable<BaseJson> dealUnfinishOrder(@Body RequestBody body);

    @POST("YC_APKP/account/getBill")
    Observable<BaseJson<Bill>> getBill(@Body RequestBody body);

    /**
     * Answers with an OrderIsPaid entity rather than a status alone, so the paid state is read
     * from its data.
     */
    @POST("YC_APKP/account/getOrderIsPaid")
    Observable<BaseJson<OrderIsPaid>> getOrderIsPaid(@Body RequestBody body);

    /**
     * getBindCardVerifyCode, bindBankCard and getBindStatus sit under the bankCard path, while
     * getMyBankCards and unbindCard sit under account. The path, not this grouping, decides the
     * endpoint.
     */
    @POST("YC_APKP/bankCard/getBindCardVerifyCode")
    Observable<BaseJson> getBindCardVerifyCode(@Body RequestBody body);

    /**
     * Matches in name and result type the quick-pay call of UnionPayVCContract's model; here the
     * order number and code must travel inside the body's data.
     */
    @POST("YC_APKP/account/tftFastPay")
    Observable<BaseJson> tftFastPay(@Body RequestBody body);

    @POST("YC_APKP/user/realNameAuth")
    Observable<BaseJson> realNameAuth(@Body RequestBody body);

    @POST("YC_APKP/bankCard/bindBankCard")
    Observable<BaseJson<BankCardInfo>> bindBankCard(@Body RequestBody body);

    /**
     * TradePwdApi also declares a modifyUserInfo, under the user path with a different result
     * type; the two are separate endpoints.
     */
    @POST("YC_APKP/account/modifyUserInfo")
    Observable<BaseJson<ModifyUserInfo>> modifyUserInfo(@Body RequestBody body);

    @POST("YC_APKP/account/getMyAccountInfo")
    Observable<BaseJson<MyAccountInfo>> getMyAccountInfo(@Body RequestBody body);

    @POST("YC_APKP/account/getMyBankCards")
    Observable<BaseJson<List<BankCardInfo>>> getMyBankCards(@Body RequestBody body);

    @POST("YC_APKP/bankCard/getBindStatus")
    Observable<BaseJson<BindStatus>> getBindStatus(@Body RequestBody body);

    @POST("YC_APKP/account/unbindCard")
    Observable<BaseJson> unbindCard(@Body RequestBody body);

    @POST("YC_APKP/account/getDealing")
    Observable<BaseJson<Dealing>> getDealing(@Body RequestBody body);

    /**
     * Result type matches RefundContract.RefundModel.refund, so the Dealing returned here is the
     * one RefundView.showDealing receives.
     */
    @POST("YC_APKP/account/refund")
    Observable<BaseJson<Dealing>> refund(@Body RequestBody body);

    /**
     * Result type matches RefundDetailContract's getDealingDetail, whose online order number must
     * be placed in this body's data.
     */
    @POST("YC_APKP/account/getDealingDetail")
    Observable<BaseJson<Dealing>> getDealingDetail(@Body RequestBody body);
}
