/*
 * Holds one exchange of a conversation: a text, its counterpart, the language of each, and a side
 * flag. The setters and getters only store and return values, with no checks, so any field stays
 * null until it is set.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

public class ZenConversationModel {
    private String firstText;
    private String secondText;
    /**
     * Defaults to false. Unlike the other fields it has package access, so code in this package
     * can read or write it without the accessor.
     */
    boolean isLeft = false;
    private String firstLang , secondLang;


    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public String getFirstText() {
        return firstText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setFirstLang(String firstLang) {
        this.firstLang = firstLang;
    }

    public String getFirstLang() {
        return firstLang;
    }

    public void setSecondLang(String secondLang) {
        this.secondLang = secondLang;
    }

    public String getSecondLang() {
        return secondLang;
    }
}
