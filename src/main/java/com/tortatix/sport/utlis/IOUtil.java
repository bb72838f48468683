/*
 * Reads an InputStream fully into a String and closes streams quietly: readInputStreamToString
 * copies the input in 4096-byte chunks into a memory buffer, decodes it, then hands both streams
 * to closeIn and closeOut, which skip null and ignore close errors.
 */
package com.tortatix.sport.utlis;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil {

    /**
     *  将InputStream 转换为String
     * @param in InputStream 对象
     * @return String | null
     */
    public static String readInputStreamToString(InputStream in){
        // Stays null when the stream is null or reading fails.
        String result = null;
        if (in != null){
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int len;
                byte[] bytes = new byte[4096];
                while ((len = in.read(bytes)) > 0){
                    out.write(bytes,0,len);
                    out.flush();
                }
                // Decoded with the platform default charset.
                result = new String(out.toByteArray());
                // 释放资源
                closeIn(in);
                closeOut(out);
            } catch (Exception e) {
                e.printStackTrace();
                // After a failure the input is still closed and null is returned.
                closeIn(in);
            }
        }
        return result;
    }

    /**
     * 关闭输入流
     * @param in 输入流
     */
    public static void closeIn(InputStream in){
        if (in != null){
            try {
                // Any exception from close is ignored.
                in.close();
            } catch (Exception e) {
            }
        }
    }
    /**
     * 关闭输出流
     * @param out 输出流
     */
    public static void closeOut(OutputStream out){
        if (out != null) {
            try {
                out.close();
            } catch (Exception e) {
            }
        }
    }
}
