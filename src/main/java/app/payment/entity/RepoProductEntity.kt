/*
 * Wraps a mutable list of ProductEntity records with a deviceAttribution flag.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

data class RepoProductEntity(val deviceAttribution:Boolean, val list:ArrayList<ProductEntity>):BaseEntity()
