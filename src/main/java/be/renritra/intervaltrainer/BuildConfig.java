package be.renritra.intervaltrainer;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "be.renritra.intervaltrainer.pro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 3010101;
  public static final String VERSION_NAME = "3.1.1";
}
