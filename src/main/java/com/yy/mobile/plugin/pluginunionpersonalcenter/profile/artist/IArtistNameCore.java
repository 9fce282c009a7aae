package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist;

import java.util.List;

/**
 * 艺名查询
 */
public interface IArtistNameCore {
    /**
     * The last answer received for uid, or null.
     */
    ArtistNameInfo getArtistNameInfoMap(long uid);

    /**
     * Asks the artist names of uids (null: the logged-in user); each answer is posted as
     * IArtistNameClient_onQueryUserArtistNameInfo_EventArgs.
     */
    void queryUserArtistNameInfo(List<Long> uids);
}
