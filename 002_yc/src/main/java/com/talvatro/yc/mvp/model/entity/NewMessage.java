/*
 * Declares a type with no fields or methods, so instances carry no data.
 */
package com.talvatro.yc.mvp.model.entity;

public class NewMessage {
}
