/*
 * Holds one log record. The constructor stores the given fields and turns the url string into a
 * URL. Equality and hashing compare every field except url.
 */
package logging;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LogEntry
{
	public final String timestamp;
	public final String message;
	public final String serviceName;
	public final LogLevel level;
	public final int sampleRate;
	public final String tag;
	public final URL url;

	/**
	 * Refers to the caller's list directly, so later changes to that list change the results of
	 * equals and hashCode.
	 */
	public final List attributes;

	public LogEntry(String timestamp, String message, String serviceName, LogLevel level, int sampleRate, String tag, String url, ArrayList attributes)
	{
		this.timestamp = timestamp;
		this.message = message;
		this.serviceName = serviceName;
		this.level = level;
		this.sampleRate = sampleRate;
		this.tag = tag;

		//add the log attributes
		this.attributes = attributes;

		// set URL
		URL realURL = null;
		try
		{
			// A malformed url is swallowed here, which leaves url null instead of failing
			// construction.
			realURL = new URL(url);
		}
		catch (MalformedURLException e)
		{
		}
		this.url = realURL;
	}

	@Override
	public final boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}

		if (!(o instanceof LogEntry))
		{
			return false;
		}

		LogEntry logEntry = (LogEntry) o;
		// url is left out here and in hashCode, so two entries that differ only in url are equal
		// and hash alike.
		return sampleRate == logEntry.sampleRate
				       && Objects.equals(timestamp, logEntry.timestamp)
				       && Objects.equals(message, logEntry.message)
				       && Objects.equals(serviceName, logEntry.serviceName)
				       && level == logEntry.level
				       && Objects.equals(tag, logEntry.tag)
				       && Objects.equals(attributes, logEntry.attributes);
	}

	@Override
	public final int hashCode()
	{
		return Objects.hash(timestamp, message, serviceName, level, sampleRate, tag, attributes);
	}
}
