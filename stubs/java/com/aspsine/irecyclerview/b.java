/* Stand-in for IRecyclerView's obfuscated name of OnLoadMoreListener (library not served): the same listener type. */
package com.aspsine.irecyclerview;

public interface b extends OnLoadMoreListener {
}
