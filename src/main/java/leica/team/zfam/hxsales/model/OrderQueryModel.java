/*
 * Holds the reply of the service order query: a status and message, then the order found, whose
 * logistics end in the latest tracking result. Every model here only exposes getters, so its
 * values come from the parsed reply alone. The innermost tracking result extends the kuaidi100
 * bean of the data_model logistics model, so any field added there is also read from this reply.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * Service order query: {"Status":0,"Msg":"","ServiceOrder":{"Customer":"",...,"Goodsnum":1,
 * "Logisticsinfo":{"status":"","billstatus":"","message":"","lastResult":{"nu":"","com":"","state":"0",
 * "data":[{"time":"","ftime":"","context":""}]}}}}.
 */
public class OrderQueryModel {

    /**
     * An int, so an absent Status key leaves 0.
     */
    private int Status;  //返回状态码
    private String Msg;  //返回信息
    /**
     * Null when the reply carries no ServiceOrder key, so check it before reading the order
     * fields.
     */
    private ServiceOrderBean ServiceOrder;  //服务订单

    public int getStatus() {
        return Status;
    }

    public ServiceOrderBean getServiceOrder() {
        return ServiceOrder;
    }

    /**
     * The service order found for the numbers sent.
     */
    public static class ServiceOrderBean {
        private String Customer;  //客户名称
        private String ContractNumber;  //合同号
        /**
         * The time fields are kept as the strings the server sends; nothing here parses or formats
         * them.
         */
        private String ContractNumberTime;  //合同号时间
        private String OrderNumber;  //订单号
        private String OrderNumberTime;  //订单号时间
        private String Paytime;  //支付时间
        private String Estimatedtime;  //预计交货时间
        private String InvoiceNumber;  //发票号
        private String InvoiceNumberTime;  //发票号时间
        private String WaybillNumber;  //承运运单
        private String WaybillNumberTime;  //承运运单号时间
        private String LogisticsCompany;  //物流公司
        /**
         * The one numeric order field: an absent key leaves 0, which reads the same as an order of
         * no goods.
         */
        private int Goodsnum;  //商品数量
        private String OrderStatus;  //订单状态
        private String Createrman;  //制单人
        private String HighwayLogisticsRemarksOne;  //商品类型，备注
        /**
         * Null when the order has no logistics; Logisticsinfo, its lastResult and the entries
         * inside each need a null check before use.
         */
        private LogisticsinfoBean Logisticsinfo;  //物流信息

        public String getCustomer() {
            return Customer;
        }

        public String getContractNumber() {
            return ContractNumber;
        }

        public String getContractNumberTime() {
            return ContractNumberTime;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public String getOrderNumberTime() {
            return OrderNumberTime;
        }

        public String getPaytime() {
            return Paytime;
        }

        public String getEstimatedtime() {
            return Estimatedtime;
        }

        public String getInvoiceNumber() {
            return InvoiceNumber;
        }

        public String getInvoiceNumberTime() {
            return InvoiceNumberTime;
        }

        public String getWaybillNumber() {
            return WaybillNumber;
        }

        public String getWaybillNumberTime() {
            return WaybillNumberTime;
        }

        public String getLogisticsCompany() {
            return LogisticsCompany;
        }

        public int getGoodsnum() {
            return Goodsnum;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public String getCreaterman() {
            return Createrman;
        }

        public String getHighwayLogisticsRemarksOne() {
            return HighwayLogisticsRemarksOne;
        }

        public LogisticsinfoBean getLogisticsinfo() {
            return Logisticsinfo;
        }

        /**
         * Logistics of the order as a kuaidi100 push: status, billstatus, message and lastResult.
         */
        public static class LogisticsinfoBean {
            private String status;  //推送状态
            private String billstatus;
            private String message;
            private LastResultBean lastResult;  //最新查询结果

            /**
             * Only lastResult has a getter among the four logistics fields; its own fields come
             * entirely from the kuaidi100 bean it extends.
             */
            public LastResultBean getLastResult() {
                return lastResult;
            }

            /**
             * Latest tracking result in the kuaidi100 shape.
             */
            public static class LastResultBean extends leica.team.zfam.hxsales.data_model.LogisticsModel.Kuaidi100Bean {
            }
        }
    }
}
