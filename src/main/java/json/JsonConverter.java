package json;

import com.google.gson.Gson;
import com.lanvovan.tyre24.network.models.generic.Addresses;

/**
 * Converts the user's addresses to and from the JSON kept in the preferences; null stays null.
 */
public class JsonConverter {
    /**
     * One Gson instance serves both directions.
     */
    private final Gson gson = new Gson();

    public Addresses fromJson(String json) {
        // Malformed JSON makes Gson throw JsonSyntaxException.
        return json == null ? null : gson.fromJson(json, Addresses.class);
    }

    public String toJson(Addresses addresses) {
        return addresses == null ? null : gson.toJson(addresses);
    }
}
