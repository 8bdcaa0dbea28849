package app.binding

/**
 * The feed's view types. ItemAdapter returns an entry's ordinal from getItemViewType and turns it
 * back into the entry in onCreateViewHolder.
 */
enum class SpotlightController {
    Title,
    Hero,
    Xxl,
    Xl,
    M,
    Slider,
    SpeakingSlider,
    Folder,
    S,
    Xs,
    Horodate,
    HorodateHeader,
    QuickActions,
    Services,
    Cards,
    Separator,
    AdBanner,
    AdNative,
    DetailHeader,
    DetailContent,
    DetailFooter,
    Taboola,
    TaboolaFeed,
    TaboolaClassic,
    Loading,
    Reader,
    Image,
    YourPlaceEmpty,
    YourPlaceList,
    Suggestions,
    SearchError,
    Html,
}
