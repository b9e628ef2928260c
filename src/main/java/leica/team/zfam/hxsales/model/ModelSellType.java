/*
 * Wraps the single string sellName with a plain getter and setter.
 */
package leica.team.zfam.hxsales.model;

public class ModelSellType {
    private String sellName;// 推销分类拼接成的字符串

    public String getSellName() {
        return sellName;
    }

    public void setSellName(String sellName) {
        this.sellName = sellName;
    }
}
