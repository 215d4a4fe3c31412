/*
 * Handles a user-info response: a non-null user replaces UserStateManager.user, is saved to MMKV
 * under the key "USER", and a UserChangedEvent is posted on the default EventBus; null data
 * changes nothing.
 */
package com.qb.scan.module.order

import com.qb.scan.module.base.BaseObserver
import com.qb.scan.module.home.model.bean.UserEntity
import app.core.UserStateManager
import app.event.UserChangedEvent
import org.greenrobot.eventbus.EventBus
import app.util2.MmkvStore
import app.network.RepoEntity

class RenewalUserObserver : BaseObserver<RepoEntity<UserEntity>>() {
    override fun onNext(data: RepoEntity<UserEntity>) {
        data.data?.let {
            UserStateManager.user = it
            MmkvStore.putParcelable("USER", it)
            EventBus.getDefault().post(UserChangedEvent())
        }
    }
}
