/*
 * Carries the paging and type parameters of a service-point query, together with a sign value. An
 * instance can be built empty and filled by setters, or built in one step.
 */
package com.talvatro.yc.mvp.model.pojo;

//网点信息查询请求参数
public class NetPointRequest {
    private int count;      //每页请求数量
    private int page;         //请求的页码
    private String pointType;  //查询网点类型
    private String sign;   //签名

    public NetPointRequest() {
    }

    /**
     * The arguments come in pointType, page, count, sign order, which differs from the field
     * order. The two int arguments can therefore be swapped without a compile error.
     */
    public NetPointRequest(String pointType, int page, int count, String sign) {

        this.pointType = pointType;
        this.page = page;
        this.count = count;
        this.sign = sign;
    }

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public String getPointType() {
        return pointType;
    }

    public String getSign() {
        return sign;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
