/*
 * Holds a status code, a message and one page of a joined-entries listing: an OHCode, sign-in and
 * total counts, page numbers and that page's entries as plain strings.
 */
package leica.team.zfam.hxsales.model;

import java.util.List;

@SuppressWarnings("ALL")
public class NameListModel {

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

        private String OHCode;
        /**
         * SignInCount and TotalCount are Strings, while TotalPage and Page are ints. Arithmetic on
         * the counts needs parsing, for example Integer.parseInt("12") gives 12, and it throws
         * NumberFormatException for null or non-numeric text.
         */
        private String SignInCount;
        private String TotalCount;
        private int TotalPage;
        /**
         * Not checked against TotalPage, so a Page of 3 with a TotalPage of 2 is stored as it is.
         */
        private int Page;
        /**
         * Entries are bare strings with no structure; the list may be null.
         */
        private List<String> JoinedList;

        public String getSignInCount() {
            return SignInCount;
        }

        public void setSignInCount(String signInCount) {
            this.SignInCount = signInCount;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(String totalCount) {
            this.TotalCount = totalCount;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int totalPage) {
            this.TotalPage = totalPage;
        }

        public String getOHCode() {
            return OHCode;
        }

        public void setOHCode(String OHCode) {
            this.OHCode = OHCode;
        }

        public int getPage() {
            return Page;
        }

        public void setPage(int page) {
            this.Page = page;
        }

        public List<String> getJoinedList() {
            return JoinedList;
        }

        public void setJoinedList(List<String> JoinedList) {
            this.JoinedList = JoinedList;
        }
    }
}
