/*
 * Holds an int Status and a Msg string with a list of DataBean entries, each giving one added-info
 * item by title, type, content, size and a list of option strings. Values go in only through the
 * setters and come back unchanged through the getters, with no checks or conversion in between.
 */
package leica.team.zfam.hxsales.model;

import java.io.Serializable;
import java.util.List;

/**
 * @functiong: 商品添加明细
 */
public class AddInfoModel implements Serializable{

    /**
     * An int defaults to 0, so a Status that was never set reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int Status;
    private String Msg;
    /**
     * Null until setData is called; getData returns this same list reference, so items added
     * through it change this object.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Also Serializable, because serializing the outer object writes every element of Data, and an
     * element that is not serializable makes that fail with NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String AddInfoTitle;
        private String AddInfoType;
        private String AddInfoContent;
        private int AddInfoSize;
        private List<String> AddInfoAlternativeOptionList;

        public String getAddInfoTitle() {
            return AddInfoTitle;
        }

        public void setAddInfoTitle(String AddInfoTitle) {
            this.AddInfoTitle = AddInfoTitle;
        }

        public String getAddInfoType() {
            return AddInfoType;
        }

        public void setAddInfoType(String AddInfoType) {
            this.AddInfoType = AddInfoType;
        }

        public String getAddInfoContent() {
            return AddInfoContent;
        }

        public void setAddInfoContent(String AddInfoContent) {
            this.AddInfoContent = AddInfoContent;
        }

        public int getAddInfoSize() {
            return AddInfoSize;
        }

        public void setAddInfoSize(int AddInfoSize) {
            this.AddInfoSize = AddInfoSize;
        }

        public List<String> getAddInfoAlternativeOptionList() {
            return AddInfoAlternativeOptionList;
        }

        public void setAddInfoAlternativeOptionList(List<String> AddInfoAlternativeOptionList) {
            this.AddInfoAlternativeOptionList = AddInfoAlternativeOptionList;
        }
    }
}
