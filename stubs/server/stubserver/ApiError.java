package stubserver;

/**
 * A refusal: the envelope's code and msg.
 */
public class ApiError extends Exception {

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** 1102: a required parameter is missing. */
    public static ApiError missing(String name) {
        return new ApiError(1102, "缺少参数" + name);
    }
}
