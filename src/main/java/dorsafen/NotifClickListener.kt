package dorsafen

/**
 * Takes the clicks of the notification rows: NotifAdapter hands it to each row, and the row's
 * click works on the DorsaFenFragment that implements it.
 */
interface NotifClickListener
