/*
 * Generic envelope for a server reply: an error code, which callers treat as success only when 0,
 * a message, and a typed payload.
 */
package video.model;

public class ApiResponse<T> {

    public int errCode;
    public String errMsg;
    public T data;

    public T getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
