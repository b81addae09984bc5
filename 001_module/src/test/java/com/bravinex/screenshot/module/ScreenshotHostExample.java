package com.bravinex.screenshot.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The uni-app host's part, and no more, for the screenshot plug-in: the application hook
 * (Ss_AppProxy.onCreate), the module created on the page's activity, its JS methods called by name
 * with a callback that prints what it gets, and the page activity's results handed on.
 * Run: {@code mvn -B test -Dtest=ScreenshotHostExample}
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotHostExample {

    /** The activity that shows a uni-app page; it hands its results on to the page's module. */
    public static class PageActivity extends Activity {
        // Red equals blue: Robolectric's renderer writes BGRA into an RGBA_8888 ImageReader.
        public static final int PAGE_COLOR = 0xFF6A1B6A;
        Host host;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView page = new TextView(this);
            page.setText("uni-app page");
            page.setBackgroundColor(PAGE_COLOR);
            setContentView(page);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (host != null) {
                host.module.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /** What the runtime does for the plug-in. */
    public static class Host {
        public final Context pageContext;
        public final SsWXModule module = new SsWXModule();
        public final List<JSONObject> answers = new ArrayList<>();
        private final JSCallback callback = new JSCallback() {
            @Override
            public void invoke(Object data) {
                answer(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answer(data);
            }
        };

        /** The app starts (the plug-in's application hook), then a page activity gets the module. */
        public static Host start(Application application) {
            new Ss_AppProxy().onCreate(application);
            PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
            Host host = new Host(page);
            page.host = host;
            return host;
        }

        /** The module created on a page whose instance context is {@code pageContext}. */
        public Host(Context pageContext) {
            this.pageContext = pageContext;
            module.mWXSDKInstance = new WXSDKInstance(pageContext);
        }

        /** Calls a @JSMethod by name, as the page's JavaScript does, with empty options. */
        public void call(String name) {
            try {
                Method method = SsWXModule.class.getMethod(name, JSONObject.class, JSCallback.class);
                if (!method.isAnnotationPresent(JSMethod.class)) {
                    throw new IllegalArgumentException(name + " is not a JS method");
                }
                method.invoke(module, new JSONObject(), callback);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                throw new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public JSONObject lastAnswer() {
            return answers.isEmpty() ? null : answers.get(answers.size() - 1);
        }

        /** The page goes away with its module. */
        public void destroy() {
            module.destroy();
        }

        private void answer(Object data) {
            System.out.println("JS callback <- " + data);
            answers.add((JSONObject) data);
        }
    }

    @Test
    public void run() {
        Host host = Host.start(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"screenShotStart", "screenShotEnd", "screenShotClose",
                "screenShotOpen", "handle2ScreenShotNotDialog", "handle2ScreenShotPopDialog",
                "handle2ScreenShotNotDialogFuncV2"}) {
            System.out.println("JS calls " + name);
            host.call(name);
        }
        // The system's answer to the MediaProjection request: here nobody allows it.
        ShadowActivity page = shadowOf((Activity) host.pageContext);
        Intent request = page.getNextStartedActivityForResult().intent;
        System.out.println("the page asked for " + request.getComponent().flattenToShortString());
        page.receiveResult(request, Activity.RESULT_CANCELED, null);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        host.destroy();
    }
}
