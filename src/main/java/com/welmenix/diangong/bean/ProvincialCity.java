package com.welmenix.diangong.bean;

import java.util.List;

/**
 * The region tree read from assets/test.json: provinces (p), their cities (c, name n) and the
 * cities' areas (a, name s). The readers append a "不限" province to citylist themselves.
 */
public class ProvincialCity {
    /**
     * citylist : [{"p":"四川","c":[{"n":"成都","a":[{"s":"锦江区"},{"s":"武侯区"}]}]}]
     */

    private List<City> citylist;

    public List<City> getCitylist() {
        return citylist;
    }

    /**
     * A province.
     */
    public static class City {
        private String p;
        private List<Erea> c;

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }

        public List<Erea> getC() {
            return c;
        }

        public void setC(List<Erea> c) {
            this.c = c;
        }
    }

    /**
     * A city of a province.
     */
    public static class Erea {
        private String n;
        private List<Erea1> a;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public List<Erea1> getA() {
            return a;
        }

        public void setA(List<Erea1> a) {
            this.a = a;
        }
    }

    /**
     * An area of a city.
     */
    public static class Erea1 {
        private String s;

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }
    }
}
