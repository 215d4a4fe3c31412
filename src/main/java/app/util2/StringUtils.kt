package app.util2

import com.qb.scan.App
import java.util.Random

object StringUtils {
    fun randomAlphanumeric(length: Int): String {
        val randomCode: String = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val buffer = StringBuffer()
        for (i in 0 until length) {
            // 62 is the alphabet length, so every index is valid.
            val number = random.nextInt(62)
            buffer.append(randomCode[number])
        }
        return buffer.toString()
    }

    /**
     * Masks the middle four digits of the first run of eleven digits: 13812345678 becomes
     * 138****5678.
     */
    fun maskPhone(phone: String) = phone.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")

    /**
     * 获取string值
     * @param resId string id
     * @return string value
     */
    fun getStringRes(resId: Int): String =  App.instance.resources.getString(resId)

    /**
     * Check that string of null or empty string
     */
    fun isNullOrEmpty(string: String?): Boolean = string == null || string == ""

    /**
     * Check that string is not null or not empty string
     */
    fun isNotEmpty(string: String?): Boolean = string != null && string != ""
}
