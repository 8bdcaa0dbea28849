// Stand-in for kotlin-reflect's private lambda in KotlinTypeFactory.simpleType (not reachable from app
// code): the refined-type factory given to a simple type by app/helpers/SharedHelpers.java. It answers
// null, which means "no refined type, keep this one".
package types;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

import java.util.List;

public final class RefinedTypeFactory implements Function1<KotlinTypeRefiner, SimpleType> {
    public RefinedTypeFactory(List arguments, TypeAttributes attributes, TypeConstructor constructor, boolean nullable) {
    }

    @Override
    public SimpleType invoke(KotlinTypeRefiner refiner) {
        return null;
    }
}
