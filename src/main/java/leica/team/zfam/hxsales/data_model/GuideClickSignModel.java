package leica.team.zfam.hxsales.data_model;

import java.io.Serializable;

/**
 * Flag saved to a local file through Util.saveModel, so it is Serializable. A null sign (or no
 * file) means the guide has not been passed yet.
 */
public class GuideClickSignModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String sign;  //"yes" once the guide was tapped through

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
