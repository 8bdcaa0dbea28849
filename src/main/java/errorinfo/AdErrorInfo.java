/*
 * Holds one adapter error in final public fields and renders it as short JSON-shaped text.
 */
package errorinfo;

/**
 * One error of a mediation adapter, as attached to a remote log entry.
 */
public final class AdErrorInfo {
    public final String message;
    public final String bidderName;
    public final String adapterName;
    public final String adapterVersion;
    public final int code;

    public AdErrorInfo(String message, String bidderName, String adapterName, String adapterVersion, int code) {
        this.message = message;
        this.bidderName = bidderName;
        this.adapterName = adapterName;
        this.adapterVersion = adapterVersion;
        this.code = code;
    }

    @Override
    public String toString() {
        // Only message, bidder and code go into the text; code is written unquoted as a number.
        // Adapter name and version stay in their fields and are left out.
        return "{\"message\":\"" + message + "\",\"bidder\":\"" + bidderName + "\",\"code\":" + code + "}";
    }
}
