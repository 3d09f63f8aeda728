/*
 * Bus event with static helpers that each build a MediaEvent, set msg and any payload, then post
 * it for subscribers to match on msg.
 */
package elsaria.haier.com.elsaria.modules.music.plus

import com.telvarix.component.basic.foundation.event.BusEvent
import elsaria.haier.com.elsaria.modules.tech.model.TechPackBean

class MediaEvent : BusEvent() {

    companion object {
        const val EVENT_RESUME = "EVENT_RESUME"
        const val EVENT_PAUSE = "EVENT_PAUSE"
        const val EVENT_PARAMS = "EVENT_PARAMS"
        const val EVENT_TECH_PARAMS = "TECH_EVENT_PARAMS"

        @JvmStatic
        fun postResumeEvent() {
            val event = MediaEvent()
            event.msg = EVENT_RESUME
            BusEvent.post(event)
        }
        @JvmStatic
        fun postPauseEvent() {
            val event = MediaEvent()
            event.msg = EVENT_PAUSE
            BusEvent.post(event)
        }
        @JvmStatic
        fun postParamsEvent(mediaParams: BizMediaParams) {
            val event = MediaEvent()
            event.msg = EVENT_PARAMS
            event.mediaParams = mediaParams
            BusEvent.post(event)
        }
        @JvmStatic
        fun postTechPackEvent(data: TechPackBean) {
            val event = MediaEvent()
            event.msg = EVENT_TECH_PARAMS
            event.techPackBean = data
            BusEvent.post(event)
        }
    }

    /**
     * Both are lateinit and set only by their own helper, so a subscriber must read just the one
     * that matches msg; reading the other throws.
     */
    lateinit var mediaParams: BizMediaParams
    lateinit var techPackBean: TechPackBean

}
