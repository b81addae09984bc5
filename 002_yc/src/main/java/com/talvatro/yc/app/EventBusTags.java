/*
 * Holds the app's shared constants: int codes, string tags and string keys for event bus traffic,
 * plus route path strings for ARouter. Interface fields are implicitly public static final, so a
 * class can read them as EventBusTags.NAME or inherit them by implementing the interface. Each one
 * is a compile-time constant, so javac copies the value into every class that uses it, and after a
 * value changes every user must be recompiled or it keeps the old value. The int codes here are
 * all distinct, so any of them can share one switch statement without a duplicate-case compile
 * error.
 */
package com.talvatro.yc.app;

/**
 * @description: EventBus的Tag常量类
 */
public interface EventBusTags {

    /**
     * Setting codes in the 1001 to 1006 range sit well apart from the small 11 to 27 codes below,
     * so a receiver switching on a single int can tell the two groups apart.
     */
    int SETTING_FRAGMENT_HOME = 1001;
    int SETTING_FRAGMENT_NET_POINT = 1002;
    int SETTING_FRAGMENT_MY = 1003;
    int SETTING_FRAGMENT_MODIFY_PWD_CT = 1004;
    int SETTING_FRAGMENT_MODIFY_PWD = 1005;
    int SETTING_FRAGMENT_MODIFY_PWD_SUCCESS = 1006;

    /**
     * Codes 11 to 27 run without gaps through this block and the four groups after it (16–18,
     * 19–21, 22–24, 25–27), so a new code added here needs a number not already taken; 28 is the
     * next free value in this run.
     */
    int MAIN_FRAGMENT_HOME = 11;
    int MAIN_FRAGMENT_NET_POINT = 12;
    int MAIN_FRAGMENT_MY = 13;
    int MAIN_FRAGMENT_LOGIN = 14;
    int MAIN_FRAGMENT_REGISTER = 15;

    int ENTITY_CARD_RECHARGE_FRAGMENT_CA = 16;
    int ENTITY_CARD_RECHARGE_FRAGMENT_CC = 17;
    int ENTITY_CARD_RECHARGE_FRAGMENT = 18;

    int VIRTUAL_CARD_RECHARGE_FRAGMENT_CA = 19;
    int VIRTUAL_CARD_RECHARGE_FRAGMENT_CC = 20;
    int VIRTUAL_CARD_RECHARGE_FRAGMENT = 21;

    int CARD_NUMBER_RECHARGE_FRAGMENT_CA = 22;
    int CARD_NUMBER_RECHARGE_FRAGMENT_CC = 23;
    int CARD_NUMBER_RECHARGE_FRAGMENT = 24;

    int MODIFY_PWD_FRAGMENT_CT = 25;
    int MODIFY_PWD_FRAGMENT = 26;
    int MODIFY_PWD_SUCCESS_FRAGMENT = 27;

    /**
     * These five codes run from 170039 to 170043, while the two that follow use 230001 and 220001,
     * so numeric order here does not follow declaration order.
     */
    int NEW_SET_TP_ACTIVITY_FROM_FRIST_SET = 170039;
    int NEW_SET_TP_ACTIVITY_FROM_REMEMBER_OLD = 170040;
    int NEW_SET_TP_ACTIVITY_FROM_FORGOT_OLD = 170041;
    int NEW_SET_TP_ACTIVITY_FROM_REAL_NAME_AUTH = 170042;
    int NEW_SET_TP_ACTIVITY_FROM_BIND_BANK_CARD = 170043;
    int SETTING_EVENT_REFUND_SELECT_BANK_CARD = 230001;
    int REFRESH_MY_DEALING = 220001;

    /**
     * String tags are matched by exact content, so sender and receiver should both use these
     * constants rather than retyped literals, since a difference of a single character gives a
     * different tag.
     */
    String EVENT_TAG_MAIN_FRAGMENT_MY = "event_main_fragment_my";
    String EVENT_TAG_ALLOW_ALL_PERMISSION = "event_tag_allow_all_permission";
    /**
     * The two permission codes take 240001 and 240002, a range used by nothing else in this
     * interface.
     */
    int SETTING_EVENT_TAG_ALLOW_ALL_PERMISSION_SUCCESS = 240001;
    int SETTING_EVENT_TAG_ALLOW_ALL_PERMISSION_EVEN_GO_SETTING_ALERT_WINDOW_PERMISSION = 240002;


    /**
     * Declared out of numeric order, with 12009 ahead of 12007 and 12008; together the six codes
     * cover 12007 to 12012 without a gap.
     */
    int SETTING_EVENT_MAIN_FRAGMENT_MESSAGE_COUNT = 12009;
    int SETTING_EVENT_MAIN_FRAGMENT_SAVE_USER = 12007;
    int SETTING_EVENT_MAIN_FRAGMENT_MY_CLEAR_USER = 12008;
    int SETTING_EVENT_MAIN_FRAGMENT_CARD_INFO = 12010;
    int SETTING_EVENT_MAIN_FRAGMENT_DELETE_CARD = 12011;
    int SETTING_EVENT_MAIN_FRAGMENT_USER_LOGOUT = 12012;

    //Main_Fragment_Final
    int SETTING_EVENT_FINAL_FINAL_MAIN_SAVE_USER = 110029;
    /**
     * The FINAL_FINAL_MAIN codes are 110029 to 110033, but the delete-card code below is 9024,
     * which lies outside that run.
     */
    int SETTING_EVENT_FINAL_FINAL_MAIN_CLEAR_USER = 110030;
    int SETTING_EVENT_FINAL_FINAL_MAIN_SET_HEAD_PORTRAIT = 110031;
    int SETTING_EVENT_FINAL_FINAL_MAIN_SET_RED_CIRCLE_VISIBLE = 110032;
    int SETTING_EVENT_FINAL_FINAL_MAIN_SET_CIRCLE_GONE = 110033;
    int SETTING_EVENT_FINAL_FINAL_MAIN_DELETE_CARD = 9024;

    /**
     * Names with FINAL once and names with FINAL twice are separate codes:
     * SETTING_EVENT_FINAL_MAIN_SAVE_USER is 42014 while SETTING_EVENT_FINAL_FINAL_MAIN_SAVE_USER
     * is 110029, and delete card here is 4016 against 9024 above.
     */
    int SETTING_EVENT_FINAL_MAIN_SAVE_USER = 42014;
    int SETTING_EVENT_FINAL_MAIN_CLEAR_USER = 42015;
    int SETTING_EVENT_FINAL_MAIN_DELETE_CARD = 4016;

    //Main_Fragment_Final_Final
    //主页
    int SETTING_EVENT_FINAL_FINAL_HOME_SAVE_USER = 92022;
    /**
     * The home pair is 92022 and 92023, distinct from the save and clear user codes of the main
     * and my groups.
     */
    int SETTING_EVENT_FINAL_FINAL_HOME_CLEAR_USER = 92023;
    //我的
    int SETTING_EVENT_FINAL_FINAL_MY_UPDATE_USER_INFO = 10025;
    /**
     * The my-page codes mix five- and six-digit values, 10025 and 10026 followed by 100027 to
     * 100029, so a search by number must use the exact digits.
     */
    int SETTING_EVENT_FINAL_FINAL_MY_SAVE_USER = 10026;
    int SETTING_EVENT_FINAL_FINAL_MY_CLEAR_USER = 100027;
    int SETTING_EVENT_FINAL_FINAL_MY_FINAL_UPDATE_USER_INFO_EXCEPT_HP = 100028;
    /**
     * 100029 differs from the 110029 used for SETTING_EVENT_FINAL_FINAL_MAIN_SAVE_USER by one
     * digit, so the two must not be confused when matching codes.
     */
    int SETTING_EVENT_FINAL_FINAL_MY_UPDATE_REAL_NAME_STATUS = 100029;

    String EVENT_TAG_LOGIN_SUCCESS = "event_tag_login_success";
    String EVENT_TAG_PC = "event_tag_pc";
    /**
     * The two personal-centre codes 52017 and 52018 are consecutive and do not overlap any other
     * block.
     */
    int SETTING_EVENT_PC_UPDATE_USER_INFO = 52017;
    int SETTING_EVENT_PC_UPDATE_MESSAGE = 52018;

    String EVENT_TAG_AMAZED_ACCOUNT = "event_tag_amazed_account";
    int SETTING_EVENT_AMAZED_ACCOUNT_UPDATE_BALANCE = 190044;

    String EVENT_TAG_ACCOUNT_RECHARGE = "event_tag_account_recharge";
    /**
     * The five recharge codes run from 140035 to 140039 in declaration order.
     */
    int SETTING_EVENT_ACCOUNT_RECHARGE_PAY_SUCCESS = 140035;
    int SETTING_EVENT_ACCOUNT_RECHARGE_PAY_FAIL = 140036;
    int SETTING_EVENT_ACCOUNT_RECHARGE_UPDATE_HAS_TP = 140037;
    int SETTING_EVENT_ACCOUNT_RECHARGE_INPUT_VC_COMPLETED = 140038;
    int SETTING_EVENT_ACCOUNT_RECHARGE_ADD_BANK_CARD = 140039;

    /**
     * These two keys share the event_tag_new_set_tp_activity_ prefix and differ only in the final
     * word, from versus order_id.
     */
    String EVENT_TAG_NEW_SET_TP_ACTIVITY_FROM = "event_tag_new_set_tp_activity_from";
    String EVENT_TAG_NEW_SET_TP_ACTIVITY_ORDER_ID = "event_tag_new_set_tp_activity_order_id";

    String EVENT_TAG_ENTITY_RECHARGE_CC_UPDATE_BALANCE = "event_tag_entity_recharge_cc_update_balance";
    int SETTING_EVENT_ENTITY_RECHARGE_CC_UPDATE_BALANCE = 130034;


    String EVENT_TAG_REAL_NAME_AUTH = "event_tag_real_name_auth";
    int SETTING_EVENT_REAL_NAME_AUTH_BIND_STATUS = 150037;

    String EVENT_TAG_BIND_BANK_CARD = "event_tag_bind_bank_card";
    int SETTING_EVENT_BIND_BANK_CARD_BIND_STATUS = 160038;


    String EVENT_TAG_MY_BALANCE = "event_tag_my_balance";
    int SETTING_EVENT_MY_BALANCE_UPDATE_BALANCE = 62019;

    String EVENT_TAG_UNCOMPLETED_ORDER = "event_tag_uncompleted_order";
    int SETTING_EVENT_UNCOMPLETED_ORDER_REMOVE = 82021;

    String EVENT_TAG_COMPLETED_ORDER = "event_tag_completed_order";
    int SETTING_EVENT_COMPLETED_ORDER_REFRESH = 72020;

    String EVENT_TAG_MY_ACCOUNT_ACTIVITY = "event_tag_my_account_activity";
    int SETTING_EVENT_MY_ACCOUNT_SET_BALANCE = 22012;

    String EVENT_TAG_MY_BANK_CARD = "event_tag_my_bank_card";
    /**
     * The bank-card codes run from 180042 to 180044; 180044 also ends in the same digits as
     * SETTING_EVENT_AMAZED_ACCOUNT_UPDATE_BALANCE's 190044, so the full value matters.
     */
    int SETTING_EVENT_MY_BANK_CARD_REMOVE_CARD = 180042;
    int SETTING_EVENT_MY_BANK_CARD_ADD_CARD = 180043;
    int SETTING_EVENT_MY_BANK_CARD_UPDATE_REAL_NAME_STATUS = 180044;


    String EVENT_TAG_REFUND = "event_tag_refund";

    String EVENT_TAG_VIRTUAL_CARD_INFO = "event_tag_virtual_card_info";
    int SETTING_EVENT_VIRTUAL_CARD_INFO_UPDATE_INFO = 32013;

    String EVENT_TAG_MY_VIRTUAL_CARD = "event_tag_my_virtual_card";

    /**
     * The final my-account codes 120032 and 120033 are declared ahead of their string tag on the
     * line after them.
     */
    int SETTING_EVENT_FINAL_MY_ACCOUNT_UPDATE_BALANCE = 120032;
    int SETTING_EVENT_FINAL_MY_ACCOUNT_UPDATE_SET_TP = 120033;
    String EVENT_TAG_FINAL_MY_ACCOUNT = "event_tag_final_my_account";

    String EVENT_TAG_REMOVE_BUS_CARD_SUCCESS = "event_tag_remove_bus_card_success";
    String EVENT_TAG_APPEND_BUS_CARD_SUCCESS = "event_tag_append_bus_card_success";

    String EVENT_TAG_ENTITY_CARD_CHARGE_SUCCESS = "event_tag_entity_card_charge_success";

    String EVENT_TAG_STU_CARD_REFRESH_APPLY_ENABLE = "event_tag_stu_card_refresh_apply_enable";

    String EVENT_TAG_QR_ACCOUNT_RECHARGE_SUCCESS = "event_tag_qr_account_recharge_success";

    String EVENT_TAG_UNBIND_CARD = "event_tag_unbind_card";
    /**
     * 210045 and 210046 are the only codes in the 210000 range.
     */
    int SETTING_EVENT_UNBIND_CARD_VERIFY_VC_SUCCESS = 210045;
    int SETTING_EVENT_UNBIND_CARD_VERIFY_TP_SUCCESS = 210046;

    String EVENT_TAG_USER_INFO_MODIFY_AVATAR = "event_tag_user_info_modify_avatar";

    String EVENT_TAG_FINAL_FINAL_HOME = "event_tag_final_final_home";
    String EVENT_TAG_FINAL_FINAL_MAIN = "event_tag_final_final_main";
    String EVENT_TAG_FINAL_FINAL_MY = "event_tag_final_final_my";
    /**
     * The string value spells dealling with two l's, so a receiver that matches this tag with a
     * literal must use that exact spelling.
     */
    String EVENT_TAG_MY_DEALING = "event_tag_my_dealling";
    String EVENT_TAG_FINAL_MAIN = "event_tag_final_main";

    /**
     * All five values start with activity_verify_code_from_; the first differs from the four that
     * follow only in its trailing word, type.
     */
    String ACTIVITY_VERIFY_CODE_FROM_TYPE = "activity_verify_code_from_type";
    String ACTIVITY_VERIFY_CODE_FROM_FORGET_PWD = "activity_verify_code_from_forget_pwd";
    String ACTIVITY_VERIFY_CODE_FROM_REGISTER = "activity_verify_code_from_register";
    String ACTIVITY_VERIFY_CODE_FROM_MODIFY_PWD = "activity_verify_code_from_modify_pwd";
    String ACTIVITY_VERIFY_CODE_FROM_LOGIN_BY_VC = "activity_verify_code_from_login_by_vc";

    /**
     * From here to ACTIVITY_REFUND_DETAIL_ONLINETN the values drop the event_tag_ prefix, and the
     * last three are camelCase strings: refundDetail, refundCheck and onLineTn.
     */
    String ACTIVITY_FRAGMENT_REPLACE = "fragment_replace";

    String ACTIVITY_WEB_VIEW_URL = "web_view_url";
    String ACTIVITY_WEB_VIEW_GO_MAIN = "web_view_go_main";
    String ACTIVITY_LOGIN_ALERT = "activity_login_alert";
    String ACTIVITY_REFUND_DETAIL = "refundDetail";
    String ACTIVITY_REFUND_CHECK = "refundCheck";
    String ACTIVITY_REFUND_DETAIL_ONLINETN = "onLineTn";



    /**---------------------------------ARouter的path---------------------------------------**/
    //--主页
    String AROUTER_PATH_MAIN = "/Tft/Main";
    //--网点
    String AROUTER_PATH_NET_POINT = "/Tft/NP";

    /**
     * ARouter takes the first path segment as the route group by default, so paths beginning with
     * /Tft/ share one group and those beginning with /Main/, such as the account recharge success
     * page, load with another.
     */
    String AROUTER_PATH_GUIDE = "/Tft/guide";

    /**
     * 新启动页
     */
    String AROUTER_PATH_SPLASH = "/Tft/Splash";

    /**
     * H5链接
     */
    String AROUTER_PATH_WEB = "/Tft/Web";

    /**
     * 分享页面
     */
    String AROUTER_PATH_SHARE = "/Tft/share";

    String AROUTER_PATH_YC_QR_CODE = "/Tft/ycQRCode";
    String AROUTER_PATH_YC_QR_CODE_ACCOUNT_INFO = "/Tft/ycQRCodeAccountInfo";
    String AROUTER_PATH_YC_REFUND = "/Tft/ycRefund";
    String AROUTER_PATH_YC_REFUND_ORDER_DETAIL = "/Tft/ycRefundOrderDetail";
    /**
     * The constant's name and its path differ; only the path string /Tft/ycRefundUnionPay takes
     * part in route lookup, so a page registered under this route must use that string.
     */
    String AROUTER_PATH_YC_REFUND_ALIPAY = "/Tft/ycRefundUnionPay";
    String AROUTER_PATH_YC_MESSAGE = "/Tft/ycMessage";

    String AROUTER_PATH_ACCOUNT_RECHARGE = "/Tft/AccountRecharge";
    String AROUTER_PAYMENT_ORDER = "/Tft/paymentOrder";
    /**
     * This path sits under /Main/ while its neighbours use /Tft/, so a page registered here must
     * carry the /Main/ prefix to be found.
     */
    String AROUTER_PATH_ACCOUNT_RECHARGE_SUCCESS = "/Main/AccountRechargeSuccess";

    String AROUTER_PATH_NEW_SET_TP_OLD_PWD = "/Tft/newSetTpOldPwd";
    String AROUTER_PATH_NEW_SET_TP_GET_CODE = "/Tft/newSetTpGetCode";
    String AROUTER_PATH_SET_TP_IDENTITY_AUTH = "/Tft/setTpIdentityAuth";
    String AROUTER_PATH_NEW_SET_TP_NEW_PWD = "/Tft/newSetTpNewPwd";
    String AROUTER_PATH_NEW_SET_TP_REMIND = "/Tft/newSetTpRemind";
    String AROUTER_PATH_SET_TP_BY_TP = "/Tft/setTpByTp";


    String AROUTER_PATH_MY_BALANCE = "/Tft/MyBalance";
    String AROUTER_PATH_AMAZED_ACCOUNT = "/Tft/amazedAccount";



    String AROUTER_PATH_BULLETIN = "/Tft/bulletin";

    String AROUTER_PATH_FAQ = "/Tft/FAQ";
    /**
     * FAQ and FAQ2 are separate routes that differ only by the trailing digit.
     */
    String AROUTER_PATH_FAQ2 = "/Tft/FAQ2";
    String AROUTER_PATH_REGISTER = "/Tft/Register";
    String AROUTER_PATH_NEW_REGISTER = "/Tft/newRegister";
    String AROUTER_PATH_NEW_FORGET_PWD = "/Tft/newForgetPwd";

    String AROUTER_PATH_LOGIN = "/Tft/Login";
    String AROUTER_PATH_NEW_LOGIN = "/Tft/newLogin";

    String AROUTER_PATH_NEW_VC_LOGIN = "/Tft/newVcLogin";

    String AROUTER_PATH_MY_ACCOUNT = "/Tft/MyAccount";

    String AROUTER_PATH_MY_MESSAGE = "/Tft/MyMessage";
    /**
     * The path is spelled MessgeDetail, and veryfiedCode two lines below is spelled as shown;
     * ARouter compares paths literally, so the registered routes must match these strings exactly.
     */
    String AROUTER_PATH_MESSAGE_DETAIL = "/Tft/MessgeDetail";
    String AROUTER_PATH_ABOUT_US = "/Tft/aboutUs";
    String AROUTER_PATH_VERYFIED_CODE = "/Tft/veryfiedCode";
    String AROUTER_PATH_MODIFY_PWD = "/Tft/ModifyPwd";
    String AROUTER_PATH_TFT_QR = "/Tft/TFTQR";
    String AROUTER_PATH_TFT_QR_JOURNEY_DETAILS = "/Tft/TFTQRJourneyDetails";
    String AROUTER_PATH_TFT_QR_JOURNEY = "/Tft/TFTQRJourney";

    //注册 忘记密码 修改账户登录密码
    String AROUTER_PATH_FINAL_FINAL_REGISTER = "/Tft/finalFinalRegister";
    String AROUTER_PATH_FINAL_FINAL_FORGET_PWD = "/Tft/finalFinalForgetPwd";
    String AROUTER_PATH_MODIFY_LOGIN_PWD = "/Tft/ModifyLoginPwd";
    //修改或设置登陆密码的提示页
    String AROUTER_PATH_MODIFY_LOGIN_PWD_TIP = "/Tft/modifyLoginPwdTip";
    String AROUTER_PATH_SET_LOGIN_PWD = "/Tft/setLoginPwd";

    //登陆
    String AROUTER_PATH_FINAL_FINAL_LOGIN = "/Tft/finalFinalLogin";

    String AROUTER_PATH_FEEDBACK_DETAIL = "/Tft/feedBackDetail";
    String AROUTER_PATH_FEED_BACK = "/Tft/FeedBack";
    String AROUTER_PATH_MY_BILL = "/Tft/MyBill";
    /**
     * The my-dealing route here is separate from /Tft/MyFinalDealing and /Tft/accountDealing
     * further down.
     */
    String AROUTER_PATH_MY_DEALING = "/Tft/MyDealing";
    String AROUTER_PATH_MY_DEALING_DETAIL = "/Tft/MyDealingDetail";

    String AROUTER_PATH_AUTHENTICATION = "/Tft/Authentication";
    String AROUTER_PATH_PHONE_RECHARGE = "/Tft/phoneRecharge";
    String AROUTER_PATH_COMMON_RECHARGE = "/Tft/commonRecharge";
    String AROUTER_PATH_CHECK_CARD = "/Tft/CheckCard";
    String AROUTER_PATH_APPLYCARD = "/Tft/ApplyCard";

    String AROUTER_PATH_BIND_BUS_CARD = "/Tft/bindBusCard";
    String AROUTER_PATH_BUS_CARD_RECHARGE_SUCCESS = "/Tft/busCardRechargeSuccess";
    String AROUTER_PATH_BUS_CARD = "/Tft/busCard";
    String AROUTER_PATH_BUS_CARD_INFO = "/Tft/bindBusCardInfo";
    String AROUTER_PATH_STU_CARD = "/Tft/stuCard";
    String AROUTER_PATH_TFT_CARD = "/Tft/tftCard";
    String AROUTER_PATH_APPLY_STU_CARD = "/Tft/applyStuCard";
    String AROUTER_PATH_APPLY_STU_CARD_ORDER_DETAIL = "/Tft/applyStuCardOrderDetail";
    String AROUTER_PATH_APPLY_STU_CARD_ORDERS = "/Tft/applyStuCardOrders";
    String AROUTER_PATH_QR_CODE_JOURNEY_RECORDS = "/Tft/qrCodeJourneyRecords";

    String AROUTER_PATH_BUS_INQUIRIES = "/Tft/busInquiries";
    String AROUTER_PATH_BUS_INQUIRIES_NEAR_BY = "/Tft/busInquiriesNearBy";
    String AROUTER_PATH_ACCOUNT_DEALING = "/Tft/accountDealing";
    String AROUTER_PATH_REFUND = "/Tft/refund";
    String AROUTER_PATH_REFUND_BANK_CARD = "/Tft/refundBankCard";
    /**
     * /Tft/refundDetail is a route path and differs from the plain refundDetail string in
     * ACTIVITY_REFUND_DETAIL above.
     */
    String AROUTER_PATH_REFUND_DETAIL = "/Tft/refundDetail";
    String AROUTER_PATH_BUS_LINES_NEARBY = "/Tft/busLinesNearBy";
    String AROUTER_PATH_BUS_LINE_DETAIL = "/Tft/busLineDetail";
    String AROUTER_PATH_FINGER_SETTING = "/Tft/FingerSetting";
    String AROUTER_PATH_MY_WEB_VIEW = "/Tft/myWebView";
    String AROUTER_PATH_CONVENIENCE_LIST = "/Tft/convenienceList";
    String AROUTER_PATH_CONVENIENCE_DETAIL = "/Tft/convenienceDetail";
    String AROUTER_PATH_CONVENIENCE = "/Tft/convenience";
    String AROUTER_PATH_MOTOR_COACH_DETAIL = "/Tft/motorCoachDetail";
    String AROUTER_PATH_BANK_CARD_DETAIL = "/Tft/BankCardInfoDetail";
    String AROUTER_PATH_MY_BANK_CARD = "/Tft/MyBankCard";
    String AROUTER_PATH_BIND_BANK_CARD = "/Tft/bindBankCard";
    /**
     * Like the account recharge success page, this path and the three other /Main/ paths below (my
     * virtual card and the two card recharge success pages) use the /Main/ group, not /Tft/.
     */
    String AROUTER_PATH_ACCOUNT_MODIFY_NICKNAME = "/Main/UpdateNickname";
    String AROUTER_PATH_PHONE_NUMBER_CHANGE = "/Tft/PhoneNumberChange";
    String AROUTER_PATH_MY_VIRTUAL_CARD = "/Main/MyVirtualCard";
    String AROUTER_PATH_VIRTUAL_CARD_INFO = "/Tft/VirtualCardInfo";
    String AROUTER_PATH_REAL_NAME_AUTH = "/Tft/RealNameAuth";
    String AROUTER_PATH_VIRTUAL_CARD_RECHARGE = "/Tft/VirtualCardRecharge";
    String AROUTER_PATH_VIRTUAL_CARD_RECHARGE_SUCCESS = "/Main/VirtualCardRechargeSuccess";
    String AROUTER_PATH_ENTITY_CARD_INFO = "/Tft/EntityCardInfo";
    String AROUTER_PATH_ENTITY_CARD_RECHARGE = "/Tft/EntityCardRecharge";
    String AROUTER_PATH_ENTITY_CARD_RECHARGE_SUCCESS = "/Main/EntityCardRechargeSuccess";
    String AROUTER_PATH_CARD_NUMBER_RECHARGE = "/Tft/CardNumberRecharge";
    String AROUTER_PATH_NET_POINT_BUSINESS_SCOPE = "/Tft/NPBusinessScope";
    String AROUTER_PATH_MAIN_PC = "/Tft/PC";
    String AROUTER_PATH_MAIN_BASIC_INFO = "/Tft/BasicInfo";
    String AROUTER_PATH_SETTING_MORE = "/Tft/settingMore";
    String AROUTER_PATH_SETTING_SWITCH = "/Tft/settingSwitch";
    String AROUTER_PATH_REAL_NAME_INFO = "/Tft/realNameInfo";
    String AROUTER_PATH_INPUT_UNION_PAY_VC = "/Tft/inputUnionPayVC";
    String AROUTER_PATH_MAIN_FINAL = "/Tft/MainFinal";
    String AROUTER_PATH_MAIN_FINAL_LOGIN = "/Tft/MainFinalLogin";
    String AROUTER_PATH_FINAL_MY_ACCOUNT = "/Tft/FinalMyAccount";
    String AROUTER_PATH_MY_FINAL_DEALING = "/Tft/MyFinalDealing";
    String AROUTER_PATH_FINAL_DEALING_DETAIL = "/Tft/finalDealingDetail";

    String AROUTER_PATH_OPEN_LINES = "/Tft/openLines";

    String AROUTER_PATH_RENT_CAR_ONLINE = "/Tft/rentCarOnline";
    String AROUTER_PATH_RENT_CAR_ONLINE_COMMING_SOON = "/Tft/rentCarOnlineCommingSoon";
    String AROUTER_PATH_RENT_CAR_ORDER_DETAIL = "/Tft/rentCarOrderDetail";
    String AROUTER_PATH_RENT_CAR_ORDERS = "/Tft/rentCarOrders";
    /**
     * Route paths are case sensitive, so /Tft/SetTP and /Tft/setTpByTp are two unrelated routes.
     */
    String AROUTER_PATH_SET_TP = "/Tft/SetTP";

    String AROUTER_PATH_FINAL_APPLY_CARD = "/Tft/finalApplyCard";
    /**
     * The test route follows the same /Tft/ group as most other paths here.
     */
    String AROUTER_PATH_TEST = "/Tft/Test";
}
