package network;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * A plain HTTP call for the attribution requests: method 0 is GET, 1 is POST of a JSON body.
 */
public class HttpClient {

    public abstract static class Request {
        public String url;
        public int method;
        public byte[] body;
        public Map<String, String> headers;
    }

    public static class RequestImpl extends Request {
    }

    public static class Response {
        public final int statusCode;
        private final ResponseBody body;

        Response(int statusCode, ResponseBody body) {
            this.statusCode = statusCode;
            this.body = body;
        }

        public ResponseBody body() {
            return body;
        }
    }

    private final OkHttpClient client = new OkHttpClient();

    public Response execute(Request request) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url);
        if (request.headers != null) {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (request.method == 1) {
            byte[] body = request.body == null ? new byte[0] : request.body;
            builder.post(RequestBody.create(body, MediaType.get("application/json; charset=utf-8")));
        }
        okhttp3.Response response = client.newCall(builder.build()).execute();
        return new Response(response.code(), response.body());
    }
}
