/*
 * Declares an empty class with no fields or methods.
 */
package com.talvatro.yc.app.utils;

public class TftQrImage {
}
