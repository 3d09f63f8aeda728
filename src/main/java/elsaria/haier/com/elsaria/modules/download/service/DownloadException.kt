/*
 * Signals a download failure as an IllegalStateException carrying a string code, drawn from the
 * constants below.
 */
package elsaria.haier.com.elsaria.modules.download.service

class DownloadException(var code : String) : IllegalStateException() {
    companion object {
        const val ERROR_REQUEST = "ERROR_REQUEST"
        const val ERROR_COMMON  = "CODE_COMMON"
        const val ERROR_WAITING = "CODE_WAITING"
        const val ERROR_STATE_CHANGED = "ERROR_STATE_CHANGED"
    }
}
