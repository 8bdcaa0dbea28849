// Stand-in for an obfuscated library internal (a Kotlin reflection descriptor; the shrunk build merged its lambda into the app): type named by app/article/pager/StatusBarStyleLambda.kt
package yf;

public class c0_2 {
}
