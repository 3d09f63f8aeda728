/*
 * Lists the star tasks, each with a string code, a task type, a name, an info text, its star
 * reward, a done flag and two tip texts.
 */
package elsaria.haier.com.elsaria.bean.star;

import java.util.List;

/**
 * Star tasks.
 */
public class StarTaskBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * taskType "1" daily, "2" for newcomers; doneTag "1" when done.
     */
    public static class DataBean {

        private String code;
        /**
         * Compared as text with "1" or "2", not parsed as a number.
         */
        private String taskType;
        private String name;
        private String info;
        /**
         * The only numeric field; every other task field is a string.
         */
        private int starValue;
        /**
         * Also a string: test for "1" as text.
         */
        private String doneTag;
        /**
         * Two separate tip strings sit beside the done flag; nothing here picks one, so callers
         * choose by doneTag.
         */
        private String doneTip;
        private String goTip;

        public String getCode() {
            return code;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public int getStarValue() {
            return starValue;
        }

        public String getDoneTag() {
            return doneTag;
        }

        public String getDoneTip() {
            return doneTip;
        }

        public String getGoTip() {
            return goTip;
        }
    }
}
