/*
 * Pairs an article with a live flag, a sub flag and a mutable image URL. The only constructor
 * fixes the live flag to false and leaves the URL null. equals() and hashCode() include the URL,
 * so an item's identity as a value changes whenever imageUrl is assigned.
 */
package app.article;

import com.quarilor.android.domain.models.Article;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleItem extends ItemBase {
    public final Article article;
    public final boolean hasLiveTag;
    public final boolean hasSubTag;
    /**
     * imageUrl is public and mutable and takes part in equals() and hashCode(), so changing it
     * after an item is placed in a hash-based collection changes its hash.
     */
    public String imageUrl;

    /**
     * The article is stored without a null check. A null article is only noticed later, when
     * hashCode() calls article.hashCode().
     */
    public ArticleItem(Article article, boolean hasSubTag) {
        this.article = article;
        this.hasLiveTag = false;
        this.hasSubTag = hasSubTag;
        this.imageUrl = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArticleItem)) {
            return false;
        }
        ArticleItem articleItem = (ArticleItem) obj;
        if (!Intrinsics.areEqual(this.article, articleItem.article) || this.hasLiveTag != articleItem.hasLiveTag || this.hasSubTag != articleItem.hasSubTag || !Intrinsics.areEqual(this.imageUrl, articleItem.imageUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.article.hashCode() * 31;
        int withLiveTag = (hashCode + (this.hasLiveTag ? 1 : 0)) * 31;
        int withSubTag = (withLiveTag + (this.hasSubTag ? 1 : 0)) * 31;
        String url = this.imageUrl;
        // A null imageUrl adds 0, so an item whose URL is still null hashes from the article and
        // the two flags alone.
        return withSubTag + (url == null ? 0 : url.hashCode());
    }

    @Override
    public final String toString() {
        String url = this.imageUrl;
        // The label printed is "Item(", not the class name.
        return "Item(article=" + this.article + ", hasLiveTag=" + this.hasLiveTag + ", hasSubTag=" + this.hasSubTag + ", imageUrl=" + url + ")";
    }
}
