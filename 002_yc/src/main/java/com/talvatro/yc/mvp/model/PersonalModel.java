/*
 * Gathers the account-area requests: FAQ, messages, trips and orders, bills, bank cards, real-name
 * checks, profile edits, banners, the ride QR code, trade-password checks and recharge orders.
 * Each method fills a params object and wraps it with RequestBodyBuilder. It then hands it to one
 * of five Retrofit services (AccountApi, LinesApi, BannerApi, CardApi, TradePwdApi) taken from the
 * inherited repository manager. The class keeps no state of its own, so the calls are independent
 * and need no fixed order. Some fields pass through Md5Util.encodeMd5 before being sent.
 */
package com.talvatro.yc.mvp.model;

import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.api.service.AccountApi;
import com.talvatro.yc.mvp.model.api.service.BannerApi;
import com.talvatro.yc.mvp.model.api.service.CardApi;
import com.talvatro.yc.mvp.model.net.api.LinesApi;
import com.talvatro.yc.mvp.model.api.service.TradePwdApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.model.entity.Bill;
import com.talvatro.yc.mvp.model.entity.BindStatus;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.entity.FAQ;
import com.talvatro.yc.mvp.model.entity.Message;
import com.talvatro.yc.mvp.model.entity.ModifyUserInfo;
import com.talvatro.yc.mvp.model.entity.MyAccountInfo;
import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.model.entity.OrderIsPaid;
import com.talvatro.yc.mvp.model.entity.QRData;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.RequestBody;
import com.talvatro.yc.mvp.model.pojo.request.BannersParams;
import com.talvatro.yc.mvp.model.pojo.request.BillParams;
import com.talvatro.yc.mvp.model.pojo.request.BindBankCardParams;
import com.talvatro.yc.mvp.model.pojo.request.BindStatusParams;
import com.talvatro.yc.mvp.model.pojo.request.CheckOldPwdParams;
import com.talvatro.yc.mvp.model.pojo.request.DealUnfinishOrderParams;
import com.talvatro.yc.mvp.model.pojo.request.DealingParams;
import com.talvatro.yc.mvp.model.pojo.request.GetBindCardVerifyCodeParams;
import com.talvatro.yc.mvp.model.pojo.request.MessageParams;
import com.talvatro.yc.mvp.model.pojo.request.ModifyUserInfoParams;
import com.talvatro.yc.mvp.model.pojo.request.MyBankInfoParams;
import com.talvatro.yc.mvp.model.pojo.request.OrderIsPaidParams;
import com.talvatro.yc.mvp.model.pojo.request.PicInfo;
import com.talvatro.yc.mvp.model.pojo.request.ReadMessageParams;
import com.talvatro.yc.mvp.model.pojo.request.RealNameAuthParams;
import com.talvatro.yc.mvp.model.pojo.request.RequestOrderParams;
import com.talvatro.yc.mvp.model.pojo.request.TFTFastPayParams;
import com.talvatro.yc.mvp.model.pojo.request.TrafficQRParams;
import com.talvatro.yc.mvp.model.pojo.request.UnbindCardParams;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class PersonalModel extends BaseModel implements AccountContract.BankCardModel {


    /**
     * Needs only the repository manager, which every method reads through the inherited
     * mRepositoryManager.
     */
    public PersonalModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * 获取常见问题列表
     */
    @Override
    public Observable<BaseJson<List<FAQ>>> getFaqList() {
        // build receives null because the endpoint takes no caller input, the same as
        // getMyAccountInfo and getDealing.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getFaqList(
                RequestBodyBuilder.getInstance().build(null)
        );
    }

    /**
     * 获取交通二维码
     */
    @Override
    public Observable<BaseJson<QRData>> getTrafficQr(int isNeedOfflineQr) {
        //获取乘车码
        TrafficQRParams params = new TrafficQRParams();
        // The int flag is forwarded unchanged, and this request goes to LinesApi rather than
        // AccountApi.
        params.setIsNeedOfflineQr(isNeedOfflineQr);
        RequestBody requestBody = RequestBodyBuilder.getInstance().build(params);
        return mRepositoryManager.obtainRetrofitService(LinesApi.class).getTrafficQr(requestBody);

    }

    /**
     * 请求订单
     *
     * @param flowNo 为 4 时使用单独的接口
     */
    @Override
    public Observable<BaseJson<Order>> getRequestOrder(int flowNo, int lang) {
        // flowNo picks the endpoint: 4 goes to getToBeUsedOrders, and any other value, such as 1
        // or 3, goes to getOrders. Both receive identical RequestOrderParams with -1 in the fifth
        // slot.
        if (flowNo != 4) {
            return mRepositoryManager.obtainRetrofitService(AccountApi.class).getOrders(
                    RequestBodyBuilder.getInstance().build(
                            new RequestOrderParams(flowNo, lang, null, null, -1, null)
                    )
            );
        } else {
            return mRepositoryManager.obtainRetrofitService(AccountApi.class).getToBeUsedOrders(
                    RequestBodyBuilder.getInstance().build(
                            new RequestOrderParams(flowNo, lang, null, null, -1, null)
                    )
            );
        }
    }

    /**
     * 获取我的消息列表
     */
    @Override
    public Observable<BaseJson<List<Message>>> getMessages(int page, int size, int lang) {
        // page, size and lang are forwarded as given, and no paging is done locally.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getMessages(
                RequestBodyBuilder.getInstance().build(
                        new MessageParams(page, size, lang, null)
                )
        );

    }

    /**
     * 已读消息
     */
    @Override
    public Observable<BaseJson> readMessage(int lang, int isRead, String msgId) {
        // msgId picks the message, and isRead and lang are forwarded unchanged.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).readMessage(
                RequestBodyBuilder.getInstance().build(
                        new ReadMessageParams(lang, isRead, msgId, null)
                )
        );

    }

    /**
     * 获取行程列表
     */
    @Override
    public Observable<BaseJson<List<Dealing>>> getDealingList(int lang, int page, String orderFrom, int size, int shouldPage) {
        // shouldPage is sent beside page and size. orderFrom goes as given here, whereas
        // getOrderDetail hashes it.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getDealingList(
                RequestBodyBuilder.getInstance().build(
                        new DealingParams(lang, page, orderFrom, size, shouldPage, null)
                )
        );

    }

    /**
     * 获取订单详情
     */
    @Override
    public Observable<BaseJson<Order>> getOrderDetail(int lang, int flowNo, String orderFrom, String orderNo) {
        // Uses the seven-argument RequestOrderParams. orderFrom passes through encodeMd5 into the
        // fourth slot, orderNo goes last unchanged, and the fifth slot is fixed at -1.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getOrderDetail(
                RequestBodyBuilder.getInstance().build(
                        new RequestOrderParams(lang, flowNo, null, Md5Util.encodeMd5(orderFrom), -1, null, orderNo)
                )
        );

    }

    /**
     * 根据订单号获取订单
     */
    @Override
    public Observable<BaseJson<Order>> getOrderByNo(int lang, String orderNo, int page, int size, String orderFrom) {
        // orderNo appears twice, hashed in the fourth slot and raw in the last. page fills the
        // fifth slot that the other order calls fix at -1, and orderFrom is sent unhashed.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getOrderByNo(
                RequestBodyBuilder.getInstance().build(
                        new RequestOrderParams(lang, size, null, Md5Util.encodeMd5(orderNo), page, orderFrom, orderNo)
                )
        );

    }

    /**
     * 处理未完成订单
     */
    @Override
    public Observable<BaseJson> dealUnfinishOrder(DealUnfinishOrderParams params) {
        // The caller builds the params, and this method only wraps and sends them.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).dealUnfinishOrder(
                RequestBodyBuilder.getInstance().build(params));
    }

    /**
     * 获取交通卡账单信息
     */
    @Override
    public Observable<BaseJson<Bill>> getBill(String ky3Num) {
        // Only ky3Num varies. It is the same key passed to realNameAuth, bindBankCard,
        // modifyUserInfo and getBindStatus.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getBill(
                RequestBodyBuilder.getInstance().build(
                        new BillParams(ky3Num, null)
                )
        );

    }

    /**
     * 订单是否已支付
     */
    @Override
    public Observable<BaseJson<OrderIsPaid>> getOrderIsPaid(String orderOne, int orderTwo) {
        // The string orderOne and the int orderTwo are forwarded unchanged, with a null trailing
        // argument.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getOrderIsPaid(
                RequestBodyBuilder.getInstance().build(
                        new OrderIsPaidParams(orderOne, orderTwo, null)
                )
        );

    }

    /**
     * 获取绑定银行卡的验证码
     */
    @Override
    public Observable<BaseJson> getBindCardVerifyCode(String bankCardNum, String bankUid) {
        // Only the card number and bankUid come from the caller, and the third argument is always
        // null.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getBindCardVerifyCode(
                RequestBodyBuilder.getInstance().build(
                        new GetBindCardVerifyCodeParams(bankCardNum, bankUid, null)
                )
        );

    }

    /**
     * 快速付款接口
     */
    @Override
    public Observable<BaseJson> tftFastPay(String orderNo, String verifyCode, String cardNum) {
        // orderNo, verifyCode and cardNum fill the first, second and last slots, and the three
        // slots between them are always null.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).tftFastPay(
                RequestBodyBuilder.getInstance().build(
                        new TFTFastPayParams(orderNo, verifyCode, null, null, null, cardNum)
                )
        );

    }

    /**
     * 实名认证
     */
    @Override
    public Observable<BaseJson> realNameAuth(String name, String idCardNo, String idCardType, String ky3Num) {
        // All four arguments go through unchanged, without the trailing null most params here
        // take.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).realNameAuth(
                RequestBodyBuilder.getInstance().build(
                        new RealNameAuthParams(name, idCardNo, idCardType, ky3Num)
                )
        );

    }

    /**
     * 绑定银行卡
     */
    @Override
    public Observable<BaseJson<BankCardInfo>> bindBankCard(String name, String idCardNo, String bankCardNum, String phoneNum, String email, String vcBank, String ky3Num) {
        // A fixed null sits in the fifth slot right after phoneNum, and the other values are
        // forwarded in order.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).bindBankCard(
                RequestBodyBuilder.getInstance().build(
                        new BindBankCardParams(name, idCardNo, bankCardNum, phoneNum, null, email, vcBank, ky3Num)
                )
        );

    }

    /**
     * 修改个人信息
     */
    @Override
    public Observable<BaseJson<ModifyUserInfo>> modifyUserInfo(String ky3Num, List<PicInfo> datas) {
        // Only ky3Num and the picture list vary, and the other four constructor arguments are
        // fixed literals.
        ModifyUserInfoParams params = new ModifyUserInfoParams(ky3Num,datas,"",1,1,"");
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).modifyUserInfo(RequestBodyBuilder.getInstance().build(params));
    }

    /**
     * 获取我的账户信息
     */
    @Override
    public Observable<BaseJson<MyAccountInfo>> getMyAccountInfo() {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getMyAccountInfo(
                RequestBodyBuilder.getInstance().build(null)
        );

    }

    /**
     * 获取我的银行卡列表
     */
    @Override
    public Observable<BaseJson<List<BankCardInfo>>> getMyBankCards(int page, int size) {
        // page and size are forwarded so the server returns one page of cards.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getMyBankCards(
                RequestBodyBuilder.getInstance().build(
                        new MyBankInfoParams(page, size, null)
                )
        );

    }

    /**
     * 获取某个用户绑定状态
     */
    @Override
    public Observable<BaseJson<BindStatus>> getBindStatus(String ky3Num) {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getBindStatus(
                RequestBodyBuilder.getInstance().build(
                        new BindStatusParams(ky3Num, null)
                )
        );

    }

    /**
     * 获取未读消息
     */
    @Override
    public Observable<BaseJson<List<Message>>> getUnreadMessages() {
        // Uses the one-argument ReadMessageParams constructor with null, unlike readMessage, which
        // fills the language, read state and id.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getUnreadMessages(
                RequestBodyBuilder.getInstance().build(new ReadMessageParams(null))
        );

    }

    /**
     * 解绑银行卡
     */
    @Override
    public Observable<BaseJson> unbindCard(String bankCardNum) {
        // The bank card number is the only caller input needed to unbind.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).unbindCard(
                RequestBodyBuilder.getInstance().build(
                        new UnbindCardParams(bankCardNum, null)
                )
        );

    }

    /**
     * 获取行程
     */
    @Override
    public Observable<BaseJson<Dealing>> getDealing() {
        // Returns a single current trip, as opposed to the list from getDealingList.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getDealing(
                RequestBodyBuilder.getInstance().build(null)
        );

    }

    /**
     * 获取banner 广告详情
     */
    @Override
    public Observable<BaseJson<List<Banner>>> getBanners(String bannerType) {
        BannersParams params = new BannersParams();
        params.setBannerType(bannerType);
        //用 bannerType 作为 sign 进行 md5 加密
        params.setSign(Md5Util.encodeMd5(bannerType));
        // BannerApi is used only by this method.
        return mRepositoryManager.obtainRetrofitService(BannerApi.class).getBanners(RequestBodyBuilder.getInstance().build(params));
    }

    /**
     * 校验旧密码
     */
    @Override
    public Observable<BaseJson> checkOldPwd(String pwdSha) {
        // Both constructor arguments receive the same digest of pwdSha, matching
        // NewSetTpInputOldPwdModel.checkOldTradePwd.
        CheckOldPwdParams params = new CheckOldPwdParams(Md5Util.encodeMd5(pwdSha),  Md5Util.encodeMd5(pwdSha) );
        RequestBody requestBody = RequestBodyBuilder.getInstance().build(params);
        return mRepositoryManager.obtainRetrofitService(TradePwdApi.class).checkOldPwd(requestBody);
    }

    /**
     * 充值订单 (银行卡, 带支付密码)
     */
    @Override
    public Observable<BaseJson<Order>> fetchRechargeOrder(int fundsChannel, int amount, String tradingPassword, String cardNumber) {
        // Shares the getOrders endpoint with getRequestOrder but fills the slots differently.
        // fundsChannel goes first, amount second, tradingPassword fourth as given, -1 fifth and
        // cardNumber last.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getOrders(
                RequestBodyBuilder.getInstance().build(
                        new RequestOrderParams(fundsChannel, amount, null, tradingPassword, -1, cardNumber)
                )
        );
    }

    /**
     * 实体卡充值订单 (带支付密码)
     */
    @Override
    public Observable<BaseJson<Order>> createCardRechargeOrder(int fundsChannel, String tradingPassword, int cardType, int amount, String cardNumber) {
        // Goes to CardApi.createCardOrder. Unlike fetchRechargeOrder, tradingPassword passes
        // through encodeMd5 first, and cardType takes the fifth slot that other order requests set
        // to -1.
        return mRepositoryManager.obtainRetrofitService(CardApi.class).createCardOrder(
                RequestBodyBuilder.getInstance().build(
                        new RequestOrderParams(fundsChannel, amount, null, Md5Util.encodeMd5(tradingPassword), cardType, cardNumber)
                )
        );
    }
}
