package stubserver;

/**
 * One path of the backend. It returns the envelope's data: a Gson JsonElement, a String, a Number,
 * or null for none.
 */
public interface Route {

    Object handle(Call call) throws ApiError;

    /**
     * A set of routes registered together.
     */
    interface Group {
        void register(StubServer server);
    }
}
