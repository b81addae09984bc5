/*
 * Ties the Bluetooth screen's eight bound fields to views in a given root and later releases them.
 * The constructor resolves each field by id and class. unbind drops the activity reference first
 * and then nulls those same fields.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class ConnectBluetoothActivity_ViewBinding implements Unbinder {
  private ConnectBluetoothActivity target;

  /**
   * Every lookup is required: a missing id, or a view of a different class, fails here at bind
   * time with the field name in the error. Without this it would surface later as a null or cast
   * error.
   */
  @UiThread
  public ConnectBluetoothActivity_ViewBinding(ConnectBluetoothActivity target, View source) {
    this.target = target;

    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.bluetoothIcon = Utils.findRequiredViewAsType(source, R.id.bluetooth_icon, "field 'bluetoothIcon'", ImageView.class);
    target.research = Utils.findRequiredViewAsType(source, R.id.research, "field 'research'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", RelativeLayout.class);
    target.foundDeviceNotice = Utils.findRequiredViewAsType(source, R.id.found_device_notice, "field 'foundDeviceNotice'", TextView.class);
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", RecyclerView.class);
    target.goOpenBluetooth = Utils.findRequiredViewAsType(source, R.id.go_open_bluetooth, "field 'goOpenBluetooth'", Button.class);
    target.howToGet = Utils.findRequiredViewAsType(source, R.id.how_to_get, "field 'howToGet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectBluetoothActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that runs later, such as the search
    // timer's task, must check them before using them.
    target.notice = null;
    target.bluetoothIcon = null;
    target.research = null;
    target.tips = null;
    target.foundDeviceNotice = null;
    target.deviceList = null;
    target.goOpenBluetooth = null;
    target.howToGet = null;
  }
}
