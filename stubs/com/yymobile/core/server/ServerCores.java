// Replacement for the servers behind the host's cores: registers every core, backed by ServerStore, and delivers their answers.
package com.yymobile.core.server;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.RxBus;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.artist.IArtistCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.setting.ISettingCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.IUserInfoCore;
import com.yymobile.core.user.UserInfo;

import java.util.List;

public class ServerCores {
    public static void registerAll() {
        ServerUserCore userCore = new ServerUserCore();
        CoreFactory.registerCore(IUserCore.class, userCore);
        CoreFactory.registerCore(IUserInfoCore.class, userCore);
        CoreFactory.registerCore(ISubscribeCore.class, new ServerSubscribeCore());
        CoreFactory.registerCore(IArtistCore.class, new ServerArtistCore());
        ServerProfileCore profileCore = new ServerProfileCore();
        CoreFactory.registerCore(IProfileCore.class, profileCore);
        CoreFactory.registerCore(IMobileLiveCore.class, profileCore);
        CoreFactory.registerCore(ISettingCore.class, profileCore);
        StatisticCore statisticCore = new StatisticCore();
        CoreFactory.registerCore(IHiidoStatisticCore.class, statisticCore);
        CoreFactory.registerCore(IHiidoStatisticNewCore.class, statisticCore);
    }

    /** Runs the reply later on the main thread, as a network reply would come. */
    static void later(Runnable reply) {
        new Handler(Looper.getMainLooper()).post(reply);
    }

    /** Posts the answer on the bus later on the main thread. */
    static void answer(Object event) {
        later(() -> RxBus.getDefault().post(event));
    }

    /** Items [(pageNo-1)*pageSize, pageNo*pageSize) of all; pages are 1-based. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.min(Math.max(0, (pageNo - 1) * pageSize), all.size());
        int to = Math.min(Math.max(from, pageNo * pageSize), all.size());
        return all.subList(from, to);
    }

    static boolean isLastPage(int total, int pageNo, int pageSize) {
        return pageNo * pageSize >= total;
    }

    static UserInfo copy(UserInfo info) {
        UserInfo c = new UserInfo();
        c.userId = info.userId;
        c.nickName = info.nickName;
        c.gender = info.gender;
        c.birthday = info.birthday;
        c.area = info.area;
        c.province = info.province;
        c.city = info.city;
        c.signature = info.signature;
        c.description = info.description;
        c.iconUrl_100_100 = info.iconUrl_100_100;
        c.iconIndex = info.iconIndex;
        c.yyId = info.yyId;
        c.reserve1 = info.reserve1;
        return c;
    }

    static EntUserInfo copy(EntUserInfo info) {
        EntUserInfo c = new EntUserInfo();
        c.uid = info.uid;
        c.roomId = info.roomId;
        c.roomIdLong = info.roomIdLong;
        c.userType = info.userType;
        c.isLiving = info.isLiving;
        c.topId = info.topId;
        c.subId = info.subId;
        c.signChLong = info.signChLong;
        return c;
    }
}
