package leica.team.zfam.hxsales.model;

import java.util.List;

/**
 * Service order query: {"Status":0,"Msg":"","ServiceOrder":{"Customer":"",...,"Goodsnum":1,
 * "Logisticsinfo":{"status":"","billstatus":"","message":"","lastResult":{"nu":"","com":"","state":"0",
 * "data":[{"time":"","ftime":"","context":""}]}}}}.
 */
public class OrderQueryModel {

    private int Status;  //返回状态码
    private String Msg;  //返回信息
    private ServiceOrderBean ServiceOrder;  //服务订单

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public ServiceOrderBean getServiceOrder() {
        return ServiceOrder;
    }

    public void setServiceOrder(ServiceOrderBean ServiceOrder) {
        this.ServiceOrder = ServiceOrder;
    }

    /**
     * The service order found for the numbers sent.
     */
    public static class ServiceOrderBean {
        private String Customer;  //客户名称
        private String ContractNumber;  //合同号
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
        private int Goodsnum;  //商品数量
        private String OrderStatus;  //订单状态
        private String Createrman;  //制单人
        private String HighwayLogisticsRemarksOne;  //商品类型，备注
        private LogisticsinfoBean Logisticsinfo;  //物流信息

        public String getCustomer() {
            return Customer;
        }

        public void setCustomer(String Customer) {
            this.Customer = Customer;
        }

        public String getContractNumber() {
            return ContractNumber;
        }

        public void setContractNumber(String ContractNumber) {
            this.ContractNumber = ContractNumber;
        }

        public String getContractNumberTime() {
            return ContractNumberTime;
        }

        public void setContractNumberTime(String ContractNumberTime) {
            this.ContractNumberTime = ContractNumberTime;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getOrderNumberTime() {
            return OrderNumberTime;
        }

        public void setOrderNumberTime(String OrderNumberTime) {
            this.OrderNumberTime = OrderNumberTime;
        }

        public String getPaytime() {
            return Paytime;
        }

        public void setPaytime(String Paytime) {
            this.Paytime = Paytime;
        }

        public String getEstimatedtime() {
            return Estimatedtime;
        }

        public void setEstimatedtime(String Estimatedtime) {
            this.Estimatedtime = Estimatedtime;
        }

        public String getInvoiceNumber() {
            return InvoiceNumber;
        }

        public void setInvoiceNumber(String InvoiceNumber) {
            this.InvoiceNumber = InvoiceNumber;
        }

        public String getInvoiceNumberTime() {
            return InvoiceNumberTime;
        }

        public void setInvoiceNumberTime(String InvoiceNumberTime) {
            this.InvoiceNumberTime = InvoiceNumberTime;
        }

        public String getWaybillNumber() {
            return WaybillNumber;
        }

        public void setWaybillNumber(String WaybillNumber) {
            this.WaybillNumber = WaybillNumber;
        }

        public String getWaybillNumberTime() {
            return WaybillNumberTime;
        }

        public void setWaybillNumberTime(String WaybillNumberTime) {
            this.WaybillNumberTime = WaybillNumberTime;
        }

        public String getLogisticsCompany() {
            return LogisticsCompany;
        }

        public void setLogisticsCompany(String LogisticsCompany) {
            this.LogisticsCompany = LogisticsCompany;
        }

        public int getGoodsnum() {
            return Goodsnum;
        }

        public void setGoodsnum(int Goodsnum) {
            this.Goodsnum = Goodsnum;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public String getCreaterman() {
            return Createrman;
        }

        public void setCreaterman(String Createrman) {
            this.Createrman = Createrman;
        }

        public String getHighwayLogisticsRemarksOne() {
            return HighwayLogisticsRemarksOne;
        }

        public void setHighwayLogisticsRemarksOne(String HighwayLogisticsRemarksOne) {
            this.HighwayLogisticsRemarksOne = HighwayLogisticsRemarksOne;
        }

        public LogisticsinfoBean getLogisticsinfo() {
            return Logisticsinfo;
        }

        public void setLogisticsinfo(LogisticsinfoBean Logisticsinfo) {
            this.Logisticsinfo = Logisticsinfo;
        }

        /**
         * Logistics of the order as a kuaidi100 push: status, billstatus, message and lastResult.
         */
        public static class LogisticsinfoBean {
            private String status;  //推送状态
            private String billstatus;
            private String message;
            private LastResultBean lastResult;  //最新查询结果

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getBillstatus() {
                return billstatus;
            }

            public void setBillstatus(String billstatus) {
                this.billstatus = billstatus;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public LastResultBean getLastResult() {
                return lastResult;
            }

            public void setLastResult(LastResultBean lastResult) {
                this.lastResult = lastResult;
            }

            /**
             * Latest tracking result in the kuaidi100 shape.
             */
            public static class LastResultBean extends leica.team.zfam.hxsales.data_model.LogisticsModel.Kuaidi100Bean {
            }
        }
    }
}
