package io.rong.imlib.model;

/**
 * Stand-in for the IM SDK's customer-service profile (a hosted chat service that is not rebuilt
 * here): the app sends an empty one.
 */
public class CSCustomServiceInfo {

    public static class Builder {

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo();
        }
    }
}
