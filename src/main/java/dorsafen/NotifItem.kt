package dorsafen

/**
 * A row of the notification settings list: a push opt-in (NotifItem2) or a section title
 * (TitleItem).
 */
interface NotifItem
