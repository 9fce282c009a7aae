/*
 * Answers artist name queries by looking up each uid's user record in ServerStore, one uid at a
 * time. Each answer is posted to the main thread. There, a found record is stored in
 * artistNameInfoMap and an event is posted on RxBus; getArtistNameInfoMap reads that map.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IArtistNameClient_onQueryUserArtistNameInfo_EventArgs;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.server.ServerStore;
import com.yymobile.core.server.UserRecord;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 艺名查询：向服务端查询艺名，应答在主线程上发到总线，并按uid记住最后一次应答。
 */
public class ArtistNameCoreImpl implements IArtistNameCore {
    private final Map<Long, ArtistNameInfo> artistNameInfoMap = new HashMap<>();
    /**
     * Bound to the main looper, so the map writes and event posts run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public ArtistNameInfo getArtistNameInfoMap(long uid) {
        return artistNameInfoMap.get(uid);
    }

    @Override
    public void queryUserArtistNameInfo(List<Long> uids) {
        // A null list asks for the logged-in user only; an empty list asks nothing.
        List<Long> asked = uids != null ? uids : Collections.singletonList(LoginUtil.getUid());
        for (final long uid : asked) {
            UserRecord record = ServerStore.get().user(uid);
            // Result 0 means a record was found and 1 means none. With 1 the map keeps any earlier
            // entry for that uid, and the event carries a null name.
            final long result = record != null ? 0 : 1;
            final String artistName = record != null ? record.artistName : null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (result == 0) {
                        ArtistNameInfo info = new ArtistNameInfo();
                        info.uid = uid;
                        info.artistName = artistName;
                        info.artistNameDate = Uint32.toUInt(0);
                        info.artistStyle = "0";
                        info.guild = "";
                        info.styleList = new Vector<String>();
                        artistNameInfoMap.put(uid, info);
                    }
                    RxBus.getDefault().post(new IArtistNameClient_onQueryUserArtistNameInfo_EventArgs(result, uid,
                            artistName, 0, 0, new Vector<String>(), "", new HashMap<String, String>()));
                }
            });
        }
    }
}
