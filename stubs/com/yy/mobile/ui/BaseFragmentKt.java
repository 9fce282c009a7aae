// Stand-in for the host SDK's Kotlin-side base fragment: the same as BaseLinkFragment.
package com.yy.mobile.ui;

public class BaseFragmentKt extends BaseLinkFragment {
}
