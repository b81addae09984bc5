/*
 * Setter-only holder for a student card application and its listing: username, phone, ID number,
 * school, card type number, four picture strings, paging count and page, and sign. Only the
 * implicit constructor exists, so every String starts null and both ints start at 0 until set.
 * Getters return exactly what was stored, and nothing checks that pictures or IDs are present.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public class StuCardServiceParams {
    private int count;
    /**
     * Pictures are plain Strings; this class does not read, encode or size-check their contents,
     * so whatever format the caller stores is returned as is.
     */
    private String idBackPic;
    private String idFrontPic;
    private String idNo;
    private int page;
    private String phoneNo;
    private String school;
    private String sign;
    private String studCertPic;
    private String studentCardTypeNo;
    private String userPic;
    /**
     * No toString is defined, so printing an instance reveals none of the ID or phone values, only
     * the class name and hash code.
     */
    private String username;

    public int getCount() {
        return count;
    }

    public String getIdBackPic() {
        return idBackPic;
    }

    public String getIdFrontPic() {
        return idFrontPic;
    }

    public String getIdNo() {
        return idNo;
    }

    public int getPage() {
        return page;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getSchool() {
        return school;
    }

    public String getSign() {
        return sign;
    }

    public String getStudCertPic() {
        return studCertPic;
    }

    public String getStudentCardTypeNo() {
        return studentCardTypeNo;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUsername() {
        return username;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIdBackPic(String idBackPic) {
        this.idBackPic = idBackPic;
    }

    public void setIdFrontPic(String idFrontPic) {
        this.idFrontPic = idFrontPic;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStudCertPic(String studCertPic) {
        this.studCertPic = studCertPic;
    }

    public void setStudentCardTypeNo(String studentCardTypeNo) {
        this.studentCardTypeNo = studentCardTypeNo;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
