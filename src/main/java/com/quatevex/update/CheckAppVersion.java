/*
 * Checks the installed app version against a server and offers to download and install a newer
 * APK. The constructor registers a download-complete receiver; onPreExecute reads the installed
 * versionName, doInBackground fetches version JSON over HTTP on a worker thread, and onPostExecute
 * compares its name field and, when it differs, shows a list dialog whose first item enqueues a
 * Wi-Fi-only download. The stored download id lets the receiver find the finished file, check its
 * package and signatures against the installed app, start the installer and unregister itself.
 */
package com.quatevex.update;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The String params are ignored because the URL is built inside; the result is the raw response
 * body, or null on failure.
 */
public class CheckAppVersion extends AsyncTask<String, Void, byte[]> {
    private Context mcontext;
    private String app_onlineverpath;

    /**
     * Stays empty if the package lookup fails, so any server name then counts as different.
     */
    private String app_version = "";
    private String app_onlineversion = "";

    //通知栏安装相关
    private long reference = 0;
    private DownloadManager manager;
    private DownloadCompleteReceiver receiver;

    /**
     * Keeps its previous value when the query finds no successful download with the stored id.
     */
    private String fileName = "";


    /**
     * The receiver is live from construction, before any download exists, and is unregistered only
     * inside its own onReceive.
     */
    public CheckAppVersion(Context context) {
        mcontext = context;
        //检测版本升级相关
        manager = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
        receiver = new DownloadCompleteReceiver();
        //注册广播
        mcontext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    protected void onPreExecute() {
        //检测版本升级相关
        PackageManager packageManager = mcontext.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(mcontext.getPackageName(), 0);
            app_version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        super.onPreExecute();

    }

    /**
     * Unlike onPreExecute, this falls back to a fixed default string, so on a failed lookup the
     * version sent to the server is the default while app_version stays empty.
     */
    private String getversionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        String returnversion = "1.0.1";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            returnversion = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return returnversion;

    }

    @Override
    protected byte[] doInBackground(String... params) {

        //下面代码功能只是得到网页内容的字节数组
        //流操作 二进制编码
        BufferedInputStream is = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            String nowappversion = getversionName(mcontext);
            // The query sends type 0 and the current version with a v prefix, e.g. 2.3 is sent as
            // version=v2.3.
            URL url = new URL("http://www.update-server.example/android/updateVersion?type=" + 0 + "&version="+"v"+nowappversion);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            conn.connect();

            int code = conn.getResponseCode();
            // Only HTTP 200 produces a body; any other code, or any exception, ends in return
            // null.
            if (code == 200) {
                is = new BufferedInputStream(conn.getInputStream());
                byte[] buffer = new byte[1024 * 8];
                int length = 0;
                // Reads up to 8 KB per call until read returns -1; e.g. a 20,000-byte body can
                // arrive as 8192, 8192 and 3616 bytes.
                while ((length = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, length);
                    baos.flush();
                }

                // The finally block still runs after this return and closes both streams.
                return baos.toByteArray();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (baos != null)
                    baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(byte[] result) {
        // 请求失败时没有版本信息
        if (result == null) {
            super.onPostExecute(result);
            return;
        }
        // Decodes with the platform default charset, which is UTF-8 on Android.
        String online_versioninfo = new String(result);
        try {
            JSONObject jsonObject = new JSONObject(online_versioninfo);
            // Any difference in the name string counts as an update, even an older server version;
            // a missing name, or a missing path when the names differ, throws JSONException into
            // the catch below.
            if (!app_version.equals(jsonObject.getString("name"))) {
                //提示更新
                app_onlineversion = jsonObject.getString("name");
                app_onlineverpath = jsonObject.getString("path");

                //创建对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                //设置对话框标题
                builder.setTitle("版本更新提示");
                //设置列表项
                String[] items = new String[]{"发现新版本，是否更新？", "取消"};
                // Item 0 is the update prompt and item 1 cancel; only 0 has a case, so choosing
                // cancel just closes the list.
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                //通知栏安装事件 开始
                                Uri resource = Uri.parse(app_onlineverpath);
                                DownloadManager.Request request = new DownloadManager.Request(resource);
                                // On mobile data the request stays queued until Wi-Fi is
                                // available.
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                                //设置下载路径
                                request.setDestinationInExternalFilesDir(mcontext, null, "meiyue" + app_onlineversion + ".apk");
                                // The receiver queries by this id, so a second enqueue overwrites
                                // it and only the latest download is matched.
                                reference = manager.enqueue(request);
                                //通知栏安装事件 结束
                                break;
                        }
                    }
                });
                //显示对话框
                builder.show();

            }
        } catch (JSONException e) {
            // Reached when the body is not valid JSON or lacks a required field.
            new AlertDialog.Builder(mcontext)
                    .setMessage("已经是最新版本")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加"确定"按钮
                        public void onClick(DialogInterface dialog, int which) {//响应事件
                            switch (which) {
                                case DialogInterface.BUTTON_NEUTRAL:

                                    break;
                            }
                        }
                    })
                    .show();

            e.printStackTrace();
        }

        super.onPostExecute(result);
    }

    /**
     * Declared as an inner class so it can read reference, fileName and receiver from the
     * enclosing task.
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // 获取apk下载在本地磁盘中路径
                DownloadManager downloadManager = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
                // 查询条件对象DownloadManager.Query
                DownloadManager.Query query = new DownloadManager.Query();
                // Filtering by success status and the stored id means a failed or foreign download
                // gives an empty cursor.
                query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                query.setFilterById(reference);
                Cursor cursor = downloadManager.query(query);
                if (cursor.moveToFirst()) {
                    // 下载到本地磁盘里的路径
                    fileName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                }
                System.out.println("======文件名称=====" + fileName);
                fileName = fileName.replace("file://", "");
                // The installer is launched only when package name and signatures match the
                // installed app.
                if (hasSameSignature(mcontext, fileName)) {
                    install(mcontext, fileName);
                }
                // Runs on every download-complete broadcast reaching this receiver, even when the
                // query found nothing, so it stops listening after the first one.
                mcontext.unregisterReceiver(receiver);
            }
        }
    }

    /**
     * Returns the COLUMN_STATUS value for the id, or -1 when no row matches; the cursor is closed
     * in finally even if reading it throws.
     */
    public static int queryDownloadStatus(DownloadManager downloadManager, long downloadId) {
        int result = -1;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()){
                result = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        }finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Returns false when the archive can't be parsed, carries no signatures or declares another
     * package; otherwise the installed signatures must be non-empty and equal to the archive's
     * element by element in order.
     */
    private static boolean hasSameSignature(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean install(Context context,String filePath) {
        Intent i = new Intent(Intent.ACTION_VIEW);

        File file = new File(filePath);
        // Returns false without launching unless the path names an existing, non-empty regular
        // file.
        if (file == null || file.length() <= 0 || !file.exists() || !file.isFile()) {
            return false;
        }
        // Rebuilds a file URI from the stripped path and tags it with the APK MIME type so the
        // package installer handles it.
        i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return true;
    }
}
