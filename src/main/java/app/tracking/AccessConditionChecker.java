/*
 * Decides access to content by testing its access-condition strings against two regular
 * expressions held in mutable public fields. The constructor launches ObserveAccessCoroutine with
 * this checker on a supervisor scope that uses the default dispatcher. hasAccess reads both fields
 * again for each element it scans, so its answer follows whatever patterns are set at that moment.
 * While acceptedConsents is still null, every non-empty condition list is refused.
 */
package app.tracking;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Regex;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Decides whether content is accessible from its access conditions.
 *
 * Content without conditions is always accessible; otherwise no condition may match the blocking
 * pattern and at least one must match the accepted pattern.
 */
public final class AccessConditionChecker {
    public final UserManager userManager;
    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others launched in
     * this context.
     */
    public final CoroutineContext scope = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault());

    public Regex acceptedConsents;
    public Regex blockingConsents;

    public AccessConditionChecker(UserManager userManager) {
        this.userManager = userManager;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveAccessCoroutine(this));
    }

    public final boolean hasAccess(List<String> accessConditions) {
        // An empty list skips all matching and falls through to the final return true.
        if (!accessConditions.isEmpty()) {
            if (this.acceptedConsents != null) {
                Iterable<String> iterable = accessConditions;
                boolean isCollection = iterable instanceof Collection;
                boolean any = false;
                if (!isCollection || !((Collection<?>) iterable).isEmpty()) {
                    Iterator<String> iterator2 = iterable.iterator();
                    while (iterator2.hasNext()) {
                        String condition = iterator2.next();
                        Regex blocking = this.blockingConsents;
                        // containsMatchIn succeeds on a match anywhere in the string, not only on
                        // a full match. One blocking hit ends the scan and vetoes access even if
                        // another condition would be accepted: for ["a", "b"] with "b" blocked and
                        // "a" accepted, the result is false.
                        if (blocking != null && blocking.containsMatchIn(condition)) {
                            any = true;
                            break;
                        }
                    }
                }
                if (!any && (!isCollection || !((Collection<?>) iterable).isEmpty())) {
                    Iterator<String> it = iterable.iterator();
                    while (it.hasNext()) {
                        String condition = it.next();
                        Regex accepted = this.acceptedConsents;
                        // The first accepted condition returns true at once; if none matches,
                        // control reaches return false.
                        if (accepted != null && accepted.containsMatchIn(condition)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }
}
