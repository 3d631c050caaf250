/*
 * Holds a user's profile: name, photo, company, job, influence, gender, current and home region
 * codes, industry, balance, grade, site URL, the hobbys, industrys and tagNames lists, and an auth
 * state. It can be passed between Android components as a Parcelable. writeToParcel writes a fixed
 * run of strings and ints, and the Parcel constructor reads them back in exactly that order, so
 * the two methods must be changed together. Only part of the state is carried. accountBalance,
 * microSiteUrl and the three lists are not written, so a copy rebuilt from a parcel has them null.
 */
package com.alretra.ecoc.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

@SuppressWarnings("all")
public class MineInfoBean implements Parcelable {

    /**
     * photo : null
     * company : null
     * jobTitle : null
     * userInfluence : 0
     * userId : 100000
     * cellPhone : null
     * gender : null
     * currentProvinceCode : null
     * currentCityCode : null
     * currentCountyCode : null
     * homeProvinceCode : null
     * homeCityCode : null
     * homeCountyCode : null
     * industry : null
     * accountBalance : null
     */

    private String photo;
    private String name;
    private String company;
    private String jobTitle;
    /**
     * Influence is an int, and the sample shows 0.
     */
    private int userInfluence;
    /**
     * userId is an int here, while ChamberUserBean keeps its userId as a long. Moving an id from
     * that class into this one only works for values that fit in 32 bits.
     */
    private int userId;
    /**
     * This one field backs both the getCellphone/setCellphone pair and the
     * getCellPhone/setCellPhone pair.
     */
    private String cellphone;
    /**
     * The sample shows null, but the field is an int, so an unset gender reads as 0.
     */
    private int gender;
    /**
     * Region codes are ints: three for the current location and three for home, each going
     * province, city, county. An unset code reads as 0.
     */
    private int currentProvinceCode;
    private int currentCityCode;
    private int currentCountyCode;
    private int homeProvinceCode;
    private int homeCityCode;
    private int homeCountyCode;
    private String industry;
    /**
     * A BigDecimal keeps money amounts exact in decimal. This field is not written to the parcel.
     */
    private BigDecimal accountBalance;
    private int firstGradeId;
    private String microSiteUrl;
    private List<String> hobbys;
    private List<String> industrys;
    private List<String> tagNames;
    // 状态 0 待提交 1 待审核 2 通过 3 驳回 4 黑名单
    private String authCheck;

    /**
     * Reads in the same order writeToParcel writes: four strings, two ints, a string, seven ints,
     * a string, an int, then a string. Reading one value out of step would shift every later
     * field.
     */
    protected MineInfoBean(Parcel in) {
        photo = in.readString();
        name = in.readString();
        company = in.readString();
        jobTitle = in.readString();
        userInfluence = in.readInt();
        userId = in.readInt();
        cellphone = in.readString();
        gender = in.readInt();
        currentProvinceCode = in.readInt();
        currentCityCode = in.readInt();
        currentCountyCode = in.readInt();
        homeProvinceCode = in.readInt();
        homeCityCode = in.readInt();
        homeCountyCode = in.readInt();
        industry = in.readString();
        firstGradeId = in.readInt();
        authCheck = in.readString();
    }

    /**
     * Android uses this factory to rebuild instances from a parcel. newArray only allocates an
     * array of the given size, with every slot null.
     */
    public static final Creator<MineInfoBean> CREATOR = new Creator<MineInfoBean>() {
        @Override
        public MineInfoBean createFromParcel(Parcel in) {
            return new MineInfoBean(in);
        }

        @Override
        public MineInfoBean[] newArray(int size) {
            return new MineInfoBean[size];
        }
    };

    public List<String> getHobbys() {
        return hobbys;
    }

    public void setHobbys(List<String> hobbys) {
        this.hobbys = hobbys;
    }

    public String getMicroSiteUrl() {
        return microSiteUrl;
    }

    public void setMicroSiteUrl(String microSiteUrl) {
        this.microSiteUrl = microSiteUrl;
    }

    public List<String> getIndustrys() {
        return industrys;
    }

    public void setIndustrys(List<String> industrys) {
        this.industrys = industrys;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getAuthCheck() {
        return authCheck;
    }

    public void setAuthCheck(String authCheck) {
        this.authCheck = authCheck;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Reads and writes the same cellphone field as getCellphone and setCellphone, so either pair
     * gives the same result.
     */
    public String getCellPhone() {
        return cellphone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellphone = cellPhone;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getUserInfluence() {
        return userInfluence;
    }

    public void setUserInfluence(int userInfluence) {
        this.userInfluence = userInfluence;
    }

    public int getFirstGradeId() {
        return firstGradeId;
    }

    public void setFirstGradeId(int firstGradeId) {
        this.firstGradeId = firstGradeId;
    }

    public BigDecimal getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(BigDecimal accountBalance) {
        this.accountBalance = accountBalance;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(photo);
        parcel.writeString(name);
        parcel.writeString(company);
        parcel.writeString(jobTitle);
        parcel.writeInt(userInfluence);
        parcel.writeInt(userId);
        parcel.writeString(cellphone);
        parcel.writeInt(gender);
        parcel.writeInt(currentProvinceCode);
        parcel.writeInt(currentCityCode);
        parcel.writeInt(currentCountyCode);
        parcel.writeInt(homeProvinceCode);
        parcel.writeInt(homeCityCode);
        parcel.writeInt(homeCountyCode);
        parcel.writeString(industry);
        parcel.writeInt(firstGradeId);
        parcel.writeString(authCheck);
    }
}
