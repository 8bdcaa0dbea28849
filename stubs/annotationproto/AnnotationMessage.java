// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package annotationproto;

import java.util.ArrayList;
import java.util.List;

public class AnnotationMessage {
    public int id;
    public List<ArgumentMessage> arguments = new ArrayList<>();
}
