// Stand-in for the host's dialog core implementation: follows the resumed activity and gives a dialog manager for it.
package com.yy.mobile.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

public class DialogLinkManagerCore implements IDialogLinkManagerCore {
    private Activity mResumed;

    public DialogLinkManagerCore(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                mResumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (mResumed == activity) {
                    mResumed = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Null when no activity is resumed. */
    @Override
    public DialogLinkManager getDialogLinkManager() {
        return mResumed == null ? null : new DialogLinkManager(mResumed);
    }
}
