/*
 * Decides for each log level whether a message is written.
 */
package id;

public interface LogFilter {
    boolean isLoggable(LogLevel logLevel);
}
