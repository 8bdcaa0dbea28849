/*
 * Samples log entries per level and uploads buffered batches as JSON POST requests. createEntry
 * keeps an entry only when its level reaches threshold and a random one-in-limit draw succeeds.
 * flush takes everything in pending under that list's lock and sends it asynchronously through the
 * shared client, with an UploadCallback that holds the batch.
 */
package logging;

import ads.MainThread;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class LogUploader {
	public static final int ZERO = 0;

	public final ArrayList pending; // buffer containing logs that haven't been sent to the server yet
	
	public final String serviceName;
	public final OkHttpClient client;
	public String endpointUrl;
	public ArrayList extraHeaders;

	public int debugLimit;
	public int infoLimit;
	public int warningLimit;
	public int errorLimit;

	public LogLevel threshold;
	public SimpleDateFormat dateFormat;
	
	public LogUploader()
	{
		this.pending = new ArrayList<>();

		this.serviceName = "SDKAndroid";
		this.client = MainThread.getHttpClient();

		// The log intake address is a setting, like every service address; it defaults to this machine.
		this.endpointUrl = System.getProperty("quarilor.adLogUrl", "http://127.0.0.1:8080/adlogs");

		this.extraHeaders = null;

		//thay doi so logs huu dung trong 1 lan tracking
		this.debugLimit = 10000;
		this.infoLimit = 1000;
		this.warningLimit = 100;
		this.errorLimit = 100;

		// With NONE as the threshold, only NONE-level entries pass, and their limit is zero. So
		// createEntry returns null for every call until threshold is lowered.
		this.threshold = LogLevel.NONE;

		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
		this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	public final LogEntry createEntry(String message, LogLevel level, String tag, String url, ArrayList attributes)
	{
		boolean thresholdMet = level.priority >= this.threshold.priority;
		boolean sampleMet = false;
		boolean logToSend = false;

		int limit = this.getLimit(level);

		if (thresholdMet)
		{
			if (limit != 0)
			{
				Random r = new Random();
				// Keeps roughly one entry in limit. With infoLimit 1000, about one INFO call in a
				// thousand yields an entry, and a limit of 1 keeps every one.
				sampleMet = r.nextInt(Integer.MAX_VALUE) % limit == 0;
			}

			logToSend = sampleMet;
		}

		if (logToSend)
		{
			String timestamp = dateFormat.format(new Date());
			// sampleRate records the limit in force by calling getLimit again rather than reusing
			// limit.
			return new LogEntry(timestamp, message, this.serviceName, level, getLimit(level), tag, url, attributes);
		}

		return null;
	}

	public final Request buildRequest(ArrayList payload) {
		Request.Builder builder = new Request.Builder();
		builder.url(this.endpointUrl);

		builder.addHeader("Content-Type", "application/json");

		builder.addHeader("Accept", "application/json");

		// Each element must be a Map with String name and value entries. A header is added only
		// when both are non-empty.
		if (this.extraHeaders != null) {
			Iterator it = this.extraHeaders.iterator();

			while (it.hasNext()) {
				Map header = (Map) it.next();
				String name = (String) header.get("name");
				String value = (String) header.get("value");
				if (name != null && !name.isEmpty() && value != null && !value.isEmpty()) {
					builder.addHeader(name, value);
				}
			}
		}

		MediaType applicationJson = MediaType.get("application/json; charset=utf-8");
		// The request body is whatever the list's toString yields for its entries.
		String content = payload.toString();
		builder.method("POST", RequestBody.create(content, applicationJson));
		return builder.build();
	}

	public final int getLimit(LogLevel logLevel) {
		int limit;
		// Switches on ordinal, so the cases depend on LogLevel's declaration order. NONE, and any
		// later constant, get zero, which disables sampling for that level.
		switch (logLevel.ordinal()) {
			case 0:
				limit = this.debugLimit;
				break;
			case 1:
				limit = this.infoLimit;
				break;
			case 2:
				limit = this.warningLimit;
				break;
			case 3:
				limit = this.errorLimit;
				break;
			default:
				limit = ZERO;
		}

		return limit;
	}
	
	public final void flush() {
		synchronized (this.pending) {
			if (this.pending.size() <= 0) {
				return;
			}

			// The batch is a copy, so clearing pending does not empty what is sent. An empty
			// buffer sends no request.
			ArrayList payload = new ArrayList(this.pending);
			this.pending.clear();

			Request request = this.buildRequest(payload);

			Call call = this.client.newCall(request);

			UploadCallback callback = new UploadCallback(0, this, payload);
			call.enqueue(callback);
		}
	}
}
