/*
 * Response envelope: outcome code, error text, and nullable payload data.
 */
package app.network

import java.io.Serializable

data class RepoEntity<T>(
    var code: String,
    var data: T?,
    var errorMessage: String
) : Serializable
