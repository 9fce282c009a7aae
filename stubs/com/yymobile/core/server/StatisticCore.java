// Stand-in for the host's statistics cores (IHiidoStatisticCore, IHiidoStatisticNewCore): each event is logged.
package com.yymobile.core.server;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;

import java.util.Map;

public class StatisticCore implements IHiidoStatisticCore, IHiidoStatisticNewCore {
    private static final String TAG = "Statistic";

    @Override
    public void sendEventStatistic(String eventId, String label) {
        MLog.info(TAG, "event %s/%s", eventId, label);
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label) {
        MLog.info(TAG, "event %s/%s uid = %s", eventId, label, uid);
    }

    @Override
    public void sendEventStatistic(String eventId, String label, Property property) {
        MLog.info(TAG, "event %s/%s %s", eventId, label, property);
    }

    @Override
    public void sendEventStatistic(String eventId, String label, Map<String, String> properties) {
        MLog.info(TAG, "event %s/%s %s", eventId, label, properties);
    }
}
