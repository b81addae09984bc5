/*
 * Wraps the student card types that can be applied for, together with one overall apply status, in
 * a Serializable bean. The list reference passed to setStuCards is the one getStuCards returns, so
 * changes made to that list show through.
 */
package com.talvatro.yc.mvp.model.entity.stucard;

import java.io.Serializable;
import java.util.List;

public class ApplyEnableStuCardsResult implements Serializable {
    private String applyStatus;
    private List<StuCardApplyEnable> stuCards;

    public String getApplyStatus() {
        return applyStatus;
    }

    public List<StuCardApplyEnable> getStuCards() {
        return stuCards;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setStuCards(List<StuCardApplyEnable> stuCards) {
        this.stuCards = stuCards;
    }
}
