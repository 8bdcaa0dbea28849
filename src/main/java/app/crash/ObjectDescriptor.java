/*
 * Serves two roles, chosen by the constructor. Kind 0 pairs a crash reporter with a Context. Kind
 * 1 collects "name=value" strings about a subject object and prints them as SimpleName{a=1, b=2}.
 * The fields are untyped, so each method casts them to what its kind stored.
 */
package app.crash;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import helpers.ContextColors;

public final class ObjectDescriptor {
    public final Object entries;
    public final int kind;
    public final Object subject;

    public ObjectDescriptor(CrashReporter crashReporter, Context context) {
        this.kind = 0;
        this.entries = crashReporter;
        this.subject = context;
    }

    /**
     * Valid only for kind 1. For kind 0, entries holds a CrashReporter and the cast to List fails.
     */
    public final void addField(Object obj, String str) {
        List list = (List) this.entries;
        list.add(str + "=" + obj);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.subject.getClass().getSimpleName());
                sb.append('{');
                List list = (List) this.entries;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) list.get(i));
                    // The separator goes only between entries, so an empty list prints as
                    // "Name{}".
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public ObjectDescriptor(Object obj) {
        this.kind = 1;
        ContextColors.checkNotNull(obj);
        this.subject = obj;
        this.entries = new ArrayList();
    }
}
