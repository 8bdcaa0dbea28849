/*
 * Severity levels, which SdkLogger maps by ordinal to Android log calls.
 */
package id;

public enum LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
