package com.welvenor.baigelimall.data.entity.order;

import java.util.List;

/**
 * Tracking result; the keys keep the capitalisation of the tracking service's JSON.
 */
public class LogisticEntity {

    private String LogisticCode;
    private List<ListBean> Traces;

    public String getLogisticCode() {
        return LogisticCode;
    }

    public List<ListBean> getTraces() {
        return Traces;
    }

    /**
     * AcceptTime is "yyyy-MM-dd HH:mm:ss".
     */
    public static class ListBean {

        private String AcceptStation;
        private String AcceptTime;

        public String getAcceptStation() {
            return AcceptStation;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }
    }
}
