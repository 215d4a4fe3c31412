/*
 * Data record for one purchasable product: identifiers, type, tag, and prices held as strings,
 * plus mutable lists of Attribution and PayWay entries.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

data class ProductEntity(
    val attributionList: ArrayList<Attribution>,
    val economizePrice: String,
    val payWayList: ArrayList<PayWay>,
    val productId: String,
    val productName: String,
    val productSkuId: String,
    val productType: Int,
    val scribePrice: String,
    val sellPrice: String,
    val sort: String,
    val tag: String
) : BaseEntity()
