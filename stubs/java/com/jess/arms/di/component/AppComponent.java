/* Stand-in for MVPArms' AppComponent (library not served): the application-wide objects that the
 * app's Dagger components (which list it as a dependency) and its classes take. BaseApplication
 * builds the one instance. */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import okhttp3.OkHttpClient;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * MVPArms' AppComponent also offers caches, a cache directory and an executor; this one does not.
 */
public interface AppComponent {

    Application application();

    AppManager appManager();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    ImageLoader imageLoader();

    Gson gson();

    OkHttpClient okHttpClient();
}
