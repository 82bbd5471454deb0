package app.config;

import config.AppConstants;

import dagger.internal.Factory;

public final class ConfigValueSupplier implements Factory {

    public final int type;
    public final AppConstants settings;

    public ConfigValueSupplier(AppConstants settings, int type) {
        this.type = type;
        this.settings = settings;
    }

    @Override
    public Object get() {
        Object value;
        // Type 0 supplies the oauth account type (the one the authenticator declares), and every
        // other type supplies the version string.
        switch (type) {
            case 0:
                value = "com.lanvovan.tyres.oauth";
                break;
            default:
                value = "4.3.0";
                break;
        }
        return value;
    }
}
