package jp.quatenex.line.s40.i18n;

/**
 * 与えられたidに対応する文字列を返します。
 */
public interface LocalizedStrings {
    /**
     * Returns the text for id; each implementation supplies one language.
     */
    public String getString(int id);
}
