package com.yy.mobile.plugin.pluginunionpersonalcenter;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.PersonPageActivity;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.ArtistNameCoreImpl;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.IArtistNameCore;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.EditProfileActivity;
import com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe.UserCareActivity;
import com.yymobile.core.CoreFactory;

/**
 * The plug-in's start: the host calls {@link #onLoad()} once, after ARouter is initialised, when it loads the plug-in.
 * It registers the plug-in's core and its router paths.
 */
public final class PersonalCenterPlugin {

    public static void onLoad() {
        // Registered before the routes are added, so the core is in place before any route below
        // can be navigated to.
        CoreFactory.registerCore(IArtistNameCore.class, new ArtistNameCoreImpl());
        // ARouter takes one group per call.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/PersonalCenter/UserCare",
                RouteMeta.build(RouteType.ACTIVITY, UserCareActivity.class, "/PersonalCenter/UserCare", "PersonalCenter", -1, Integer.MIN_VALUE)));
        // Both /User paths share the group "User", so they are put into one atlas in a single
        // call.
        ARouter.getInstance().addRouteGroup(atlas -> {
            // The paths given here must match the strings callers navigate to, such as
            // "/PersonalCenter/UserCare" in NewPersonPageFragment.
            atlas.put("/User/EditProfile", RouteMeta.build(RouteType.ACTIVITY, EditProfileActivity.class, "/User/EditProfile", "User", -1, Integer.MIN_VALUE));
            atlas.put("/User/View", RouteMeta.build(RouteType.ACTIVITY, PersonPageActivity.class, "/User/View", "User", -1, Integer.MIN_VALUE));
        });
    }
}
