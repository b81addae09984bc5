/*
 * Binds NetPointDetailActivity's map view by the network_mapview id and clears it again.
 * findRequiredViewAsType fails if the layout lacks that view or it is of another type. unbind may
 * run only once: a second call throws IllegalStateException because target is already null.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.talvatro.yc.R;

public class NetPointDetailActivity_ViewBinding implements Unbinder {
  private NetPointDetailActivity target;

  @UiThread
  public NetPointDetailActivity_ViewBinding(NetPointDetailActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.network_mapview, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetPointDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
