package com.alvolor.all.languages.translator.speechtext.voice.translate;

/**
 * One entry of the language list. countryCOde is the key looked up in ZenLanguages to choose the
 * flag shown for the row.
 */
public class ZenCountry {
    String countryCOde;
    String countryName;
    String flagCode;

    public void setCountryCOde(String countryCOde) {
        this.countryCOde = countryCOde;
    }

    public String getCountryCOde() {
        return countryCOde;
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
