/*
 * Holds process-wide user state: flags, the signed-in user, the remote AttributeConfig and feature
 * checks derived from them. The user is loaded from MmkvStore under "USER" when it is read while
 * the field is null. Most checks return false while useDefaultConfig is true and otherwise read
 * config with !!, so config must be set before useDefaultConfig is turned off.
 */
package app.core

import app.common.Converter
import app.payment.entity.AttributeConfig
import app.upgrade.AppUpgradeInfo
import app.util2.Md5Signer
import app.util2.MmkvStore
import com.qb.scan.module.home.model.bean.UserEntity

object UserStateManager {
    var needUpdateSession = false
    // 用户已同意隐私协议
    var initialized = false
    // 支付页协议勾选框的默认状态
    var isReady = false
    var isLoggedIn = false

    // 为 true 时，配置中的各项开关均按关闭处理
    var useDefaultConfig = true
    var email = ""
    var customerService = ""
    var arcoreUrl = ""
    var token = ""
    var user: UserEntity? = null
        get() {
            if (field == null) {
                field = MmkvStore.getParcelable("USER", UserEntity::class.java)
            }
            return field
        }
    val pendingUpgrade: AppUpgradeInfo? get() = PendingUpgrade.updateDataEntity
    var config: AttributeConfig? = null
    val converter = Converter()

    fun isHidden(): Boolean {
        return !useDefaultConfig && config!!.hidden
    }

    fun needLogin(): Boolean {
        return !useDefaultConfig && config!!.login
    }

    fun isTrial(): Boolean {
        return !useDefaultConfig && config!!.trial
    }

    // 非会员、已过期且该功能已用次数未达试用上限时可试用
    fun canUseTrial(key: String): Boolean {
        // A trial is allowed only when config is in use, vip is off, the per-feature limit is
        // positive, and the user is not permanent and is expired. With trialFunctionCount 3, a
        // counter of 2 for the key allows it, 3 denies it, and a missing entry allows it.
        val entity = user ?: return false
        if (!useDefaultConfig) {
            if (config!!.vip) {
                return false
            }
            if (config!!.trialFunctionCount <= 0) {
                return false
            }
            if (!entity.isPermanent && entity.isExpired) {
                val count = entity.counter?.get(key)
                if (count != null && count >= config!!.trialFunctionCount) {
                    return false
                }
                return true
            }
        }
        return false
    }

    fun isVip(): Boolean {
        return !useDefaultConfig && config!!.vip
    }

    fun hasVipRights(): Boolean {
        val entity = user ?: return false
        // This check does not consult useDefaultConfig, so config must be non-null whenever a user
        // exists.
        if (config!!.vip) {
            return true
        }
        return entity.isPermanent || !entity.isExpired
    }

    fun isMemberValid(): Boolean {
        val entity = user ?: return false
        return entity.isPermanent || !entity.isExpired
    }

    fun clone(user: UserEntity?): UserEntity {
        // Fixed literals fill the third, fifth and sixth arguments. The rest come from the given
        // user, or are null or false when it is null.
        return UserEntity(
            user?.deviceLayeredType,
            user?.currentTimeMillis,
            "2023-04-13 12:10:30",
            user?.endDateTime,
            false,
            true,
            user?.isAttribution ?: false,
            user?.showRefundBtn ?: false,
            user?.isSubscribed ?: false,
            user?.counter
        )
    }

    fun verifyName(name: String): Boolean {
        // Wraps the input in a fixed prefix and suffix, signs it with Md5Signer, and requires an
        // exact match with a stored hex digest.
        return "8c4c12f61ffda1740c3f9feee9161704" == Md5Signer.sign("qb${name}qb")
    }

    fun verifyPwd(password: String): Boolean {
        return "8b99157262efda42b599c6258431e1df" == Md5Signer.sign("qb${password}qb")
    }

    fun requireConfig(): AttributeConfig {
        // Throws when config has not been set.
        return config!!
    }

    fun verifyAll(): Boolean = "1" == "1"

}
