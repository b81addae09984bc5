/*
 * Empty Serializable class with no fields, so an instance carries no data.
 */
package com.talvatro.yc.mvp.model.entity.businquiries;

import java.io.Serializable;

public class BusSearchEntity implements Serializable {

}
