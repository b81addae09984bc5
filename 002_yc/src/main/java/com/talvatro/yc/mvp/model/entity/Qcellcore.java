/*
 * Public-field holder for a user's real name, home location and balance, all kept as text.
 */
package com.talvatro.yc.mvp.model.entity;

public class Qcellcore {
    public String userName; // 真实姓名
    public String belongsLocation; // 所属地
    public String balance;    // 账户余额
}
