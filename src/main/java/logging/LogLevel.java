/*
 * Orders log levels by priority, with NONE highest, and maps lowercase level names to them.
 */
package logging;

public enum LogLevel
{
	DEBUG(0),
	INFO(1),
	WARNING(2),
	ERROR(3),
	NONE(4);

	public final int priority;

	LogLevel(int priority)
	{
		this.priority = priority;
	}

	public static LogLevel parse(String tag) {
		LogLevel level = LogLevel.NONE;

		// Matching is case-sensitive, and any other name gives NONE. A null tag throws
		// NullPointerException.
		switch (tag) {
			case "debug":
				level = LogLevel.DEBUG;
				break;
			case "info":
				level = LogLevel.INFO;
				break;
			case "warning":
				level = LogLevel.WARNING;
				break;
			case "error":
				level = LogLevel.ERROR;
				break;
		}

		return level;
	}
}
