/*
 * Empty abstract base whose only effect is to make subclasses Serializable.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable{
}
