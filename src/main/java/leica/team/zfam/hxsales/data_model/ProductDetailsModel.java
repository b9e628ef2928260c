package leica.team.zfam.hxsales.data_model;

/**
 * One row of the product detail popup: a name and a count shown as "x count".
 */
public class ProductDetailsModel {

    private String productName;  //商品名称
    private String productNumber;  //商品数量

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }
}
