/*
 * Holds the base profile data: home province, city and county codes, gender, name, optional photo,
 * current province, city and county codes, company and job title. The two constructors differ only
 * in whether a photo is passed, and every value can be changed later through its setter.
 */
package com.alretra.ecoc.http.request;

public class CompleteBaseInfoRequest {

    private int homeProvinceCode;
    private int homeCityCode;
    private int homeCountyCode;
    /**
     * Gender is a plain int, and nothing here limits it to a set of values.
     */
    private int gender;
    private String name;
    private String photo;
    private int currentProvinceCode;
    private int currentCityCode;
    private int currentCountyCode;
    private String company;
    private String jobTitle;

    /**
     * Full form with eleven arguments. The order is the home codes, gender, name, photo, the
     * current codes, company, then job title. The home codes come first here but last in
     * ChangeUserInfoRequest, and both triples are ints, so mixing them up still compiles.
     */
    public CompleteBaseInfoRequest(int homeProvinceCode, int homeCityCode, int homeCountyCode, int gender, String name, String photo, int currentProvinceCode, int currentCityCode, int currentCountyCode, String company, String jobTitle) {
        this.homeProvinceCode = homeProvinceCode;
        this.homeCityCode = homeCityCode;
        this.homeCountyCode = homeCountyCode;
        this.gender = gender;
        this.name = name;
        this.photo = photo;
        this.currentProvinceCode = currentProvinceCode;
        this.currentCityCode = currentCityCode;
        this.currentCountyCode = currentCountyCode;
        this.company = company;
        this.jobTitle = jobTitle;
    }

    /**
     * Ten-argument form without a photo, so photo stays null. For example, new
     * CompleteBaseInfoRequest(h1, h2, h3, g, n, c1, c2, c3, co, jt) returns null from getPhoto().
     * The two constructors differ in argument count, so passing null never makes the call
     * ambiguous.
     */
    public CompleteBaseInfoRequest(int homeProvinceCode, int homeCityCode, int homeCountyCode, int gender, String name, int currentProvinceCode, int currentCityCode, int currentCountyCode, String company, String jobTitle) {
        this.homeProvinceCode = homeProvinceCode;
        this.homeCityCode = homeCityCode;
        this.homeCountyCode = homeCountyCode;
        this.gender = gender;
        this.name = name;
        this.currentProvinceCode = currentProvinceCode;
        this.currentCityCode = currentCityCode;
        this.currentCountyCode = currentCountyCode;
        this.company = company;
        this.jobTitle = jobTitle;
    }

    public int getHomeProvinceCode() {
        return homeProvinceCode;
    }

    public void setHomeProvinceCode(int homeProvinceCode) {
        this.homeProvinceCode = homeProvinceCode;
    }

    public int getHomeCityCode() {
        return homeCityCode;
    }

    public void setHomeCityCode(int homeCityCode) {
        this.homeCityCode = homeCityCode;
    }

    public int getHomeCountyCode() {
        return homeCountyCode;
    }

    public void setHomeCountyCode(int homeCountyCode) {
        this.homeCountyCode = homeCountyCode;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getCurrentProvinceCode() {
        return currentProvinceCode;
    }

    public void setCurrentProvinceCode(int currentProvinceCode) {
        this.currentProvinceCode = currentProvinceCode;
    }

    public int getCurrentCityCode() {
        return currentCityCode;
    }

    public void setCurrentCityCode(int currentCityCode) {
        this.currentCityCode = currentCityCode;
    }

    public int getCurrentCountyCode() {
        return currentCountyCode;
    }

    public void setCurrentCountyCode(int currentCountyCode) {
        this.currentCountyCode = currentCountyCode;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }
}
