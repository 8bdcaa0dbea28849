// Stand-in for an obfuscated SDK internal (package g8, not part of this build), named in the
// signature of the app's logger class; nothing of it is used.
package g8;

public class f_2 {
}
