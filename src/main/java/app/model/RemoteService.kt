/*
 * Adds the app-upgrade request to UserService's calls, rebuilding each reply as a RepoEntity so
 * the listener gets code, data and errorMessage together.
 */
package app.model

import app.network.RepoEntity
import app.network.RetrofitClient
import app.upgrade.AppUpgradeInfo
import com.qb.scan.module.base.BaseNetListener

class RemoteService : UserService() {
    fun requestUpgrade(type: String, version: String, listener: BaseNetListener<RepoEntity<AppUpgradeInfo>>) {
        RetrofitClient.client.getApiService().getAppUpgradeInfo(type, version)
            .subscribeWith(listener) { RepoEntity(it.code, it.data, it.errorMessage) }
    }
}
