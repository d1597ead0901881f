package com.alvolor.all.languages.translator.speechtext.voice.translate;

/**
 * One entry of the language list. countryCode is the key looked up in ZenLanguages to choose the
 * flag shown for the row.
 */
public class ZenCountry {
    String countryCode;
    String countryName;
    String flagCode;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setFlagCode(String flagCode) {
        this.flagCode = flagCode;
    }

    public String getFlagCode() {
        return flagCode;
    }
}
