/*
 * Handles the HTTP result of a native ad call and turns it into listener callbacks and reporter
 * events. Both callback methods lock on the loader, run their handling and then clear the loader's
 * currentRequest. A failed call is reported as a timeout or an error and passed to the listener's
 * onAdFailed, unless it was canceled. A successful call has its body parsed into an AdResponse
 * within the time left before the deadline. That response is given a result code, reported and
 * delivered to onAdLoaded, while each parsing or IO exception is mapped to a reporter call plus
 * onAdFailed.
 */
package app.adcall

import android.content.Context
import ads.parcel.AdCallbackExecutor
import ad.mediation2.AdLoadListener
import ad.mediation2.AdResponse
import ad.mediation2.AdType
import com.smartadserver.android.library.exception.SASAdTimeoutException
import com.smartadserver.android.library.exception.SASException
import com.smartadserver.android.library.exception.SASInvalidFormatTypeException
import com.smartadserver.android.library.exception.SASNoAdToDeliverException
import com.smartadserver.android.library.exception.SASVASTParsingException
import logs.LogProvider
import id.LogLevel
import java.io.IOException
import java.net.SocketTimeoutException
import org.json.JSONException
import okhttp3.Callback
import okhttp3.Response as HttpResponse
import okhttp3.Call as AdCall

//***********************************************************************/
//NativeAdCallback
//Handles the result of a native ad call and reports it to the listener
//***********************************************************************/
class NativeAdCallback(val loader: AdManager, context: Context,  val listener:AdLoadListener,  val deadline:Long,  val reporter: AdCallbackExecutor) :
    Callback {

    //***************************************************************************
    //onFailure
    //interface listener notifies developer of ad call failure
    //synchronized, IOException [e]
    //***************************************************************************
    override fun onFailure(call: AdCall, e: IOException) {
        // Locking on the loader keeps this handling and the clearing of currentRequest from
        // interleaving with onResponse or other code that also synchronizes on the loader.
        synchronized(loader) {
            // A canceled call reports nothing and does not notify the listener, but currentRequest
            // is still cleared below.
            if (!call.isCanceled()) {
                // Socket timeouts go to reportTimeout, and any other IOException goes to
                // reportError.
                if (e is SocketTimeoutException) {
                    reporter.reportTimeout(e,null,null)
                } else {
                    reporter.reportError(e)
                }
                notifyError(e)
            }
            // This runs whether or not the call was canceled, so the loader stops holding this
            // call as its current request.
            loader.currentRequest = null
        }
    }

    //***************************************************************************
    //onResponse
    //synchronized, HttpResponse [response]
    //***************************************************************************
    override fun onResponse(call: AdCall, response: HttpResponse) {
        synchronized(loader) {
            handleResponse(call, response)
            // This runs only after handleResponse returns, so the listener has already been
            // notified by then.
            loader.currentRequest = null
        }
    }

    //***************************************************************************
    //notifyError
    //logs the error and calls onAdFailed on the listener
    //adcall exception [e]
    //***************************************************************************
    fun notifyError(e: Exception) {
        // The failure is logged at ERROR level before the listener is told about it.
        LogProvider.getInstance().log("Ad call failed with exception:" + e.toString(), LogLevel.ERROR)
        listener.onAdFailed(e)
    }

    //***************************************************************************
    //handleResponse
    //parse [response] into an AdResponse unless [call] was canceled
    //and notify the listener of the result
    //***************************************************************************
    fun handleResponse(call: AdCall, response: HttpResponse) {
        var jsonStringResponse:String? = null
        try {
            if (!call.isCanceled()) {
                // This is the time budget passed to parsing. For example, a deadline 3000 ms after
                // now gives 3000, and a deadline that has already passed gives a negative value.
                val remainingTime = deadline - System.currentTimeMillis()
                val loggerTag = "d"
                // A missing body becomes an empty string, which skips parsing, so adResponse stays
                // null and the no-ad branch runs.
                jsonStringResponse = if (null != response.body) response.body!!.string() else ""
                var adResponse: AdResponse? = null
                if (jsonStringResponse != null && jsonStringResponse.length > 0) {
                    LogProvider.getInstance().debug(loggerTag, "onSuccess:\n$jsonStringResponse")
                    LogProvider.getInstance().debug(loggerTag, "remainingTime:$remainingTime")
                    adResponse = AdResponse.parse(jsonStringResponse, remainingTime, reporter)
                    // A negative ttl is replaced from a response header. A missing or non-numeric
                    // header makes parseInt throw NumberFormatException, which is caught, so ttl
                    // stays negative.
                    if (adResponse.ttl < 0) {
                        val ttlHeaderValue = response.headers.get("X-SMRT-I")
                        try {
                            val parsedValue = Integer.parseInt(ttlHeaderValue)
                            adResponse.ttl=parsedValue
                        } catch (e:java.lang.NumberFormatException) {

                        }

                    }
                }
                if (adResponse != null) {
                    LogProvider.getInstance().info("Ad call succeeded with response: $jsonStringResponse")
                    // The result code starts at 1, becomes 3 when there are creatives, and becomes
                    // 2 when extraParameters has an "rtb" entry. That check comes last, so 2
                    // creatives plus "rtb" gives 2.
                    var callResult: Int = 1
                    if (adResponse.creatives!=null) {
                        if (adResponse!!.creatives.size > 0) {
                            callResult = 3
                        }
                    }
                    if (adResponse.extraParameters!=null) {
                        if(adResponse.extraParameters.get("rtb")!=null) {
                            callResult = 2
                        }
                    }
                    // The size is the UTF-8 byte length of the body; for example, "{}" gives 2.
                    reporter.reportResponse(adResponse, jsonStringResponse.toByteArray().size, callResult)
                    listener.onAdLoaded(adResponse)
                    // The listener receives the ad before reportAdLoaded records it.
                    reporter.reportAdLoaded(adResponse)
                } else {
                    LogProvider.getInstance().warning("There is no native ad to deliver on this placement. Please check the ad request parameters (in the loadAd method) and the ad programming on the manage interface.")
                    // The no-ad case is reported with a null response and code 1, and an empty
                    // body gives a size of 0.
                    reporter.reportResponse(null, jsonStringResponse.toByteArray().size, 1)
                    listener.onAdFailed(SASNoAdToDeliverException("No ad to deliver or invalid ad request parameters"))
                }
            }
        } catch (e: SASAdTimeoutException) {
            // Timeouts raised during parsing are tagged with the NATIVE ad type, unlike network
            // timeouts.
            reporter.reportTimeout(e,null,AdType.NATIVE)
            notifyError(e)
        }catch (e2:JSONException) {

            // The JSON parser's message is appended to a SASException, so the listener sees a
            // single exception type for malformed native content.
            val jsonException = SASException(
                "The ad received is not a native ad. Check that your placement is correct and that your template is up to date. Error message: "
                        + e2.message
            )
            // Parsing and format failures are all reported with code 6 and the body's byte size.
            reporter.reportResponse(null, jsonStringResponse!!.toByteArray().size, 6)
            reporter.reportParsingError(jsonException, AdType.NATIVE, jsonStringResponse)
            notifyError(jsonException)
        } catch (vastException: SASVASTParsingException) {
            reporter.reportResponse(null, jsonStringResponse!!.toByteArray().size, 6)
            notifyError(vastException)
        } catch (formatException: SASInvalidFormatTypeException) {
            reporter.reportResponse(null, jsonStringResponse!!.toByteArray().size, 6)
            reporter.reportInvalidFormat(formatException,AdType.NATIVE, null, 6, jsonStringResponse)
            notifyError(formatException)
        } catch (ioException: IOException) {
            // Errors while reading the body are reported the same way as network errors in
            // onFailure.
            if (ioException is SocketTimeoutException) {
                reporter.reportTimeout(ioException,null,null)
            } else {
                reporter.reportError(ioException)
            }
            notifyError(ioException)
        } finally {
            try {
                // Closing in finally releases the response on every path, including canceled
                // calls, and any exception from close is ignored.
                response.close()
            } catch (ignore: Exception) {
            }
        }
    }
}
