/*
 * Models the album detail reply from the server: the shared status fields, a count and a data list
 * of DataBean entries. Each DataBean holds the album's summary values and a list of
 * ListPlayItemHistoryBean entries. Each of those carries four play address strings alongside
 * identifiers and playback fields. The classes only store and return values; nothing here parses,
 * converts or validates them.
 */
package elsaria.haier.com.elsaria.bean.video;

import java.util.List;

/**
 * 专辑详情Bean
 */
public class VideoDetailBean  {

    /**
     * state_code : 1
     * state_msg : success
     * href :
     * page : null
     */

    private int state_code;
    private String state_msg;
    private String href;
    /**
     * Typed as Object because the sample shows null; callers must check or cast before use.
     */
    private Object page;

    /**
     * isCollent : 1
     * quantitySum : 7
     * title : 123
     * tagName : 总裁
     * playSource : null
     * describeInfo : 阿发
     * playDramasCount : 6
     * defaultQuantitySum : 0
     * totle : 8.0
     */

    private int count;
    /**
     * Null until set, and getData returns the list as stored with no empty fallback, so callers
     * must check it before iterating.
     */
    private List<DataBean> data;

    public int getState_code() {
        return state_code;
    }

    public void setState_code(int state_code) {
        this.state_code = state_code;
    }

    public String getState_msg() {
        return state_msg;
    }

    public void setState_msg(String state_msg) {
        this.state_msg = state_msg;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Static nested, so instances are created without an enclosing VideoDetailBean.
     */
    public static class DataBean {
        private int isCollent;
        /**
         * quantitySum is a long while defaultQuantitySum is an int, so a value from the first can
         * overflow the second if assigned without a range check.
         */
        private long quantitySum;
        private String title;
        private String tagName;
        private String playSource;
        private String describeInfo;
        private int playDramasCount;
        private int defaultQuantitySum;
        /**
         * Held as a String although the sample shows 8.0, so it must be parsed before any
         * arithmetic or numeric comparison.
         */
        private String totle;
        /**
         * Null when never set; each element has the form of the nested ListPlayItemHistoryBean
         * below.
         */
        private List<ListPlayItemHistoryBean> listPlayItemHistory;

        public String getDescribeInfo() {
            return describeInfo;
        }

        public void setDescribeInfo(String describeInfo) {
            this.describeInfo = describeInfo;
        }

        public int getPlayDramasCount() {
            return playDramasCount;
        }

        public void setPlayDramasCount(int playDramasCount) {
            this.playDramasCount = playDramasCount;
        }

        public int getDefaultQuantitySum() {
            return defaultQuantitySum;
        }

        public void setDefaultQuantitySum(int defaultQuantitySum) {
            this.defaultQuantitySum = defaultQuantitySum;
        }

        public String getTotle() {
            return totle;
        }

        public void setTotle(String totle) {
            this.totle = totle;
        }

        public String getPlaySource() {
            return playSource;
        }

        public void setPlaySource(String playSource) {
            this.playSource = playSource;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public long getQuantitySum() {
            return quantitySum;
        }

        public void setQuantitySum(long quantitySum) {
            this.quantitySum = quantitySum;
        }

        public int getIsCollent() {
            return isCollent;
        }

        public void setIsCollent(int isCollent) {
            this.isCollent = isCollent;
        }

        public List<ListPlayItemHistoryBean> getListPlayItemHistory() {
            return listPlayItemHistory;
        }

        public void setListPlayItemHistory(List<ListPlayItemHistoryBean> listPlayItemHistory) {
            this.listPlayItemHistory = listPlayItemHistory;
        }

        /**
         * One entry per history record. The sample shows digit values for playTime and quantity,
         * but both are held as String, so they must be parsed before numeric comparison or
         * sorting.
         */
        public static class ListPlayItemHistoryBean {
            /**
             * lastTime : 318
             * historyId : 161
             * id : 113
             * itemTitle :
             * playTime : 20171122
             * playId : 93
             * quantity : 3
             * state : 1
             */

            private int lastTime;
            /**
             * Four separate address strings, each stored independently; any of them is null when
             * never set, so a caller choosing one must check it.
             */
            private String uhdPlayAddr;
            private String highPlayAddr;
            private String cutPlayAddr;
            private String playAddr;
            private int historyId;
            /**
             * id is a String while historyId is an int, so the two identifiers cannot be compared
             * without a conversion.
             */
            private String id;
            private String itemTitle;
            private String vid;
            private String playTime;
            private String playId;
            /**
             * quantity is a String while playDramas is an int; nothing here converts one to the
             * other.
             */
            private String quantity;
            private int state;
            private int playDramas;

            public int getLastTime() {
                return lastTime;
            }

            public void setLastTime(int lastTime) {
                this.lastTime = lastTime;
            }

            public int getPlayDramas() {
                return playDramas;
            }

            public void setPlayDramas(int playDramas) {
                this.playDramas = playDramas;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getItemTitle() {
                return itemTitle;
            }

            public void setItemTitle(String itemTitle) {
                this.itemTitle = itemTitle;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public String getPlayId() {
                return playId;
            }

            public void setPlayId(String playId) {
                this.playId = playId;
            }

            public String getUhdPlayAddr() {
                return uhdPlayAddr;
            }

            public void setUhdPlayAddr(String uhdPlayAddr) {
                this.uhdPlayAddr = uhdPlayAddr;
            }

            public String getCutPlayAddr() {
                return cutPlayAddr;
            }

            public void setCutPlayAddr(String cutPlayAddr) {
                this.cutPlayAddr = cutPlayAddr;
            }

            public int getHistoryId() {
                return historyId;
            }

            public void setHistoryId(int historyId) {
                this.historyId = historyId;
            }

            public String getPlayAddr() {
                return playAddr;
            }

            public void setPlayAddr(String playAddr) {
                this.playAddr = playAddr;
            }

            public String getHighPlayAddr() {
                return highPlayAddr;
            }

            public void setHighPlayAddr(String highPlayAddr) {
                this.highPlayAddr = highPlayAddr;
            }

            public String getPlayTime() {
                return playTime;
            }

            public void setPlayTime(String playTime) {
                this.playTime = playTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
