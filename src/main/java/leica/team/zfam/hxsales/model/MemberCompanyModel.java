/*
 * Wraps a status code, a message and a DataBean whose only field is a list of company names held
 * as strings; the list is stored and returned by reference, and it is null until set.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

//会员公司模型

public class MemberCompanyModel {

    private int Status;
    private String Msg;
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private List<String> CompanyList;

        public List<String> getCompanyList() {
            return CompanyList;
        }

        public void setCompanyList(List<String> CompanyList) {
            this.CompanyList = CompanyList;
        }
    }
}
