package app.tracking

/** Sent to Batch when a rubric page is shown without an article: the rubric's title. */
class HierarchyTitleEvent(title: String) : OptInEventLabel("hierarchy_title", title)
