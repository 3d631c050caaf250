/*
 * Holds the editable profile values: photo, company, job title, an optional grade id, and
 * province, city and county codes for both the current and the home location. Everything is set
 * through the constructor, and each value can be replaced afterwards through its own setter.
 */
package com.alretra.ecoc.http.request;

public class ChangeUserInfoRequest {

    private String photo;
    private String company;
    private String jobTitle;
    /**
     * A boxed Long, so unlike the int codes below it can be null to mean no grade was given.
     */
    private Long firstGradeId;
    /**
     * The six region codes are primitive ints, so they can never be null; any code the caller
     * leaves out must still be passed as some int value.
     */
    private int currentProvinceCode;
    private int currentCityCode;
    private int currentCountyCode;
    private int homeProvinceCode;
    private int homeCityCode;
    private int homeCountyCode;

    /**
     * The parameter order is photo, company, job title, grade id, then the current province, city
     * and county codes, then the home ones. All six codes are ints, so swapping the current and
     * home groups still compiles. CompleteBaseInfoRequest puts the home codes first, so take care
     * when building one from the other.
     */
    public ChangeUserInfoRequest(String photo, String company, String jobTitle, Long firstGradeId, int currentProvinceCode, int currentCityCode, int currentCountyCode, int homeProvinceCode, int homeCityCode, int homeCountyCode) {
        this.photo = photo;
        this.company = company;
        this.jobTitle = jobTitle;
        this.firstGradeId = firstGradeId;
        this.currentProvinceCode = currentProvinceCode;
        this.currentCityCode = currentCityCode;
        this.currentCountyCode = currentCountyCode;
        this.homeProvinceCode = homeProvinceCode;
        this.homeCityCode = homeCityCode;
        this.homeCountyCode = homeCountyCode;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public Long getFirstGradeId() {
        return firstGradeId;
    }

    public void setFirstGradeId(Long firstGradeId) {
        this.firstGradeId = firstGradeId;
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
}
