/*
 * Imagination questions. Each holds its text, its batch number and a list of answers, and the
 * first answer in that list is the recommended one.
 */
package elsaria.haier.com.elsaria.bean;

import java.util.List;

/**
 * Imagination questions; the first answer of a question is the recommended one.
 */
public class EssayQuestionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        /**
         * All the questions of a batch carry the same batch number.
         */
        private String batchNo;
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

        public static class AnswersBean {

            /**
             * id is an int and reads 0 when the response gives none.
             */
            private int id;
            private String content;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
