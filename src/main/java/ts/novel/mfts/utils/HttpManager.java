/*
 * Wraps one OkHttpClient with 5-second read, write and connect timeouts, and offers asynchronous
 * GET, form POST, multipart upload, file download and a plain Call factory. Every request sent
 * through this client passes an interceptor that calls toServer, so setting the "mfts.server"
 * system property redirects all traffic, including traffic from users of getClient(). Each request
 * method stores its Call in currentCall, replacing the previous one, while cancelAll works through
 * the dispatcher instead.
 */
package ts.novel.mfts.utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The type http(OkHttp)
 */

public class HttpManager {

    public final static int READ_TIMEOUT = 5;//读取超时，单位：秒
    public final static int CONNECT_TIMEOUT = 5;//连接超时，单位：秒
    public final static int WRITE_TIMEOUT = 5;//写入超时，单位：秒
    private static HttpManager instance;
    private OkHttpClient client;
    private Call currentCall;

    /**
     * 单例（采用双重检查加锁）
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so new HttpManager() builds a separate client with the same
     * timeouts and interceptor, outside the singleton.
     */
    public HttpManager() {
        //配置okclient参数
        client = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        // The property is read again for each request, so changing it at runtime
                        // affects later requests, and the network layer sees only the rewritten
                        // URL.
                        Request request = toServer(chain.request());

                        return chain.proceed(request);
                    }
                }).build();
    }

    /**
     * The one setting of a stand-in server: the system property "mfts.server" (e.g.
     * http://127.0.0.1:8080). When it is set, every request goes to that server with the same path
     * and query; unset, requests go where they name.
     */
    public static Request toServer(Request request) {
        // HttpUrl.parse returns null for empty or non-http(s) text, so an unset or malformed
        // property leaves the request untouched.
        HttpUrl server = HttpUrl.parse(System.getProperty("mfts.server", ""));
        if (server == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return request.newBuilder().url(url).build();
    }

    /**
     * The client with the interceptor above; Glide fetches images through it too (App).
     */
    public OkHttpClient getClient() {
        return client;
    }

    public Call newCall(String url) {
        Request request = new Request.Builder().url(url).get().build();
        // The Call is returned without being enqueued or executed, and it is not stored in
        // currentCall, so the caller runs and cancels it.
        return client.newCall(request);
    }

    /**
     * 取消cancelAll
     */
    public void cancelAll() {
        // This cancels every queued and running call of this client, including calls not started
        // through this class; their callbacks receive onFailure.
        client.dispatcher().cancelAll();
    }

    /**
     * 普通okhttp请求get
     *
     * @param url             请求地址
     * @param requestCallBack 回调
     */
    public void get(String url, Callback requestCallBack) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        currentCall = client.newCall(request);
        // enqueue returns immediately, and the callback runs on an OkHttp worker thread, not the
        // main thread.
        currentCall.enqueue(requestCallBack);
    }

    /**
     * 普通okhttp请求post
     *
     * @param url       请求地址
     * @param parameter 利用map封装的表单参数
     * @param callback  回调
     */
    public void post(String url, Map<String, String> parameter, Callback callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Each map entry becomes one URL-encoded form field, in the map's iteration order.
        for (String key : parameter.keySet()) {
            formBuilder.add(key, parameter.get(key));
        }
        Request request = new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();
        currentCall = client.newCall(request);
        currentCall.enqueue(callback);
    }

    /**
     * 普通okhttp单选文件上传（上传的文件类型由传递的文件判断）
     *
     * @param url      请求地址
     * @param fileUrl  文件路径
     * @param fileType 表单中的文件名
     * @param callback 回调
     */
    public void upload(String url, String fileUrl, String fileType, Callback callback) {
        MediaType mediaType = MediaType.parse(getMimeType(fileUrl));
        MultipartBody.Builder builder = new MultipartBody.Builder()
                //多维表单
                .setType(MultipartBody.FORM);
        // The form field name is the MIME top-level type, and fileType is sent as the file name.
        // For example, "photo.png" maps to "image/png", which gives the field "image"; the file
        // content is read from fileUrl.
        builder.addFormDataPart(mediaType.type(), fileType, RequestBody.create(mediaType, new File(fileUrl)));
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "YOUR_CLIENT_ID")
                .url(url)
                .post(builder.build())
                .build();
        currentCall = client.newCall(request);
        currentCall.enqueue(callback);
    }

    /**
     * 获取文件MimeType
     *
     * @param filename 文件名
     * @return MimeType，未知时为 application/octet-stream
     */
    private static String getMimeType(String filename) {
        FileNameMap filenameMap = URLConnection.getFileNameMap();
        // The MIME type is looked up by the file name's extension in the JDK's file name map.
        String contentType = filenameMap.getContentTypeFor(filename);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    //下载文件
    public void download(String url,final String destFileDir,final String destFileName) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        currentCall = client.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error status leaves the file as it was
                if (!response.isSuccessful()) {
                    // Closing the unread response releases its connection.
                    response.close();
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // FileOutputStream replaces any existing file with that name. If the copy
                    // fails midway, the bytes already written remain.
                    File file = new File(destFileDir, destFileName);
                    fos = new FileOutputStream(file);
                    // Copies in chunks of up to 2048 bytes until read returns -1 at the end of the
                    // body.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                }
            }
        });

    }

}
