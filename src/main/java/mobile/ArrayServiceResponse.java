/*
 * Plain holder for one service reply: two JSON arrays, list and kvList, plus string fields for the
 * response text, md5, version, etmode, appVersion and updateMandatory. Each field has a getter and
 * setter with no checks or events, so values stay null until set.
 */
package mobile;

import oracle.adfmf.json.JSONArray;

public class ArrayServiceResponse {
    private JSONArray list;
    private String response;
    private String md5;
    private String version;
    /**
     * kvList is stored and returned separately from list, and nothing here links the two arrays.
     */
    private JSONArray kvList;
    private String etmode;
    private String appVersion;
    private String updateMandatory;
    
    public void setEtmode(String etmode) {
        this.etmode = etmode;
    }

    public String getEtmode() {
        return etmode;
    }
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }

    public void setList(JSONArray list) {
        this.list = list;
    }
    
    public void setKvList(JSONArray kvList) {
        this.kvList = kvList;
    }

    public JSONArray getKvList() {
        return kvList;
    }
    public JSONArray getList() {
        return list;
    }
    
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }
    
    public void setUpdateMandatory(String updateMandatory) {
        this.updateMandatory = updateMandatory;
    }

    public String getUpdateMandatory() {
        return updateMandatory;
    }
}
