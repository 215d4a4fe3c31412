package app.common

/**
 * 埋点行为事件
 */
object AnalyticsEvents {


    // 首页-文字识别点击次数
    const val TEXT_IDENTIFY_CLICK = "text_identify_click"

    // 首页-多物品识别点击次数
    const val MULTIPLE_IDENTIFY_CLICK = "multiple_identify_ click"

    // 首页-日常计数点击次数
    const val COUNT_TYPE_CLICK = "count_type_click"

    //点击-首页-物品计数-开始AI识别
    const val COUNT_IDENTIFY_CLICK = "count_identify_click"

    // 首页-测量面积点击次数
    const val MEASURE_AREA_CLICK = "measure_area_click"

    // 首页-测量角度点击次数
    const val MEASURE_ANGLE_CLICK = "measure_angle_click"

    // 首页-测量面积计数点击次数
    const val MEASURE_AREA_COUNT_CLICK = "measure_area_count_click"

    //系统-订单逻辑-有订单弹窗展示
    const val ORDER_POPUP_YES_SHOW = "order_popup_yes_show"

    //系统-订单逻辑-无订单弹窗+提示弹窗
    const val ORDER_POPUP_NO_SHOW = "order_popup_no_show"

    //系统-订单逻辑-有订单弹窗“查看详情”点击
    const val ORDER_POPUP_YES_DETAIL_CLICK = "order_popup_yes_detail_click"

    // 首页-我的-我的订单点击次数
    const val MY_ORDER_CLICK = "my_order_click"

    // 首页-我的-点击过期订单-立即续费
    const val ORDER_RENEW_CLICK = "order_renew_click"

    // 首页-我的-点击过期订单-立即续费-取消
    const val ORDER_RENEW_CANCEL_CLICK = "order_renew_cancel_click"

    // 首页-我的-点击从有订单-点击续费-成功提示

    const val ORDER_RENEW_SUCCESS_SHOW = "order_renew_success_show"

    // 取消订阅按钮
    const val UNSUBSCRIBE = "unsubscribe"

    // 取消订阅成功
    const val UNSUBSCRIBE_SUCCESS = "unsubscribe_success"

    // 取消订阅失败
    const val UNSUBSCRIBE_FAIL = "unsubscribe_fail"

    /**
     * 相机还是相册弹窗展示次数
     */
    const val PHOTO_SELECT_PAGE = "photo_select_page"

    /**
     * 相机还是相册弹窗默认显示相机点击次数(相机点击次数)
     */
    const val CAMERA_PHOTO_SELECT_CLICK = "camera_photo_select_click"

    /**
     * 相机还是相册弹窗默认显示相机点击次数(相册点击次数)
     */
    const val PHOTO_SELECT_PHOTO_CLICK = "photo_select_photo_click"

    /**
     * 相机还是相册弹窗默认显示相机点击次数(相机点击次数)
     */
    const val PHOTO_SELECT_CAMERA_CLICK = "photo_select_camera_click"

    /**
     * 用户归因查询超时的客户端埋点事件
     */
    const val CLIENT_ATTRIBUTE_TIMEOUT = "client_attribute_timeout"

    /**
     * 用户归因查询返回为空的客户端埋点事件
     */
    const val CLIENT_ATTRIBUTE_ZR = "client_attribute_zr"

    /**
     * 用户归因查询返回正常id的客户端埋点事件
     */
    const val CLIENT_ATTRIBUTE_TG = "client_attribute_tg"

    /**
     * 冷启动会员页复选框勾选状态
     */
    const val START_VIP_CHECKBOX_CHECKED = "start_vip_checkbox_checked"

    /**
     * 其他会员页复选框勾选状态
     */
    const val OTHER_VIP_CHECKBOX_CHECKED = "other_vip_checkbox_checked"


    /**
     * 首页-底部Tab文件 页面卡片点击
     */
    const val HOME_FILE_CLICK = "home_file_click"

    /**
     * 首次启动隐私政策“同意并继续”按钮点击次数
     */
    const val PRIVACY_POLICY_AGREE_CLICK = "privacy_policy_agree_click"

    /**
     * 文件列表页面 展示次数点击
     */
    const val FILE_LIST_PAGE = "file_list_page"

    /**
     * 启动时开始拉取用户信息
     */
    const val START_PULL_USER_INFO = "start_pull_user_info"

    /**
     * 点击文件列表的文件cell
     */
    const val FILE_LIST_CLICK = "file_list_click"

    /**
     * 成功拉取拉取用户信息
     */
    const val START_PULL_USER_INFO_SUCCESS = "start_pull_user_info_success"

    /**
     * 首页-翻译点击次数
     */
    const val HOME_TRANSLATE_CLICK = "home_translate_click"

    /**
     * 拉取用户信息失败
     */
    const val START_PULL_USER_INFO_FAIL = "start_pull_user_info_fail"


    /**
     * 首页-试卷点击次数
     */
    const val HOME_EXAMINATION_CLICK = "home_examination_click"

    /**
     * 冷启动进入的会员页面
     */
    const val START_VIP_PAGE = "start_vip_page"

    /**
     * 首页-表格点击次数
     */
    const val HOME_TABLE_CLICK = "home_table_click"

    /**
     * 冷启动进入的会员页面 点击购买
     */
    const val START_VIP_BUT_CLICK = "start_vip_but_click"

    /**
     * 首页-文件/图片点击次数
     */
    const val HOME_PIC_FILE_CLICK = "home_pic_file_click"

    /**
     * 冷启动支付成功
     */
    const val START_PAYMENT_SUCCESS = "start_payment_success"

    /** 首页-翻译-开始AI翻译点击
     */
    const val TRANSLATE_IDENTIFY_CLICK = "translate_identify_click"

    /**
     * 其他页面进入的会员页面
     */
    const val OTHER_VIP_PAGE = "other_vip_page"

    /**
     * 首页-试卷解析-开始AI识别点击
     */
    const val EXAMINATION_IDENTIFY_CLICK = "examination_identify_click"

    /**
     * 其他页面进入的会员页面 点击购买
     */
    const val OTHER_VIP_BUT_CLICK = "other_vip_but_click"

    /**
     * 首页-表格-开始AI识别点击
     */
    const val TABLE_IDENTIFY_CLICK = "table_identify_click"

    /**
     * 其他页面进入的会员页面支付成功
     */
    const val OTHER_PAYMENT_SUCCESS = "other_payment_success"


    /**
     * 结果页展示次数
     */
    const val RESULT_PAGE = "result_page"

    /**
     * 底部tab 首页
     */
    const val HOME_PAGE = "home_page"

    /**
     * 我的历史文字识别列表-导出空间文件点击次数(初版：导出/保存)
     */
    const val RESULT_EXPORT_CLICK = "result_export_click"

    /**
     * 底部tab 我的
     */
    const val MY_PAGE = "my_page"

    /**
     * 我的識別記錄-空間文件-複製分享空間文件點擊次數
     */
    const val RESULT_COPY_CLICK = "result_copy_click"

    /**
     * 回退到首页底部Tab 首页点击次数
     */
    const val TAB_HOME_CLICK = "tab_home_click"

    /**
     * 我的歷史文字識別列表-導出空間文件-保存word文件點擊次數(初版：導出/保存)
     */
    const val RESULT_EXPORT_WORD_CLICK = "result_export_word_click"

    /**
     * 回退到首页底部Tab 拍摄(相机)点击次数
     */
    const val TAB_CAMERA_CLICK = "tab_camera_click"

    /**
     * 我的歷史文字識別列表-導出空間文件-保存EXCEL文件點擊次數(初版：導出/保存)
     */
    const val RESULT_EXPORT_EXCEL_CLICK = "result_export_excel_click"

    /**
     * 回退到首页底部Tab 我的点击次数
     */
    const val TAB_MY_CLICK = "tab_my_click"

    /**
     * 我的歷史文字識別列表-導出空間文件-保存TXT文件點擊次數(初版：導出/保存)
     */
    const val RESULT_EXPORT_TXT_CLICK = "result_export_txt_click"

    /**
     * 首页- vip 进入冷启动页面次数
     */
    const val HOME_VIP_CLICK = "home_vip_click"

    /**
     * 我的歷史文字識別列表-導出空間文件-詳情內-保存文件到文件夾次數(初版：導出/保存)
     */
    const val RESULT_EXPORT_SAVE_FOLDER_CLICK = "result_export_save_folder_click"

    /**
     * 首页-文字点击次数
     */
    const val HOME_TEXT_CLICK = "home_text_click"

    /**
     * 我的歷史文字識別列表-導出空間文件-詳情內-保存文件到相冊點擊次數(初版：導出/保存)
     */
    const val RESULT_EXPORT_SAVE_ALBUM_CLICK = "result_export_save_album_click"

    /**
     * 首页-计数界面点击进入计数点击次数
     */
    const val HOME_COUNT_CLICK = "home_count_click"

    /**
     * 我的歷史文字識別列表-導出空間文件-詳情內-保存文件到微信點擊次數(初版：導出/保存)
     */
    const val RESULT_EXPORT_WEIXIN_CLICK = "result_export_weixin_click"

    /**
     * 首页- 测量页面点击次数
     */
    const val HOME_MEASURE_CLICK = "home_measure_click"

    /**
     * 我的歷史文字識別列表-導出空間文件-詳情內-保存文件到QQ點擊次數(初版：導出/保存)
     */
    const val RESULT_EXPORT_QQ_CLICK = "result_export_qq_click"

    /**
     * 首页- 点菜页面点击次数
     */
    const val HOME_DISH_CLICK = "home_dish_click"

    /**
     * 我的歷史文字識別列表-導出空間文件-詳情內-選擇語言點擊次數(初版：導出/保存)
     */
    const val RESULT_SELECT_LANGUAGE_CLICK = "result_select_language_click"

    /**
     * 首页- 果蔬识别界面点击次数
     */
    const val HOME_FRUIT_CLICK = "home_fruit_click"

    /**
     * 我的歷史圖片轉文字列表-詳情內-導出下載word版成功
     */
    const val PIC_WORD_CLICK = "pic_word_click"

    /**
     * 首页- 植物识别点击次数
     */
    const val HOME_PLANT_CLICK = "home_plant_click"

    /**
     * 我的歷史圖片轉文字列表-詳情內-導出下載excel版成功
     */
    const val PIC_EXCEL_CLICK = "pic_excel_click"

    /**
     * 首页- 动物识别点击次数
     */
    const val HOME_ANIMAL_CLICK = "home_animal_click"

    /**
     * 首页-测量界面-测距界面点击次数
     */
    const val MEASURE_DISTANCE_CLICK = "measure_distance_click"

    /**
     * 首页- 葡萄酒识别点击次数
     */
    const val HOME_WINE_CLICK = "home_wine_click"

    /**
     * 首页- 地标识别点击次数
     */
    const val HOME_LANDMARK_CLICK = "home_landmark_click"
}
