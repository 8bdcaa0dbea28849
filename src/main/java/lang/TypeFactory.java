package lang;

import java.util.Collections;

import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.full.KClassifiers;

/**
 * Builds the type of a classifier without type arguments or annotations.
 */
public final class TypeFactory {
    private TypeFactory() {
    }

    public static KType createType(KClassifier classifier, boolean nullable) {
        return KClassifiers.createType(classifier, Collections.emptyList(), nullable, Collections.emptyList());
    }
}
