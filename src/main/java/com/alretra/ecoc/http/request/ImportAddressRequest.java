/*
 * Wraps a list of cellphone strings to import.
 */
package com.alretra.ecoc.http.request;

import java.util.List;

public class ImportAddressRequest {
    public ImportAddressRequest(List<String> cellphones) {
        // Stores the caller's list reference, not a copy.
        this.cellphones = cellphones;
    }

    private List<String> cellphones;



    public List<String> getCellphones() {
        return cellphones;
    }

    public void setCellphones(List<String> cellphones) {
        this.cellphones = cellphones;
    }
}
