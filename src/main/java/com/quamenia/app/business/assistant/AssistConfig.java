/*
 * Process-wide mutable debug options kept in one static instance, which the assistant fragment
 * reads, changes and saves.
 */
package com.quamenia.app.business.assistant;

public class AssistConfig {

    public static AssistConfig sAssistOpts = new AssistConfig();

    // 1 开发环境 2 测试环境 3 生产环境
    public int env = 1;

    // 启动开关
    public boolean debugSwValue = true;
    public boolean toastSwValue = true;
    public boolean toastTkValue = false;
    public boolean entrySwValue = true;

    public int allImgUrl = 0;
    public int aliImgUrl = 0;

}
