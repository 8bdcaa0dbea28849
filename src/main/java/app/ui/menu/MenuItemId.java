package app.ui.menu;

/**
 * Identifies a row of the account menus; the listener receives it when the row is clicked.
 */
public enum MenuItemId {
    RESTORE,
    FAVORITES,
    NOTIFICATIONS,
    FONT_SIZE,
    FAQ,
    CONTACT,
    ABOUT,
    // The consent (privacy settings) row of the about screen
    CMP
}
