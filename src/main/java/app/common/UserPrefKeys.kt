package app.common

/**
 * 用户信息保存的键值对
 */
object UserPrefKeys {

    /**
     * 用户TOKEN的KEY
     */
    const val USER_TOKEN_KEY = "USER_TOKEN"

    /**
     * 用户KEY
     */
    const val USER_KEY = "USER"

    /**
     * 用户设备KEY
     */
    const val DEVICE_ID_KEY = "DEVICE_ID"


    /**
     * 用户协议同意隐私协议
     */
    const val AGREE_PRIVATE_FLAG_KEY = "AGREE_PRIVATE_FLAG"

    /**
     * 用户协议状态
     */
    const val PROTOCOL_STATUS_FLAG_KEY = "PROTOCOL_STATUS_FLAG"

    /**
     * 用户的登录用户名
     */
    const val LOGIN_USERNAME_KEY = "LOGIN_USERNAME"

}
