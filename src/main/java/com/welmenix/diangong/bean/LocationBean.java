package com.welmenix.diangong.bean;

/**
 * A place found near the user or by keyword: its name and its address (detail), which is what
 * a post gets as its location. Built by LocationActivity from map search results, not from JSON.
 */
public class LocationBean {
    private String name;
    private String detail;

    public LocationBean(String name, String detail) {
        this.name = name;
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }
}
