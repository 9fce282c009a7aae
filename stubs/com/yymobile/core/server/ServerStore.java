// Replacement for the servers' data: users, who follows whom (anchors and users), fans, and the edit/fans-list result codes.
package com.yymobile.core.server;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAuthClient_onModifyPwdKickOff_EventArgs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServerStore {
    private static final ServerStore INSTANCE = new ServerStore();

    private final Map<Long, UserRecord> users = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> follows = new LinkedHashMap<>(); // fan -> targets
    private final Map<Long, Set<Long>> fans = new LinkedHashMap<>();    // target -> fans

    /** 0: profile edits succeed; otherwise the result code every edit answers with. */
    public int editResult;
    /** 0: fans-list answers succeed; otherwise the result code they answer with. */
    public int fansListResult;

    public static ServerStore get() {
        return INSTANCE;
    }

    public void reset() {
        users.clear();
        follows.clear();
        fans.clear();
        editResult = 0;
        fansListResult = 0;
    }

    public UserRecord addUser(long uid, String nickName) {
        UserRecord record = users.get(uid);
        if (record == null) {
            record = new UserRecord(uid);
            record.info.nickName = nickName;
            users.put(uid, record);
        }
        return record;
    }

    public UserRecord user(long uid) {
        return users.get(uid);
    }

    public void follow(long fanUid, long targetUid) {
        targets(fanUid).add(targetUid);
        fansSet(targetUid).add(fanUid);
    }

    public boolean isFollowing(long fanUid, long targetUid) {
        return targets(fanUid).contains(targetUid);
    }

    /** The password was changed on another device: the logged-in user is kicked off. */
    public void modifyPasswordElsewhere(long uid) {
        if (uid == LoginUtil.getUid()) {
            ServerCores.answer(new IAuthClient_onModifyPwdKickOff_EventArgs());
        }
    }

    boolean unfollow(long fanUid, long targetUid) {
        fansSet(targetUid).remove(fanUid);
        return targets(fanUid).remove(targetUid);
    }

    /** The uids that fanUid follows, in order: the anchors when anchors is true, otherwise the other users. */
    List<Long> following(long fanUid, boolean anchors) {
        List<Long> result = new ArrayList<>();
        for (long target : targets(fanUid)) {
            UserRecord record = users.get(target);
            if ((record != null && record.anchor) == anchors) {
                result.add(target);
            }
        }
        return result;
    }

    List<Long> fansOf(long uid) {
        return new ArrayList<>(fansSet(uid));
    }

    private Set<Long> targets(long fanUid) {
        return follows.computeIfAbsent(fanUid, k -> new LinkedHashSet<>());
    }

    private Set<Long> fansSet(long uid) {
        return fans.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }
}
