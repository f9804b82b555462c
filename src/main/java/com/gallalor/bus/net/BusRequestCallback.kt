/*
 * Adapts the request library's callback interface to two Kotlin lambdas, both no-ops by default,
 * dropping the status, message and server-error flag.
 */
package com.gallalor.bus.net

import com.garrilix.common.network.BBZRequest

class BusRequestCallback<T>(
    var successCallback: ((data: T) -> Unit) = {},
    var failCallback: (errCode: Int, errMsg: String) -> Unit = { _, _ -> }
) :
    BBZRequest.IRequestCallback<T> {
    override fun onSuccess(data: T, status: Int, msg: String?) {
        successCallback(data)
    }

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
        // A null error message is passed on as an empty string.
        failCallback(errCode, errMsg ?: "")
    }

}
