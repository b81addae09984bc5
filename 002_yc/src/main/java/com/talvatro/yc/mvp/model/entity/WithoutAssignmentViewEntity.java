/*
 * Only sets the inherited viewType; passing 0 would mark it as a bus card row that has no card
 * data.
 */
package com.talvatro.yc.mvp.model.entity;

/**
 * A list item without data of its own (an "add card" or "empty" row); only its view type counts.
 */
public class WithoutAssignmentViewEntity extends BaseMultiTypeItem {

    public WithoutAssignmentViewEntity(int viewType) {
        this.viewType = viewType;
    }
}
