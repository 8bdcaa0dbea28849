// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package names;

public class Identifier {
    public final String text;

    public Identifier(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && ((Identifier) other).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
