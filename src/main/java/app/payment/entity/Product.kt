/*
 * Data record pairing product and SKU identifiers with an integer quantity.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

data class Product (
    val productId: String,
    val quantity: Int,
    val skuId: String
) : BaseEntity()
