// Stand-in for the Baidu location SDK (not served): how to locate. Only the address choice matters to
// the stand-in; it has no GPS and gives Baidu coordinates whatever type is asked.
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }
}
