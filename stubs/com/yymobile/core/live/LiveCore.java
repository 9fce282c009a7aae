// Stand-in for the host's live core: the live room is the host's, so joining a channel is logged and recorded.
package com.yymobile.core.live;

import android.content.Context;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class LiveCore {
    /** Every joined channel, as "sid/ssid/src". */
    public static final List<String> JOINED = new ArrayList<>();

    public static class JoinChannelIntent {
        private final long sid;
        private final long ssid;
        private final String src;

        private JoinChannelIntent(long sid, long ssid, String src) {
            this.sid = sid;
            this.ssid = ssid;
            this.src = src;
        }

        public static Builder instance(long sid, long ssid) {
            return new Builder(sid, ssid);
        }

        public void joinChannel(Context context) {
            MLog.info("LiveCore", "join %s/%s/%s", sid, ssid, src);
            JOINED.add(sid + "/" + ssid + "/" + src);
        }

        public static class Builder {
            private final long sid;
            private final long ssid;
            private String src;

            private Builder(long sid, long ssid) {
                this.sid = sid;
                this.ssid = ssid;
            }

            public Builder src(String src) {
                this.src = src;
                return this;
            }

            public JoinChannelIntent build() {
                return new JoinChannelIntent(sid, ssid, src);
            }
        }
    }
}
