/*
 * A paged list of network points, filtered by a type spinner. Types arrive through setTypes, which
 * puts an "all types" entry first. A refresh loads page 1 for the current type and replaces the
 * list through showPoints. Scrolling to the end loads the next page and appends it through
 * appendPoints. An empty view sits in the list header, and tapping a row opens a detail screen for
 * that single point.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerNetPointComponent;
import com.talvatro.yc.di.module.NetPointModule;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.contract.NetPointContract;
import com.talvatro.yc.mvp.model.entity.NetPoint;
import com.talvatro.yc.mvp.model.entity.Type;
import com.talvatro.yc.mvp.presenter.NetPointPresenter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.adapter.NetPointAdapter;
import com.talvatro.yc.mvp.ui.widget.NiceSpinner;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreFooterView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/Tft/NP")
public class NetPointActivity extends BaseActivity<NetPointPresenter>
    implements com.aspsine.irecyclerview.OnLoadMoreListener, OnRefreshListener, NetPointContract.NetPointView,
    ItemClickListener,NiceSpinner.OnSpinnerItemSelectedListener {
  @BindView(R.id.iRecyclerView)
  IRecyclerView iRecyclerView;
  @BindView(R.id.spinner_np_type)
  NiceSpinner mSpinner;
  @BindView(R.id.spinner_left)
  LinearLayout mSpinnerLeft;
  @BindView(R.id.spinner_wrap)
  LinearLayout mSpinnerWrap;

  /**
   * Page counter: it stays 0 until the first refresh sets it to 1, and is then raised by one
   * before each load-more request.
   */
  private int pageIndex;
  /**
   * "0" is the type code of the "all types" entry that setTypes inserts. It is only used while no
   * type list has loaded.
   */
  private String selectedType = "0";

  private int pageSize = 10;

  private NetPointAdapter netPointAdapter;
  private LoadMoreFooterView loadMoreFooter;
  private View emptyView;
  private List<Type> typeList;

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_net_point;
  }

  public void showEmpty() {

    if (iRecyclerView != null) {
      iRecyclerView.setRefreshing(false);
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The position indexes typeList directly. This matches the spinner because setTypes builds both
   * lists in the same order.
   */
  @Override
  public void onSpinnerItemSelected(int position) {
    Type type = typeList.get(position);
    selectedType = type.getType();

    iRecyclerView.post(this::startRefreshing);
  }

  /**
   * The point is wrapped in a one-item list because the detail screen reads a list under
   * "pointList". ArrayList is Serializable, but each NetPoint must also be serializable for the
   * extra to be written.
   */
  public void openPointDetail(int position, NetPoint netPoint,View view) {
    List<NetPoint> netPointList=new ArrayList<>();
    netPointList.add(netPoint);
    Intent intent = new Intent(this, NetPointDetailActivity.class);
    intent.putExtra("pointList", (Serializable) netPointList);
    startActivity(intent);
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    DaggerNetPointComponent.builder().appComponent(appComponent)
        .netPointModule(new NetPointModule(this))
        .build()
        .inject(this);
  }

  @Override
  public void showNoMore() {
    loadMoreFooter.setStatus(LoadMoreFooterView.Status.THE_END);
  }

  /**
   * The footer and the empty header are created before any refresh or load-more callback can touch
   * them. The first refresh is posted so it runs after the view is attached, and the point types
   * are requested right after that.
   */
  @Override
  public void initData(Bundle savedInstanceState) {
    iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    loadMoreFooter = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();

    // Inflating against the header container with attach set to false gives the view matching
    // layout params. addHeaderView then adds it once.
    emptyView = LayoutInflater.from(this).inflate(R.layout.layout_rv_have_no_data, iRecyclerView.getHeaderContainer(), false);
    iRecyclerView.addHeaderView(emptyView);

    netPointAdapter = new NetPointAdapter();
    iRecyclerView.setIAdapter(netPointAdapter);

    iRecyclerView.setOnRefreshListener(this);
    iRecyclerView.setOnLoadMoreListener(this);

    netPointAdapter.setOnItemClickListener(this);

    iRecyclerView.post(this::startInitialRefresh);

    ((NetPointPresenter) mPresenter).loadPointTypes();

    mSpinner.setOnItemSelectedListener(this);

  }

  @Override
  public void appendPoints(List<NetPoint> netPointList) {
    loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
    netPointAdapter.addData(netPointList);
  }

  @Override
  public void showMessage(String message) {
    TUtils.showLong(message);
  }

  @Override
  public void showLoading() {

  }

  /**
   * A null or empty result clears the adapter and leaves the empty header showing. Otherwise the
   * list is replaced and the header hidden.
   */
  @Override
  public void showPoints(List<NetPoint> netPointList) {
    iRecyclerView.setRefreshing(false);
    emptyView.setVisibility(View.GONE);
    if (netPointList != null && netPointList.size() > 0) {
      netPointAdapter.setData(netPointList);
    } else {
      netPointAdapter.clear();
      emptyView.setVisibility(View.VISIBLE);
    }

  }

  @Override
  public void setTypes(List<Type> types) {
    List<String> displayTypeList = new ArrayList<>();
    // The passed list itself is changed: index 0 becomes the catch-all type "0", so spinner
    // position 0 loads every type.
    types.add(0,new Type("id","0","全部类型"));

    for (Type type : types) {
      displayTypeList.add(type.getTypeDesc());
    }
    this.typeList = types;

    ViewTreeObserver vto = mSpinnerWrap.getViewTreeObserver();
    // Runs once on the next layout pass and then removes itself, making the dropdown as wide as
    // its wrapper.
    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        ViewTreeObserver obs = mSpinnerWrap.getViewTreeObserver();
        obs.removeGlobalOnLayoutListener(this);
        int height = mSpinnerWrap.getHeight();
        int width = mSpinnerWrap.getWidth();

        mSpinner.setSpinnerListWidth(width);
      }
    });

    mSpinner.setDataList(displayTypeList);

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void onItemClick(int position, Object model, View view) {
    openPointDetail(position,(NetPoint) model,view);
  }

  /*
      加载更多
   */
  @Override
  public void onLoadMore() {
    // Nothing loads when the footer reports it cannot load more, or when the list is empty.
    if (loadMoreFooter.canLoadMore() && netPointAdapter.getItemCount() > 0) {
      loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
      loadNextPage();
    }
  }

  @Override
  public void onNoData() {

  }

  @Override
  public void onNoInternet() {

  }

  /*
       刷新
   */
  @Override
  public void onRefresh() {
    // Clears any earlier THE_END status on the footer before page 1 is reloaded.
    loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
    refreshList();
  }

  @Override
  public void onServerError() {

  }

  /**
   * Example: after a refresh pageIndex is 1, so the first load-more asks for page 2 with 10 items.
   * If no types have loaded, the footer is only marked as at its end.
   */
  private void loadNextPage() {
    if (typeList!=null && typeList.size()>0){
      pageIndex++;

      int selectedPosition=mSpinner.getCurrentPosition();
      Logger.d("spinner position:"+selectedPosition);
      ((NetPointPresenter) mPresenter).loadNetPoints(typeList.get(mSpinner.getCurrentPosition()).getType(), pageIndex, pageSize, "", "", false);
    }else{
      showNoMore();
    }
  }

  /**
   * When types are loaded, the type comes from the spinner position. When they are not, the empty
   * view is shown and selectedType is used, returning early if the presenter is not yet injected.
   * The last argument, true, is the only one besides the page that differs from loadNextPage's
   * call.
   */
  private void refreshList() {
    pageIndex = 1;

    if (typeList!=null && typeList.size()>0){
      if (mSpinner==null){ return; }

      Logger.d("spinner position:"+mSpinner.getCurrentPosition()+"==mTypes.size():"+typeList.size());

      ((NetPointPresenter) mPresenter).loadNetPoints(typeList.get(mSpinner.getCurrentPosition()).getType(), pageIndex, pageSize, "", "", true);
    }else{
      showEmpty();

      if (mPresenter == null) return;

      ((NetPointPresenter) mPresenter).loadNetPoints(selectedType, pageIndex, pageSize, "", "", true);
    }


  }

  private void startRefreshing() {
    iRecyclerView.setRefreshing(true);
  }

  private void startInitialRefresh() {
    iRecyclerView.setRefreshing(true);
  }

}
