/*
 * Immutable data record for one product offer, with its ids, name, type, price and display
 * strings, and its attribution and pay-way lists.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

/**
 * Prices and sort are strings, so numeric math or ordering needs parsing first.
 */
data class FlyerProductEntity(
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
    val tag: String,
    val btnDesc: String,
    val deviceAttribution: Boolean
): BaseEntity()
