package leica.team.zfam.hxsales.data_model;

import java.util.List;

/**
 * Reply of the company fuzzy search, the same JSON the OkHttp caller reads: {"length":2,
 * "CompanyNameList":["A","B"]}. There is no Status/Msg envelope.
 */
public class FuzzySearchModel {

    /**
     * The server's count of matches; 0 means none, whatever CompanyNameList holds.
     */
    private int length;
    private List<String> CompanyNameList;  //匹配的公司名称

    public int getLength() {
        return length;
    }

    public List<String> getCompanyNameList() {
        return CompanyNameList;
    }
}
