/*
 * Builds a message naming a Feature and raises it as LicenceException. That exception is
 * unchecked, so callers of requireFeature need no throws clause.
 */
package editor.export;

import model.Feature;

public abstract class LicenceChecker {

    /**
     * Calls name() on the feature, so a null feature fails with NullPointerException before any
     * LicenceException is created.
     */
    private static String buildMessage(Feature featureID) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Sorry but your licence do not cover the feature: \"");
        stringBuilder.append(featureID.name());
        stringBuilder.append('\"');
        return stringBuilder.toString();
    }

    // Always throws for the given feature.
    public static void requireFeature(Feature featureID) {
        throw new LicenceException(buildMessage(featureID));
    }

    public static class LicenceException extends RuntimeException {
        public LicenceException(String peSdkLicenceIsMissingThisFeature) {
            super(peSdkLicenceIsMissingThisFeature);
        }
    }
}
