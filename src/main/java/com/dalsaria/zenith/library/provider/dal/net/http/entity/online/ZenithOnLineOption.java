package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

/**
 * One option of a question: its text and how many players chose it.
 */
public class ZenithOnLineOption {
    private String optionDescription;
    private int num;

    public String getOptionDescription() {
        return optionDescription;
    }

    public int getNum() {
        return num;
    }
}
