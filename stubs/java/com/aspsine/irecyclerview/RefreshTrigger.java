/* Stand-in for IRecyclerView's refresh-header callbacks (library not served): a refresh header view (the layout
 * given by refreshHeaderLayout) that implements this is told how the pull and the refresh go. The method names are
 * those the app's refresh header (DefaultIRVRefreshHeaderView) overrides. */
package com.aspsine.irecyclerview;

public interface RefreshTrigger {

    /** While pulled: up is true when the finger moves up; the header is currentHeight tall of triggerHeight. */
    void onMove(boolean up, int triggerHeight, int currentHeight);

    /** While pulled (release false) and when let go (release true); refreshing tells if a refresh starts. */
    void onPullProgress(boolean release, boolean refreshing, int currentHeight);

    /** A refresh has started. */
    void showLoading();

    /** The refresh has finished. */
    void showComplete();

    /** The pull was let go short of the trigger height; no refresh. */
    void onStop();

    /** The header is hidden again. */
    void reset();
}
