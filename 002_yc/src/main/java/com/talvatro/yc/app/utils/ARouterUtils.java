/*
 * Thin static wrappers around ARouter navigation by path string. They cover a plain launch, a
 * launch with a Bundle, a fixed web route that takes the URL under web_view_url, and a login gate.
 * Login state is just whether UserManager returns a stored user.
 */
package com.talvatro.yc.app.utils;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;

public class ARouterUtils {
    public static void startActivity(String path){
        ARouter.getInstance().build(path).navigation();
    }

    public static void startActivity(String path, Bundle bundle){
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    public static void startActivityLoginOn(String path){
        // Without a user, the requested path is dropped and the login route opens instead, so the
        // original target is not passed along.
        if(!isLogin()){
            path = "/Tft/newLogin";
        }
        ARouter.getInstance().build(path).navigation();
    }


    public static void startWebActivity(String url){
        ARouter.getInstance().build("/Tft/Web").withString("web_view_url",url).navigation();
    }
    public static boolean isLogin(){
        // Any non-null stored user counts as logged in.
        return UserManager.getInstance().getUser(ContextUtils.obtainContext())!=null;
    }
}
