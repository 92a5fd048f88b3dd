package stubserver;

/**
 * One path of the backend. It returns the envelope's data: a Gson JsonElement, a String, a Number,
 * or null for none.
 */
public interface Route {

    Object handle(Call call) throws ApiError;

    /**
     * A web page, sent as it is (text/html) instead of the envelope.
     */
    final class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    /**
     * A set of routes registered together.
     */
    interface Group {
        void register(StubServer server);
    }
}
