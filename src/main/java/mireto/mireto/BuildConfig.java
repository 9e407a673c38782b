package mireto.mireto;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "mireto.mireto";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "rc";
    public static final int VERSION_CODE = 17;
    public static final String VERSION_NAME = "3.5.9";
    public static final String MAIN_URL ="https://www.school.example";
}
