/*
 * Reads an asset text file into one string, joining its lines without their line breaks. On
 * IOException it prints the trace and returns whatever was read so far, which may be empty.
 */
package com.tencent.liteav.demo.player.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    /**
     * 读取assets本地json文件
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        // Try-with-resources closes the reader, and with it the asset stream, on success and on
        // failure.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
