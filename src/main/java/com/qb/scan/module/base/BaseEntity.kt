package com.qb.scan.module.base

import java.io.Serializable

/**
 * Every entity is Serializable, so screens hand them on as intent extras.
 */
open class BaseEntity : Serializable
