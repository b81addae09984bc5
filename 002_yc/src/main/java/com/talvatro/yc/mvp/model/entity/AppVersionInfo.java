package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * Version check reply (data of BaseJson&lt;AppVersionInfo&gt;). The app only passes it on to the
 * view; no field of it is read by the code.
 */
public class AppVersionInfo implements Serializable {
}
