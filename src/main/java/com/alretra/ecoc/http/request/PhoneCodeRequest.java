/*
 * Wraps a list of cellphone strings.
 */
package com.alretra.ecoc.http.request;

import java.util.List;

public class PhoneCodeRequest {

    private List<String> cellphones;

    public PhoneCodeRequest(List<String> cellPhone) {
        cellphones = cellPhone;
    }

    /**
     * The accessors use the name cellPhone while the field is cellphones, so field-based and
     * accessor-based serialization give different names.
     */
    public List<String> getCellPhone() {
        return cellphones;
    }

    public void setCellPhone(List<String> cellPhone) {
        this.cellphones = cellPhone;
    }
}
