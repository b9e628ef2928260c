/*
 * Holds one product line of an order as a mutable serializable bean. Each value is stored by its
 * setter and returned unchanged by its getter, with no validation, defaults or derived values.
 * Prices and counts are kept as strings, so any arithmetic has to happen outside this class after
 * parsing.
 */
package leica.team.zfam.hxsales.data_model;

import java.io.Serializable;
import java.util.List;

import leica.team.zfam.hxsales.model.AddInfoModel;

/**
 * Because the class is Serializable, default Java serialization writes each field by name.
 * Renaming a field therefore changes the serialized form. The elements stored in AddInfoList must
 * also be serializable for writing to succeed.
 */
public class OrderProductListModel implements Serializable {
    /**
     * An int, so an unset id reads as 0, while every other field here is a reference type and
     * reads as null until set.
     */
    private int Id;//ID
    private String MaterialNumber;//料号
    private String productName;
    private String productName2;
    /**
     * productPrice and productPriceAll are independent strings; nothing here keeps the total
     * consistent with the unit price.
     */
    private String productPrice;
    private String productPriceAll;
    private String productUrl;
    private String productNumber;
    private String Order_Type;// 订单类型
    private String PaymentInfo;// 订单支付信息
    private String Commodity_Instrumentmodel;//商品型号
    private List<AddInfoModel.DataBean> AddInfoList;

    public String getPaymentInfo() {
        return PaymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        PaymentInfo = paymentInfo;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMaterialNumber() {
        return MaterialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        MaterialNumber = materialNumber;
    }

    public String getOrder_Type() {
        return Order_Type;
    }

    public void setOrder_Type(String order_Type) {
        Order_Type = order_Type;
    }

    public String getProductPriceAll() {
        return productPriceAll;
    }

    public void setProductPriceAll(String productPriceAll) {
        this.productPriceAll = productPriceAll;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductName2() {
        return productName2;
    }

    public void setProductName2(String productName2) {
        this.productName2 = productName2;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getCommodity_Instrumentmodel() {
        return Commodity_Instrumentmodel;
    }

    public void setCommodity_Instrumentmodel(String commodity_Instrumentmodel) {
        Commodity_Instrumentmodel = commodity_Instrumentmodel;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this model. It is
     * null until setAddInfoList is called.
     */
    public List<AddInfoModel.DataBean> getAddInfoList() {
        return AddInfoList;
    }

    public void setAddInfoList(List<AddInfoModel.DataBean> addInfoList) {
        AddInfoList = addInfoList;
    }
}
