/*
 * count and total_amount cover every matching record, while data holds only the returned page; the
 * total is kept as a string.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * One page of financial records and the count and sum of all that match.
 */
public class FinancialRecordBean {
    public int count;
    public String total_amount;
    public List<RecordBean> data;

    /**
     * One record, with its picture strings in pics and its attached files in file.
     */
    public static class RecordBean {
        public String id;
        public String type;
        public String record_time;
        public String amount;
        public String title;
        public String content;
        public String category_id;
        public List<String> pics;
        public List<OAAnnexBean> file;
    }
}
