/*
 * Holds one journey or transaction record for a QR code account as a plain bean, with a getter and
 * setter per field and no logic between them. Unlike several sibling entities it is not
 * Serializable, so it cannot be passed where a Serializable is required.
 */
package com.talvatro.yc.mvp.model.entity.qrcode;

public class QRCJourneyRecord {
    private String accountno;   //账户编号
    /**
     * balance is a double while txnamount is a String, so comparing or adding the two needs an
     * explicit parse of the amount first.
     */
    private double balance;     //当前余额
    /**
     * counter is a primitive int and so reads 0 when never set.
     */
    private int counter;        //流水号
    private String  id;         //记录标识
    private String  lineno;    //路线编号
    private String  msisdn;     //手机号码
    private String  terminalno; //终端号
    private String  txnamount;  //交易金额
    /**
     * The transaction time is kept as a raw string, and this class does no date parsing or
     * formatting on it.
     */
    private String  txndatetime;    //交易时间
    private String  txntype;    // 交易类型
    private String  userid;     //用户号

    public String getAccountno() {
        return accountno;
    }

    public double getBalance() {
        return balance;
    }

    public int getCounter() {
        return counter;
    }

    public String getId() {
        return id;
    }

    public String getLineno() {
        return lineno;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getTerminalno() {
        return terminalno;
    }

    public String getTxnamount() {
        return txnamount;
    }

    public String getTxndatetime() {
        return txndatetime;
    }

    public String getTxntype() {
        return txntype;
    }

    public String getUserid() {
        return userid;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLineno(String lineno) {
        this.lineno = lineno;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setTerminalno(String terminalno) {
        this.terminalno = terminalno;
    }

    public void setTxnamount(String txnamount) {
        this.txnamount = txnamount;
    }

    public void setTxndatetime(String txndatetime) {
        this.txndatetime = txndatetime;
    }

    public void setTxntype(String txntype) {
        this.txntype = txntype;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
