/*
 * Bus event for the filter page, carrying either a close message or a confirm message with the
 * joined filter condition string. Each static method builds a new event, sets msg and posts it.
 */
package elsaria.haier.com.elsaria.modules.filter;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class FilterEvent extends BusEvent {
    /**
     * 关闭筛选页面
     */
    public static final String FILTER_FRAGMENT_CLOSE = "FILTER_FRAGMENT_CLOSE";
    /**
     * 筛选结果
     */
    public static final String FILTER_FRAGMENT_CONFIRM = "FILTER_FRAGMENT_CONFIRM";

    /**
     * 筛选条件拼接
     */
    private String classifyStr;


    /**
     * 发送关闭筛选页面事件
     */
    public static void postFilterFragmentCloseEvent() {
        FilterEvent event = new FilterEvent();
        event.msg = FILTER_FRAGMENT_CLOSE;
        FilterEvent.post(event);
    }
    /**
     * 发送筛选结果事件
     */
    public static void postFilterConfirmEvent(String classifyStr) {
        FilterEvent event = new FilterEvent();
        event.classifyStr = classifyStr;
        event.msg = FILTER_FRAGMENT_CONFIRM;
        FilterEvent.post(event);
    }

    /**
     * Null on close events, since only postFilterConfirmEvent sets it.
     */
    public String getClassifyStr() {
        return classifyStr;
    }
}
