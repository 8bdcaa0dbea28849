/*
 * Static helpers that parse an HTML string with Jsoup and count, read, re-class or strip the
 * elements matched by a CSS selector.
 */
package com.quarilor.android.tools;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlParser {

    public static final String LOG_TAG = HtmlParser.class.getSimpleName();

    public static int countTags(String text, String query) {
        Document doc = Jsoup.parse(text);
        Elements elements = doc.select(query);
        return elements.size();
    }

    /**
     * The index is zero-based over all matches and must be in range, or get throws. The whole
     * class attribute is replaced, and the full re-serialized document is returned, including the
     * html, head and body wrappers Jsoup adds.
     */
    public static String addClassIndex(String text, int index, String query, String className) {
        Document doc = Jsoup.parse(text);
        Elements elements = doc.select(query);
        Element element = elements.get(index);
        element.attr("class", className);
        text = doc.toString();
        return text;
    }

    /**
     * Returns "" when nothing matches, while getTextValue returns null in that case.
     */
    public static String getAttrValue(String text, String query, String key) {
        Document doc = Jsoup.parse(text);
        Element elem = doc.select(query).first();
        if (elem == null)
            return "";
        String value = elem.attr(key);
        return value;
    }

    public static String getTextValue(String text, String query) {
        if (text == null)
            return null;
        Document doc = Jsoup.parse(text);
        Element elem = doc.select(query).first();
        if (elem == null)
            return null;
        String value = elem.text();
        return value;
    }

    /**
     * Removes only the first match, then returns the plain text of what remains.
     */
    public static String removeField(String text, String query) {
        Document doc = Jsoup.parse(text);
        Element elem = doc.select(query).first();
        if (elem != null)
            elem.remove();
        text = doc.text().trim();
        // drop a leading non-breaking space left over by trim()
        if (text.length() > 0 && text.charAt(0) == 160) {
            text = text.substring(1);
        }
        return text;
    }

    /**
     * Unlike removeField, the text is not trimmed.
     */
    public static String removeAllField(String text) {
        Document doc = Jsoup.parse(text);
        String value = doc.text();
        return value;
    }
}
