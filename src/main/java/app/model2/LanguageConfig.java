/*
 * Holds the app-wide language name; AppController.onCreate overwrites the "english" default.
 */
package app.model2;

final public class LanguageConfig {
    public static String language="english";
}
