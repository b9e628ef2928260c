/*
 * Holds a single String, null until set, which its setter stores and its getter returns unchanged.
 */
package leica.team.zfam.hxsales.data_model;

public class FuzzySearchNameModel {

    private String   fuzzysearchName;

    public String getFuzzysearchName() {
        return fuzzysearchName;
    }

    public void setFuzzysearchName(String fuzzysearchName) {
        this.fuzzysearchName = fuzzysearchName;
    }
}
