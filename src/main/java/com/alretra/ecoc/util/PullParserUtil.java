package com.alretra.ecoc.util;

import android.content.Context;
import android.util.Xml;

import com.alretra.ecoc.http.bean.CityBean;
import com.alretra.ecoc.http.bean.DistrictBean;
import com.alretra.ecoc.http.bean.ProvinceBean;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析省市区数据 (assets/province_data.xml)
 */
public class PullParserUtil {

    private static final String AREA_FILE = "province_data.xml";

    /**
     * Reads the whole file on every call. Provinces, cities and districts keep the file order;
     * every list is an ArrayList (callers cast them). Ids stay strings, callers parse them.
     */
    public static List<ProvinceBean> pullParser(Context context) throws XmlPullParserException, IOException {
        List<ProvinceBean> provinceList = new ArrayList<>();
        ProvinceBean province = null;
        CityBean city = null;
        List<CityBean> cityList = null;
        List<DistrictBean> districtList = null;

        InputStream in = context.getAssets().open(AREA_FILE);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tag = parser.getName();
                if (eventType == XmlPullParser.START_TAG) {
                    if ("province".equals(tag)) {
                        province = new ProvinceBean();
                        province.setpId(parser.getAttributeValue(null, "id"));
                        province.setpName(parser.getAttributeValue(null, "name"));
                        cityList = new ArrayList<>();
                    } else if ("city".equals(tag)) {
                        city = new CityBean();
                        city.setcId(parser.getAttributeValue(null, "id"));
                        city.setcName(parser.getAttributeValue(null, "name"));
                        districtList = new ArrayList<>();
                    } else if ("district".equals(tag)) {
                        DistrictBean district = new DistrictBean();
                        district.setdId(parser.getAttributeValue(null, "id"));
                        district.setdName(parser.getAttributeValue(null, "name"));
                        districtList.add(district);
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if ("city".equals(tag)) {
                        city.setDistrictList(districtList);
                        cityList.add(city);
                    } else if ("province".equals(tag)) {
                        province.setCityList(cityList);
                        provinceList.add(province);
                    }
                }
                eventType = parser.next();
            }
        } finally {
            in.close();
        }
        return provinceList;
    }
}
