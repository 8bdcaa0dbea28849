/*
 * Extends the base event tracker so that, after the base class handles an event, the first start,
 * firstQuartile, midpoint or thirdQuartile also reports a mapped code to the player's ad view.
 * Entries are removed when used, so each code is reported at most once per handler.
 */
package ads.player;

import java.util.HashMap;

import ad.TrackingEntry;
import callbacks.TrackingCallback;
import tracking.AbstractEventTracker;

public final class TrackingEventHandler extends AbstractEventTracker{

    public final AdContainer player;
    public HashMap eventOffsets;// event names mapped to the ad view event code reported once for them

    public TrackingEventHandler(AdContainer player, TrackingCallback callback, boolean enableInactivityWatcher){
        super(callback, enableInactivityWatcher);
        this.player=player;

        eventOffsets=new HashMap();

        eventOffsets.put("start",0);
        eventOffsets.put("firstQuartile",4);
        eventOffsets.put("midpoint",5);
        eventOffsets.put("thirdQuartile",6);

        this.eventOffsets=eventOffsets;
    }

    @Override
    public final void trackEvent(TrackingEntry creative, HashMap trackers, HashMap customExtensions){
        super.trackEvent(creative,trackers,customExtensions);

        String type=creative.getParams();

        // remove both finds and consumes the entry: the first start reports 0, and a second
        // firstQuartile gets null and reports nothing.
        Integer intervalKey = (Integer)this.eventOffsets.remove(type);
        if(intervalKey!=null){
            this.player.adView.reportEvent(intervalKey);
        }
    }

    @Override
    public final boolean trackEventByName(String event, HashMap trackers, HashMap customExtensions){
        // The base result is returned whatever the map lookup finds.
        boolean result=super.trackEventByName(event,trackers,customExtensions);

        Integer intervalKey = (Integer)this.eventOffsets.remove(event);
        if(intervalKey!=null){
            this.player.adView.reportEvent(intervalKey);
        }

        return result;
    }
}
