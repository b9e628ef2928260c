/*
 * Wraps a response made of a status code, a message and a list of industry solution entries. Each
 * entry is an IndustrySolutionListBean carrying an id, code, title, picture link, abstract and
 * content link. All values pass through plain accessors with no checks or conversion.
 */
package leica.team.zfam.hxsales.data_model;

import java.util.List;

public class ProductIndustryModel {

    /**
     * An int, so an unset status reads as 0, while Msg and the list read as null until set.
     */
    private int Status;
    private String Msg;
    private List<IndustrySolutionListBean> IndustrySolutionList;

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

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this model.
     */
    public List<IndustrySolutionListBean> getIndustrySolutionList() {
        return IndustrySolutionList;
    }

    public void setIndustrySolutionList(List<IndustrySolutionListBean> IndustrySolutionList) {
        this.IndustrySolutionList = IndustrySolutionList;
    }

    /**
     * Static, so entries can be created and filled without an outer ProductIndustryModel instance.
     */
    public static class IndustrySolutionListBean {

        private int Id;
        private String Solution_Code;
        private String Solution_Title;
        private String Solution_PictueUrl;
        private String Solution_Abstract;
        private String Solution_ContentUrl;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getSolution_Code() {
            return Solution_Code;
        }

        public void setSolution_Code(String Solution_Code) {
            this.Solution_Code = Solution_Code;
        }

        public String getSolution_Title() {
            return Solution_Title;
        }

        public void setSolution_Title(String Solution_Title) {
            this.Solution_Title = Solution_Title;
        }

        public String getSolution_PictueUrl() {
            return Solution_PictueUrl;
        }

        public void setSolution_PictueUrl(String Solution_PictueUrl) {
            this.Solution_PictueUrl = Solution_PictueUrl;
        }

        public String getSolution_Abstract() {
            return Solution_Abstract;
        }

        public void setSolution_Abstract(String Solution_Abstract) {
            this.Solution_Abstract = Solution_Abstract;
        }

        public String getSolution_ContentUrl() {
            return Solution_ContentUrl;
        }

        public void setSolution_ContentUrl(String Solution_ContentUrl) {
            this.Solution_ContentUrl = Solution_ContentUrl;
        }
    }
}
