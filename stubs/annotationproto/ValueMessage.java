// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package annotationproto;

import java.util.ArrayList;
import java.util.List;

public class ValueMessage {
    public ValueKind type;
    public int flags;
    public long intValue;
    public float floatValue;
    public double doubleValue;
    public int stringValue;
    public int classId;
    public int arrayDimensionCount;
    public int enumValueId;
    public AnnotationMessage annotation;
    public List<ValueMessage> arrayElements = new ArrayList<>();
}
