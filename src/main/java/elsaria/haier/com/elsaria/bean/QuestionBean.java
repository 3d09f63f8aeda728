/*
 * Exam questions of one batch. Each holds its text, its batch number and two to four answers, and
 * a flag marks which answer is right.
 */
package elsaria.haier.com.elsaria.bean;

import java.util.List;

/**
 * Questions of one exam batch, with two to four answers each.
 */
public class QuestionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String batchNo;
        /**
         * Answers keep the order the server sends.
         */
        private List<AnswersBean> answers;

        public String getContent() {
            return content;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        /**
         * isRight is "1" for the right answer.
         */
        public static class AnswersBean {

            private String content;
            /**
             * isRight is kept as text, so callers must compare it with "1" as a string, not as a
             * number.
             */
            private String isRight;

            public String getContent() {
                return content;
            }

            public String getIsRight() {
                return isRight;
            }
        }
    }
}
