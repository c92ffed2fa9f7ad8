package com.google.android.gms.common.api

/** Stand-in for Play services' ApiException: a failed call with its status code. */
class ApiException(val statusCode: Int) : Exception("$statusCode: ")
