package app.pixel

/**
 * Marks the owner of the pixel queue, which the connectivity receiver flushes when the network
 * comes back.
 */
interface PixelCallback2
