/*
 * Immutable record of storage access parameters: key pair, security token, expiration text,
 * bucket, domain and path.
 */
package app.payment.entity

import com.qb.scan.module.base.BaseEntity

data class OssParamEntity(
    val accessKeyId: String,
    val accessKeySecret: String,
    val bucket: String,
    val domain: String,
    val expiration: String,
    val path: String,
    val securityToken: String
) : BaseEntity()
