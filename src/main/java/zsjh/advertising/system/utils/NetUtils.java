/*
 * Shares one OkHttpClient through a lazily created singleton and wraps it in helpers for
 * asynchronous GET, form POST, multipart upload and download to a file. The client times out after
 * 4 seconds for connect, read and write. Its interceptor hands every request to
 * HttpManager.toServer and sends whatever request that returns. Each helper builds a request,
 * stores its Call in the shared call field and enqueues it, so callbacks run on OkHttp's threads;
 * returnCall instead hands back a Call that has not started.
 */
package zsjh.advertising.system.utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ts.novel.mfts.utils.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NetUtils {
    public static final int CONNECT_TIMEOUT = 4;
    public static final int READ_TIMEOUT = 4;
    public static final int WRITE_TIMEOUT = 4;
    private static NetUtils sInstance;
    /**
     * Holds only the most recently started call, since each helper overwrites it.
     */
    private Call call;
    /**
     * Built once per NetUtils instance, so all of its requests share one connection pool and
     * dispatcher.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The request returned by toServer replaces the original for every call made
                    // through this client, including ones from returnCall.
                    Request request = HttpManager.toServer(chain.request());
                    return chain.proceed(request);
                }
            })
            .build();

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static NetUtils getInstance() {
        if (sInstance == null) {
            synchronized (NetUtils.class) {
                if (sInstance == null) {
                    sInstance = new NetUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * The call is neither started nor stored in call; the caller decides whether to execute or
     * enqueue it.
     */
    public Call returnCall(String url) {
        Request request = new Request.Builder().url(url).get().build();
        return mOkHttpClient.newCall(request);
    }

    /**
     * @description 取消所有请求
     */
    public void cancelAll() {
        // Cancels queued and running calls on this client's dispatcher, including calls started
        // from returnCall.
        mOkHttpClient.dispatcher().cancelAll();
    }

    /**
     * @param url
     * @param callback
     * @description 发送get请求
     */
    public void doGet(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * @param url
     * @param stringStringMap
     * @param callback
     * @description 发送post请求
     */
    public void doPost(String url, Map<String, String> stringStringMap, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // Every map entry becomes one form field, URL-encoded by FormBody; a null map throws here.
        for (String key : stringStringMap.keySet()) {
            builder.add(key, stringStringMap.get(key));
        }
        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }
    /**
     * @param url
     * @param path
     * @param name
     * @param callback
     * @description 发送文件
     */
    public void doFile(String url, String path, String name, Callback callback) {
        // The part's field name is the top-level type: "a.png" gives image/png and field name
        // "image", and an unknown extension gives "application".
        MediaType mediaType = MediaType.parse(judgeType(path));
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(mediaType.type(), name, RequestBody.create(mediaType, new File(path)));
        // A fixed Authorization header is added here and only to uploads.
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID YOUR_CLIENT_ID")
                .url(url)
                .post(multipartBuilder.build())
                .build();
        call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * @param path
     * @return
     * @description 选择发送文件类型
     */
    private static String judgeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // Decided by the file name alone; null means the type is unknown, so the generic binary
        // type is used.
        String type = fileNameMap.getContentTypeFor(path);
        if (type == null) {
            return "application/octet-stream";
        } else {
            return type;
        }
    }


    /**
     * @param url
     * @param savePath
     * @param name
     * @description 下载文件并保存到指定目录
     */
    public void downFile(String url, final String savePath, final String name) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            // A transport failure stops here: no file is written and the caller is not told,
            // because this method takes no callback.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed and no file is created.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // An existing file with that name is overwritten; the savePath folder must
                    // already exist.
                    File file = new File(savePath, name);
                    fos = new FileOutputStream(file);
                    // Copies in 2 KB chunks until read returns -1 at the end of the stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (IOException e) {
                    // Copy errors are only printed, and the finally block below still closes both
                    // streams.
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        });
    }
}
