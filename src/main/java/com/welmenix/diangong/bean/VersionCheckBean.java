package com.welmenix.diangong.bean;

/**
 * The newest app version, checked on the home page (other/versionCheck).
 */
public class VersionCheckBean {
    /**
     * return_code : 0
     * data : {"version_andriod":"1.0","force":"0","url2":"http://www.service.example/app.apk"}
     */

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * version_andriod (spelled so) is compared with the installed versionName. force "1" means the
     * app may not be used without updating. url2 is where the apk is downloaded from.
     */
    public static class DataEntity {
        private String version_andriod;
        private String force;
        private String url2;

        public String getVersion_andriod() {
            return version_andriod;
        }

        public String getForce() {
            return force;
        }

        public String getUrl2() {
            return url2;
        }
    }
}
