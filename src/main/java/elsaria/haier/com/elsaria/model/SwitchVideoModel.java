package elsaria.haier.com.elsaria.model;

/**
 * One choice of SwitchVideoTypeDialog (a video quality). The dialog's list shows each choice by its
 * toString(), the name.
 */
public class SwitchVideoModel {

    private String name;

    public SwitchVideoModel(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
