/* Stand-in for IRecyclerView's obfuscated name of OnRefreshListener (library not served): the same listener type. */
package com.aspsine.irecyclerview;

public interface d extends OnRefreshListener {
}
