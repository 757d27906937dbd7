package app.model2;

final public class AppConfig {
    /**
     * The background image's file name, under the server's uploads/background_image/; BaseActivity.init sets it.
     */
    public static String backgroundImage;
}
