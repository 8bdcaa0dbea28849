package f;

import com.facebook.FacebookSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the consent manager runs when the Facebook vendor is granted or refused: app event logging
 * and advertiser id collection are switched together.
 */
public final class FacebookHandlers {
    public static final Function0<Unit> onGranted = () -> setCollection(true);
    public static final Function0<Unit> onDenied = () -> setCollection(false);

    private FacebookHandlers() {
    }

    private static Unit setCollection(boolean enabled) {
        FacebookSdk.setAutoLogAppEventsEnabled(enabled);
        FacebookSdk.setAdvertiserIDCollectionEnabled(enabled);
        return Unit.INSTANCE;
    }
}
