/*
 * An IllegalStateException that carries a string code, with the known codes kept as constants.
 */
package com.quamenia.app.business.download.service

class DownloadException : IllegalStateException {
    var code: String

    /**
     * No message is passed to the superclass, so message stays null.
     */
    constructor(code: String) {
        this.code = code
    }

    companion object {
        const val ERROR_STATE_CHANGED = "ERROR_STATE_CHANGED"
        const val ERROR_WAITING = "CODE_WAITING"
        const val ERROR_COMMON = "CODE_COMMON"
        const val ERROR_REQUEST = "ERROR_REQUEST"
    }
}
