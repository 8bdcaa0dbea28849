/*
 * Carries an image URL, a text and three colors for one row. The base class gets imageUrl and text
 * joined by a semicolon. copy, equals, hashCode and toString cover those two strings and the
 * colors.
 */
package app.article;

import app.dispatch.TextBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderViewItem extends ViewItem {

    public final String imageUrl;
    public final String text;
    public final int textColor5;
    public final int bgColor5;
    public final int separatorColor5;

    /**
     * The parameter order is imageUrl, textColor, text, bgColor, separatorColor, with text between
     * two ints. copy passes its arguments in this same order.
     */
    public ReaderViewItem(String imageUrl, int textColor, String text, int bgColor, int separatorColor5) {
        // For example, imageUrl img and text Hi give img;Hi as the first base argument.
        super(imageUrl + ";" + text, textColor, bgColor, separatorColor5);
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(text, "text");
        this.imageUrl = imageUrl;
        this.text = text;
        this.textColor5 = textColor;
        this.bgColor5 = bgColor;
        this.separatorColor5 = separatorColor5;
    }

    @Override
    public ViewItem copy() {
        int textColor = this.textColor5;
        int bgColor = this.bgColor5;
        int separatorColor = this.separatorColor5;
        String imageUrl = this.imageUrl;
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        String text = this.text;
        Intrinsics.checkNotNullParameter(text, "text");
        return new ReaderViewItem(imageUrl, textColor, text, bgColor, separatorColor);
    }

    @Override
    public int getBgColor() {
        return this.bgColor5;
    }

    @Override
    public int getSeparatorColor() {
        return this.separatorColor5;
    }

    @Override
    public int getTextColor() {
        return this.textColor5;
    }

    /**
     * Compares the two strings first, then the three colors, and stops at the first difference.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReaderViewItem)) {
            return false;
        }
        ReaderViewItem readerViewItem = (ReaderViewItem) obj;
        if (!Intrinsics.areEqual(this.imageUrl, readerViewItem.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, readerViewItem.text)) {
            return false;
        }
        if (this.textColor5 != readerViewItem.textColor5) {
            return false;
        }
        if (this.bgColor5 == readerViewItem.bgColor5) {
            return this.separatorColor5 == readerViewItem.separatorColor5;
        }
        return false;
    }

    public int hashCode() {
        // Mixes the same five fields as equals with factor 31, so equal rows hash alike.
        return (((((((this.imageUrl.hashCode() * 31) + this.text.hashCode()) * 31) + this.textColor5) * 31) + this.bgColor5) * 31) + this.separatorColor5;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ReaderViewItem(imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", textColor=");
        sb.append(this.textColor5);
        sb.append(", bgColor=");
        sb.append(this.bgColor5);
        sb.append(", separatorColor=");
        return TextBuilder.finish(sb, this.separatorColor5, ")");
    }
}
