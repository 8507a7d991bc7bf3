package com.brivinia.moneygame.ServerRequest;

/**
 * Names a request: the webservice it calls, the tag its reply is told apart by, and its service
 * type (1, a form-encoded post, is the only one the app sends).
 */
public class BaseRequestData {
    private String webservice;
    private int tag;
    private int serviceType;

    public String getWebservice() {
        return webservice;
    }

    public void setWebservice(String webservice) {
        this.webservice = webservice;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
