// Stand-in for Play services measurement internal callable rule value (SDK not served): members called by app/session/SessionController.kt
package com.google.android.gms.internal.measurement;

import core.CoreController;
import java.util.List;

public interface m_2 {
    Object c(CoreController interpreter, List<?> arguments);
}
