// Stand-in for the host SDK's Kotlin-side base activity: the same as BaseActivity.
package com.yy.mobile.ui;

public class BaseActivityKt extends BaseActivity {
}
