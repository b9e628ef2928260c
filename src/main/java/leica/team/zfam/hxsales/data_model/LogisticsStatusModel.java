package leica.team.zfam.hxsales.data_model;

import java.util.List;

/**
 * Logistics states of the account's waybills for the home popup, shown when Count > 0.
 */
public class LogisticsStatusModel {

    private int Status;  //返回状态码
    private String Msg;  //返回信息
    private int Count;  //有物流更新的运单数
    private List<KudiDiListBean> KudiDiList;  //运单列表

    public int getStatus() {
        return Status;
    }

    public int getCount() {
        return Count;
    }

    public List<KudiDiListBean> getKudiDiList() {
        return KudiDiList;
    }

    /**
     * One waybill of the account: the order code plus the kuaidi100 result fields. state is a
     * string holding a number ("0", "1", "3", "5"...), read with Integer.valueOf.
     */
    public static class KudiDiListBean extends LogisticsModel.Kuaidi100Bean {
        private String OrderCode;  //订单号

        public String getOrderCode() {
            return OrderCode;
        }
    }
}
