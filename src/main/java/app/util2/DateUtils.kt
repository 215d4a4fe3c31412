/*
 * Formats, parses and compares dates using a SimpleDateFormat built fresh on each call in the
 * default locale, so no formatter is shared between threads. The pattern constants can be passed
 * as formatStr to formatNow, formatTimestamp and parseDate. currentTime reuses TIME_FORMAT to get
 * a time of day with no date part.
 */
package app.util2

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    const val DATE_TIME_MINUTE_FORMAT = "yyyy-MM-dd HH:mm"
    const val TIME_FORMAT = "HH:mm"
    const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val DATE_FORMAT = "yyyy-MM-dd"

    /**
     * 判断目标时间是否在区间范围内
     */
    fun isWithinRange(nowTime: Date, beginTime: Date, endTime: Date): Boolean {
        // Both bounds are exclusive: a nowTime equal to beginTime or endTime returns false. If
        // beginTime is after endTime, every date returns false.
        val date = Calendar.getInstance()
        date.time = nowTime
        //设置开始时间
        val begin = Calendar.getInstance()
        begin.time = beginTime
        //设置结束时间
        val end = Calendar.getInstance()
        end.time = endTime

        //处于开始时间之后，和结束时间之前的判断
        return date.after(begin) && date.before(end)
    }

    /**
     * 当前日期以自定义格式输出
     */
    fun formatNow(formatStr: String): String {
        val format: DateFormat = SimpleDateFormat(formatStr, Locale.getDefault())
        val time = System.currentTimeMillis()
        return format.format(Date(time))
    }

    fun currentTimeHm(): String {
        val format: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val time = System.currentTimeMillis()
        return format.format(Date(time))
    }

    /**
     * 返回当前时间
     */
    fun currentTime(): Date {
        val format: DateFormat = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
        val time = System.currentTimeMillis()
        // Formatting to HH:mm and parsing the text back drops the date and the seconds, so the
        // result is that clock time on the epoch day in the default time zone. Compare it only
        // with dates built the same way, such as parseDate with TIME_FORMAT.
        return format.parse(format.format(Date(time)))!!
    }

    /**
     * 毫秒时长转为 时:分:秒
     */
    fun formatDuration(time: Long): String {
        // Milliseconds are truncated to whole seconds, then split into hours, minutes and seconds,
        // each padded to two digits. Hours are not capped: 3723500 ms gives 3723 s, so h=1, m=2,
        // s=3 and "01:02:03", while 100 hours gives "100:00:00".
        val delta = time / 1000
        val hour: Long = 60 * 60
        val minute: Long = 60
        val h = delta / hour
        val surplus = delta % hour
        val m = surplus / minute
        val s = surplus % minute
        val sb = StringBuilder()
        sb.append(if (h < 10) "0$h" else h)
        sb.append(":")
        sb.append(if (m < 10) "0$m" else m)
        sb.append(":")
        sb.append(if (s < 10) "0$s" else s)
        return sb.toString()
    }

    /**
     * 自定义时间戳转为时间
     */
    fun formatTimestamp(time: Long, formatStr: String): String {
        // format(Object) takes the Long as epoch milliseconds.
        return SimpleDateFormat(formatStr, Locale.getDefault()).format(time)
    }

    fun parseDate(time: String, formatStr: String): Date {
        // Text that does not match the pattern makes parse throw ParseException, and the !! turns
        // a null result into an exception.
        return SimpleDateFormat(formatStr, Locale.getDefault()).parse(time)!!
    }
}
