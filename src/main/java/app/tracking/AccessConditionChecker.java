package app.tracking;

import cf.CoroutineContext;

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
    public final CoroutineContext scope = pf.g0_2.b().plus(zh.g0_2.a);

    public xh.h_2 acceptedConsents;
    public xh.h_2 blockingConsents;

    public AccessConditionChecker(UserManager userManager) {
        this.userManager = userManager;
        jj.b.z(x0.i_2.b(scope), null, 0, new ObserveAccessCoroutine(this, null), 3);
    }

    /**
     * An empty list is always accessible. One blocking match wins over any accepted match: with
     * ["a","b"], "a" blocking and "b" accepted, the result is false. A null blockingConsents
     * blocks nothing.
     */
    public final boolean hasAccess(List<String> accessConditions) {
        if (!accessConditions.isEmpty()) {
            // While acceptedConsents is null, every non-empty list is refused.
            if (this.acceptedConsents != null) {
                Iterable<String> iterable = accessConditions;
                boolean isCollection = iterable instanceof Collection;
                boolean any = false;
                if (!isCollection || !((Collection<?>) iterable).isEmpty()) {
                    Iterator<String> iterator2 = iterable.iterator();
                    while (iterator2.hasNext()) {
                        String condition = iterator2.next();
                        xh.h_2 blocking = this.blockingConsents;
                        if (blocking != null && blocking.c(condition)) {
                            any = true;
                            break;
                        }
                    }
                }
                if (!any && (!isCollection || !((Collection<?>) iterable).isEmpty())) {
                    Iterator<String> it = iterable.iterator();
                    while (it.hasNext()) {
                        String condition = it.next();
                        xh.h_2 accepted = this.acceptedConsents;
                        if (accepted != null && accepted.c(condition)) {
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
