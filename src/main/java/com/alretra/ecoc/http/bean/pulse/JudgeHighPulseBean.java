/*
 * Holds a single boolean flag, exposed through a getter and setter, which is false until the
 * setter is called.
 */
package com.alretra.ecoc.http.bean.pulse;

public class JudgeHighPulseBean {
    boolean isSeniorPosition;

    public boolean isSeniorPosition() {
        return isSeniorPosition;
    }

    public void setSeniorPosition(boolean seniorPosition) {
        isSeniorPosition = seniorPosition;
    }
}
