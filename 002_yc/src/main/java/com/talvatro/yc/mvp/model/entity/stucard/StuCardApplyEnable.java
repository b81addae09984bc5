/*
 * Describes one student card type that can be applied for as a Serializable bean. It holds the
 * front and back pictures, the type name and number, and an isApplying flag.
 */
package com.talvatro.yc.mvp.model.entity.stucard;

import java.io.Serializable;

public class StuCardApplyEnable implements Serializable {
    private String  cardFrontBackPic;   //学生卡背面
    private String cardFrontPic;        //学生卡图（正面）
    private String  studentCardTypeName;    //学生卡类型中文名
    private String studentCardTypeNo;  //学生卡类型编号
    /**
     * isApplying starts false. Its getter is named isApplying and its setter setApplying,
     * following the JavaBeans boolean pattern, so the bean property name is applying rather than
     * isApplying.
     */
    private boolean isApplying;

    public String getCardFrontBackPic() {
        return cardFrontBackPic;
    }

    public String getCardFrontPic() {
        return cardFrontPic;
    }

    public String getStudentCardTypeName() {
        return studentCardTypeName;
    }

    public String getStudentCardTypeNo() {
        return studentCardTypeNo;
    }

    public boolean isApplying() {
        return isApplying;
    }

    public void setApplying(boolean applying) {
        // Because the parameter is named applying, the field can be reached without a this
        // qualifier.
        isApplying = applying;
    }

    public void setCardFrontBackPic(String cardFrontBackPic) {
        this.cardFrontBackPic = cardFrontBackPic;
    }

    public void setCardFrontPic(String cardFrontPic) {
        this.cardFrontPic = cardFrontPic;
    }

    public void setStudentCardTypeName(String studentCardTypeName) {
        this.studentCardTypeName = studentCardTypeName;
    }

    public void setStudentCardTypeNo(String studentCardTypeNo) {
        this.studentCardTypeNo = studentCardTypeNo;
    }
}
