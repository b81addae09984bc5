/* Stand-in for IRecyclerView's OnRefreshListener (library not served): called when the list starts refreshing. */
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
