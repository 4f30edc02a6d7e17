/*
 * Static helpers that return application data using the context held by JCC: the app key from
 * EfunResConfiguration, a manifest meta-data string, the bytes of an asset, the first signing
 * certificate and the public key inside it, and URL-encoded text. JCC.init, or JCC.genToken with a
 * non-null context, must run first. Until then, the methods that check the context return null, or
 * "" for meta-data. None of these methods keeps state of its own.
 */
package com.talnora.platform.login.comm.jnibridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 为c层提供调用的接口 类
 */
public class CCJ {

    public CCJ() {

    }

    /**
     * @return
     * @功能简述 获取APP_KEY
     * @参数说明
     * @返回值 String
     */
    public static String getAPPKey() {
        // An empty key becomes null, so callers see a single "no key" value. This method does not
        // check the context itself.
        String res = null;
        Context context = JCC.getAppContext();

        res = EfunResConfiguration.getAppKey(context);
        if (TextUtils.isEmpty(res)) {
            res = null;
        }
        return res;

    }

    public static Context getContext() {
        return JCC.getAppContext();
    }

    /**
     * @param key
     * @return
     * @功能简述 读取Manifest 上 的 Meta 数据。
     * @参数说明
     * @返回值 String
     */
    public static String getManifestMeta(String key) {
        String res = null;
        Context context = JCC.getAppContext();

        // Without a context, after a failed package lookup or when the key is absent, callers get
        // "" rather than null.
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),

                    PackageManager.GET_META_DATA);
            res = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        if (res == null) {
            res = "";
        }

        return res;
    }

    /**
     * @return
     * @功能简述 读取assets文件
     * @参数说明
     * @返回值 byte[]
     */
    public static byte[] getMonalisa() {
        // Reads the asset with this fixed name and returns its bytes, or null if there is no
        // context or a read error occurs.
        String filename = "monalisa.jpg";
        return readAssetsFile(filename);
    }

    /**
     * @return
     * @功能简述 获取公钥
     * @参数说明
     * @返回值 byte[]
     */
    public static byte[] getPublicKey() {
        byte[] publicKeyBytes = null;

        // Parses the first signature's bytes as an X.509 certificate and returns the key's
        // standard encoded form. It returns null when there is no signature or the certificate
        // cannot be parsed.
        byte[] byteSign = getSign();

        if (byteSign == null) {
            return null;
        }

        try {
            ByteArrayInputStream stream = new ByteArrayInputStream(byteSign);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
            PublicKey pk = cert.getPublicKey();
            publicKeyBytes = pk.getEncoded();
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        return publicKeyBytes;
    }

    /**
     * @return
     * @功能简述 读取应用签名
     * @参数说明
     * @返回值 byte[]
     */
    public static byte[] getSign() {
        byte[] byteSign = null;

        Context context = JCC.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            // GET_SIGNATURES fills the signatures array, and only its first entry is used.
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);

            Signature[] signs = pkgInfo.signatures;
            Signature sig = signs[0];

            if (sig != null) {
                byteSign = sig.toByteArray();
            }

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        return byteSign;
    }

    /**
     * @param params
     * @return
     * @功能简述 get模式无法解析空格接口，对接口进行url的encoder
     * @参数说明 要进行加码的
     * @返回值 byte[]
     */
    public static byte[] getUrlEncoder(String params) {

        byte[] urlEncoder = null;

        try {
            // Uses form-style UTF-8 encoding, so "a b" becomes "a+b" and "é" becomes "%C3%A9". Any
            // exception is rethrown wrapped in a RuntimeException.
            urlEncoder = URLEncoder.encode(params, "utf-8").getBytes();
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }

        return urlEncoder;
    }

    /**
     * @return
     * @功能简述 是否为debug模式
     * @参数说明
     * @返回值 boolean
     */
    public static boolean isDebugable() {

        // Always reports false.
        return false;

    }

    /**
     * @return
     * @功能简述 读取assets 文件
     * @参数说明
     * @返回值 byte[]
     */
    private static byte[] readAssetsFile(final String filename) {
        byte[] data = null;
        Context context = JCC.getAppContext();
        if (context == null) {
            return null;
        }

        AssetManager am = context.getResources().getAssets();
        InputStream inputStream = null;

        try {
            inputStream = am.open(filename);
            // The buffer is sized from available(), and the loop keeps reading until the buffer is
            // full or the stream ends.
            int size = inputStream.available();
            data = new byte[size];

            int offset = 0;
            int read = 0;

            while ((read = inputStream.read(data, offset, data.length - offset)) != -1
                    && offset < data.length) {
                offset += read;
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A read error returns null rather than partial data.
            data = null;
        } finally {
            // Errors on close are ignored, so they never replace a good result.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {

            }
        }
        return data;
    }

}
