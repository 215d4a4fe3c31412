/*
 * Picks the privacy-policy, user-agreement and service-agreement URLs to show. The first two
 * methods check whether one fixed package-name string contains another. Only if it does do they
 * read the channel from app meta-data to choose a partner page. Otherwise, or when the channel
 * matches none of the listed names, the general page is returned.
 */
package app.util2

import com.qb.scan.App
import java.util.Locale

object PrivacyUrls {
    fun getPrivacyUrl(): String {
        if ("com.jinyingad.wzsmdsa".contains("com.jinshu.qbb")) {
            // Lowercasing with Locale.ROOT makes the match ignore case whatever the device
            // language. Three channel names share one privacy page, and a fourth gets its own.
            val channel = DeviceUtils.getMetaDataString(App.Companion.getContext(), "UMENG_CHANNEL").lowercase(Locale.ROOT)
            if (channel.contains("vivo") || channel.contains("huawei") || channel.contains("xiaomi")) {
                return "https://www.vendor-two.example/protocol/qbb/privacy_partner.html"
            } else if (channel.contains("oppo")) {
                return "https://www.vendor-two.example/protocol/qbb/privacy_partner_oppo.html"
            }
        }
        return "https://www.vendor-one.example/protocol/wzsmdsa/privacy.html"
    }

    fun getUserAgreementUrl(): String {
        if ("com.jinyingad.wzsmdsa".contains("com.jinshu.qbb")) {
            val lowercase = DeviceUtils.getMetaDataString(App.Companion.getContext(), "UMENG_CHANNEL").lowercase(Locale.ROOT)
            // Unlike getPrivacyUrl, all four channel names lead to the same user-agreement page.
            if (lowercase.contains("oppo") || lowercase.contains("vivo") || lowercase.contains("huawei") || lowercase.contains(
                    "xiaomi"
                )
            ) {
                return "https://www.vendor-two.example/protocol/qbb/user_partner.html"
            }
        }
        return "https://www.vendor-one.example/protocol/wzsmdsa/user.html"
    }

    fun getServiceAgreementUrl(): String {
        return "https://www.vendor-one.example/protocol/wzsmdsa/privacy_zzfwgm.html"
    }
}
