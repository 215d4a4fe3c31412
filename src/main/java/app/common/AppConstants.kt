package app.common

/**
 * 应用常量配置类
 */
object AppConstants {

    /**
     *  缓冲区大小 默认大小值为 2048
     */
    var bufferSize = 2048

    /**
     * 友盟的key
     */
    const val UMENG_CHANNEL_KEY = "UMENG_CHANNEL"

    /**
     * 默认渠道值
     */
    const val DEFAULT_CHANNEL = "00000"

    /**
     * 分页页面大小
     */
    const val PAGE_SIZE = 20

    /**
     * APP更新key值
     */
    const val APP_UPDATE_KEY = "APP_UPDATE"

    /**
     * sugarBean 的 key
     */
    const val SUGAR_BEAN_KEY = "sugarBean"

    /**
     * 启动标识的 key
     */
    const val LAUNCH_FLAG_EXTRA_KEY = "extra_launch_flag"
}
