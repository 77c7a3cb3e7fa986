/*
 * Passes each successful link-generation response string to the callback; error responses reach no
 * callback.
 */
package com.selvatec.stage

import com.appsflyer.share.LinkGenerator

class ShareLinkResponseListener internal constructor(private val callback: (String) -> Unit) :
    LinkGenerator.ResponseListener {

    override fun onResponse(link: String) {
        callback.invoke(link)
    }

    override fun onResponseError(error: String) {
    }
}
