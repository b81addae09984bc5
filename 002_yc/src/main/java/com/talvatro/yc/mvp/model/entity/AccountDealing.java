/*
 * Serializable record of one account transaction, with public fields read and written directly and
 * no methods or checks.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

public class AccountDealing implements Serializable {
            /**
             * amount is kept as text, so it must be parsed before any arithmetic; the field note
             * gives its unit as fen.
             */
            public String amount;//	N	R	充值金额,单位分
            public String bankCardNo;//	N	R	银行卡号
            public String bankCardType;//	N	R	银行卡类型--金融卡（1）信用卡（2）
            public String endDate;	//N	R	订单状态结束时间,格式为：yyyyMMddhhmmss
            public String onLineTN;//	N	R	银联交易流水号用于进行交易查询，90返回31101161249173189100
            public String orderStateMsg;//	N	R	订单状态描述
            public String paymentChannelMsg;//	N	R	充值渠道类型描述，如手机充值
            public String refundBankLogo;//	N	R	退款银行卡头像
            public String refundBankName;//	N	R	退款银行名字
            public String refundTime;//	N	R	退款时间
            public String refundUserName;//	N	R	提现退款用户
            public String tradingTime;//	N	R	交易完成时间:格式dd[MM - dd]hhmmss
            public String tradingTypeMsg;//	N	R	交易类型描述
            public int paymentChannel;//	N	R	充值渠道类型--H5（2）移动（3）app（4）
            public int refundStatus;//	N	R	退款标识--退款中（1）退款成功（2）退款失败（3）
            public int startId;//	N	R	交易日期,分页起始id(本次交易提示)
            public int tradingStatus;//	N	R	交易状态--待付款6003 灰色2001 （2000+）红色  2final	交易类型--2000+---2001+发生2002现金充值2003补卡2004充值5030系统开卡退费4002超时4003取消充值4004退卡退费(9-1048635)
            /**
             * tradingType has no note of its own; the codes listed in the tradingStatus note sit
             * next to it, and an unset instance holds 0.
             */
            public int tradingType;
}
