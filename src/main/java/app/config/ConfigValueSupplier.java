package app.config;

import inject.ValueProvider;

import constants.AppConstants;

public final class ConfigValueSupplier implements ValueProvider {

    public final int type;
    public final AppConstants settings;

    public ConfigValueSupplier(AppConstants settings, int type) {
        this.type = type;
        this.settings = settings;
    }

    @Override
    public Object get() {
        Object value;
        // Type 0 supplies the oauth identifier, and every other type supplies the version string.
        switch (type) {
            case 0:
                value = "com.example.app.oauth";
                break;
            default:
                value = "4.3.0";
                break;
        }
        return value;
    }
}
