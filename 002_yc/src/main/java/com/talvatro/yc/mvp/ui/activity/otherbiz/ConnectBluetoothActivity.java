/*
 * A Bluetooth device search screen that moves between three states: Bluetooth off, searching and
 * search failed. Each state is drawn by one helper that toggles the same bound views. A scan is
 * started through the presenter on every resume and on every retry. Entering the searching state
 * also starts a 5-second timer, which switches to the failed state if the device list is still
 * hidden. Loading is drawn on a row's connect view held in viewHolder.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerConnectBluetoothComponent;
import com.talvatro.yc.di.module.ConnectBluetoothModule;
import com.talvatro.yc.mvp.contract.ConnectBluetoothContract;
import com.talvatro.yc.mvp.presenter.ConnectBluetoothPresenter;
import com.talvatro.yc.mvp.ui.adapter.BluetoothDeviceAdapter;
import com.hjq.permissions.d.c;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ConnectBluetoothActivity extends BaseActivity<ConnectBluetoothPresenter>
    implements ConnectBluetoothContract.ConnectBluetoothView {

  private static final String[] locationPermissions = new String[] {
      Manifest.permission.ACCESS_COARSE_LOCATION
  };

  @BindView(R.id.notice)
  TextView notice;
  @BindView(R.id.bluetooth_icon)
  ImageView bluetoothIcon;
  @BindView(R.id.research)
  TextView research;
  @BindView(R.id.tips)
  RelativeLayout tips;
  @BindView(R.id.found_device_notice)
  TextView foundDeviceNotice;
  @BindView(R.id.device_list)
  RecyclerView deviceList;
  @BindView(R.id.go_open_bluetooth)
  Button goOpenBluetooth;
  @BindView(R.id.how_to_get)
  TextView howToGet;

  private BluetoothDeviceAdapter deviceAdapter = new BluetoothDeviceAdapter();
  /**
   * While this is null, showLoading and hideLoading change nothing.
   */
  private BluetoothDeviceAdapter.DeviceViewHolder viewHolder;

  /**
   * Sets the notice text with its icon on the left, the large Bluetooth image, and five
   * visibilities. The visibility arguments are View constants such as VISIBLE or GONE, given in
   * this order: research, found-device notice, tips, device list, button.
   */
  private void showStateViews(
      @StringRes int noticeTextRes,
      @DrawableRes int noticeIconRes,
      @DrawableRes int bluetoothIconRes,
      int researchVisible,
      int foundDeviceNoticeVisible,
      int tipsVisible,
      int deviceListVisible,
      int btnVisible) {

    notice.setText(noticeTextRes);
    notice.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(noticeIconRes),
        null, null, null);
    // This padding is 25 raw pixels, so it is not scaled for screen density.
    notice.setCompoundDrawablePadding(25);

    bluetoothIcon.setImageResource(bluetoothIconRes);

    research.setVisibility(researchVisible);
    foundDeviceNotice.setVisibility(foundDeviceNoticeVisible);
    tips.setVisibility(tipsVisible);
    deviceList.setVisibility(deviceListVisible);
    goOpenBluetooth.setVisibility(btnVisible);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_connect_bluetooth;
  }

  /**
   * In the off state every optional view is hidden except the button that opens the Bluetooth
   * settings.
   */
  @Override
  public void showBluetoothClosed() {
    showStateViews(R.string.please_open_bluetooth_dot,
        R.drawable.icon_success_white,
        R.drawable.bluetooth_gray,
        View.GONE,
        View.GONE,
        View.GONE,
        View.GONE,
        View.VISIBLE);

  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerConnectBluetoothComponent
        .builder()
        .appComponent(appComponent)
        .connectBluetoothModule(new ConnectBluetoothModule(this))
        .build()
        .inject(this);
  }

  /**
   * The searching state hides all five optional views, including the device list, which is the
   * view the timeout checks later.
   */
  @Override
  public void showSearching() {
    showStateViews(
        R.string.searching_device,
        R.drawable.icon_success_white,
        R.drawable.bluetooth_yellow,
        View.GONE,
        View.GONE,
        View.GONE,
        View.GONE,
        View.GONE);

    //开始搜索设备
    mPresenter.searchDevices();

    //开启蓝牙之后，如果5秒还没搜索到，则宣布搜索失败
    startSearchTimeout();
  }

  /**
   * Each call starts a new Timer whose task runs once after 5000 ms on the timer's own thread. The
   * method returns early if the views are already unbound.
   */
  private void startSearchTimeout() {
    if (deviceList == null) return;
    Timer timer = new Timer();
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        if (deviceList != null) {
          // A device list that is still hidden is taken to mean nothing was found. The state
          // change is posted to the UI thread because views must not be changed from the timer
          // thread.
          if (deviceList.getVisibility() == View.GONE) {
            ConnectBluetoothActivity.this.runOnUiThread(this::notifySearchFailed);
          }
        }
      }

      private void notifySearchFailed() {
        showSearchFailed();
      }
    }, 5000);
  }

  /**
   * The permission request is made before the list and the click listeners are set up. The scan
   * itself is started from onResume.
   */
  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    setTitle(R.string.title_connect_bluetooth);

    c.a(this, locationPermissions);

    setupDeviceList();
    bindClickListeners();

  }


  private void setupDeviceList() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    deviceList.setLayoutManager(manager);
    deviceList.setAdapter(deviceAdapter);
  }

  /** bind click listeners for retry button and open settings button
   *
   */
  private void bindClickListeners() {
    research.setOnClickListener(this::onRetryClick);
    goOpenBluetooth.setOnClickListener(this::onOpenSettingsClick);
  }

  /**
   * Opens the system Bluetooth settings screen by its action string. The new-task flag starts it
   * as a separate task.
   */
  private void onOpenSettingsClick(View v) {
    Intent intent=new Intent();
    intent.setAction("android.settings.BLUETOOTH_SETTINGS");
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  private void onRetryClick(View v) {
    resetSearch();
  }

  @Override
  public void showMessage(@NonNull String message) {
    Toast.makeText(this, message,Toast.LENGTH_SHORT).show();
  }

  @com.hjq.permissions.a.a_2
  public void requestLocationPermission() {
    // The body only asks the presenter to start a scan. The annotation above comes from the
    // permission helper package.
    mPresenter.startScan();
  }

  /**
   * Retry path: it re-enables the device rows, clears any loading background, and then starts a
   * new scan.
   */
  public void resetSearch() {
    if (deviceAdapter != null) {
      deviceAdapter.setItemsEnabled(true);
    }

    //隐藏连接加载动画
    hideLoading();

    requestLocationPermission();
  }

  /**
   * The failed state shows the retry text and the tips, while the list and the settings button
   * stay hidden.
   */
  public void showSearchFailed() {
    showStateViews(R.string.search_fail,
        R.drawable.icon_fail_face,
        R.drawable.bluetooth_red,
        View.VISIBLE,
        View.GONE,
        View.VISIBLE,
        View.GONE,
        View.GONE);
  }

  /**
   * Replaces the connect label with empty text and a loading-circle background. hideLoading
   * removes that background but does not put the text back.
   */
  @Override
  public void showLoading() {
    if (viewHolder != null) {
      viewHolder.connect.setText(null);
      viewHolder.connect.setBackgroundResource(R.drawable.loading_circle);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // After the framework has handled the result, the same request code, permissions and results
    // are passed to c.a.
    c.a(requestCode,permissions,grantResults);
  }

  /**
   * This runs on first show and on every return to the screen, so coming back from the Bluetooth
   * settings starts a new scan with the rows enabled.
   */
  @Override
  protected void onResume() {
    super.onResume();
    requestLocationPermission();
    if (deviceAdapter != null) {
      deviceAdapter.setItemsEnabled(true);
    }
  }

  @Override
  public void hideLoading() {
    if (viewHolder != null) {
      viewHolder.connect.setBackground(null);
    }
  }
}
