package torteto.friesland.com.frisomoments;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.friesland.torteto";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "torteto";
  public static final int VERSION_CODE = 2001082;
  public static final String VERSION_NAME = "2.1.8";
}
