/*
 * Logs each Throwable it is given under the NewPersonPageFragment tag and throws nothing further.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile

import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal object RequestInfoErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // 用来容错
        MLog.error("NewPersonPageFragment", throwable)
    }
}
