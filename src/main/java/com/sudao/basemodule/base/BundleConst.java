package com.sudao.basemodule.base;

import com.sudao.basemodule.http.ServiceGenerator;

/**
 * Constants shared by the screens.
 */
public class BundleConst {

    /**
     * Base URL that relative image paths are appended to: the backend of the chosen environment
     * (see EnvironmentSelectActivity). Ends with "/".
     */
    public static String getImageUrl() {
        return ServiceGenerator.getBaseUrl();
    }
}
