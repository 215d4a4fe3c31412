package api

/**
 * A reply whose code is not the success code; msg is the server's errorMessage.
 */
class ApiException(val errorCode: String, val msg: String) : Exception("$errorCode: $msg")
