package com.alretra.ecoc.http.bean;

/**
 * One hobby tag on the hobby edit screen, built locally with its selection state.
 */
public class HobbyBean {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
