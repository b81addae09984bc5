/* Stand-in for Banner's OnBannerListener, obfuscated name (library not served): told which page was tapped. */
package com.youth.banner.a;

public interface b {
    void a(int position);
}
