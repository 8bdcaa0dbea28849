package app.article.pager;

/**
 * Base of the partial-rebind payloads of the image pages: each subclass carries one change
 * (system bars, bottom inset, horizontal insets) for the bound legend.
 */
public abstract class ViewChangePayload {
}
