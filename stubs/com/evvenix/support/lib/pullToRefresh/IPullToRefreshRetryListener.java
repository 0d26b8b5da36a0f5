// Replacement for the maker's retry callback: a tap on the retry view asks again for the first page or for
// the next one.
package com.evvenix.support.lib.pullToRefresh;

public interface IPullToRefreshRetryListener {

    void onRequestRetry();

    void onRequestLoadMoreRetry();
}
