package torteto.friesland.com.frisomoments;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    /**
     * Cloud-to-device message permission; its prefix must equal APPLICATION_ID.
     */
    public static final String C2D_MESSAGE = "com.friesland.torteto.permission.C2D_MESSAGE";
  }
}
