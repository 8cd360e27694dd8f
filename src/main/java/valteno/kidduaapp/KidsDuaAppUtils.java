package valteno.kidduaapp;

/**
 * State shared by the screens. isWatchedAd turns the ads off once it is true; nothing sets it yet,
 * so the ads stay on.
 */
public class KidsDuaAppUtils {
    /**
     * Static, so it goes back to false whenever the process restarts.
     */
    public static boolean isWatchedAd = false;
}
