/*
 * Holds one page of coin bill records as parsed from the server; each record carries its text,
 * time, state flag and coin amount.
 */
package com.velmedex.cjjxj.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's coin bill.
 */
public class BillListModel extends BaseModel {

    private List<RecordsBean> records;

    /**
     * Never returns null: a missing records list gives a fresh empty list, so callers can iterate
     * without a check, but adding to that list does not change the model.
     */
    public List<RecordsBean> getRecords() {
        return records == null ? new ArrayList<RecordsBean>() : records;
    }

    public static class RecordsBean extends BaseModel {
        private int id;
        private String operationalContext;
        private String operationTime;
        /**
         * 1 = coins spent (shown with "-"), otherwise earned.
         */
        private int state;
        private int getCoins;

        public int getId() {
            return id;
        }

        public String getOperationalContext() {
            return operationalContext;
        }

        public String getOperationTime() {
            return operationTime;
        }

        public int getState() {
            return state;
        }

        public int getGetCoins() {
            return getCoins;
        }
    }
}
