// Stand-in for the host's statistics core: reports a click or page event.
package com.yymobile.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;

public interface IHiidoStatisticCore {
    void sendEventStatistic(String eventId, String label);

    void sendEventStatistic(long uid, String eventId, String label);

    void sendEventStatistic(String eventId, String label, Property property);
}
