/*
 * Reads a text asset named by the caller into one string, line by line, through the context's
 * AssetManager.
 */
package leica.team.zfam.hxsales.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 功能：读取assets中json数据的工具类
 */

public class GetJsonDataUtil {


    public String getJson(Context context, String fileName) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the reader, and with it the asset stream, on both success and
        // failure.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // Lines are joined without a separator, so line breaks are dropped; JSON ignores that
            // whitespace.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an IOException, such as a missing asset, the error is only printed and whatever
            // was read so far is returned, which is an empty string if opening failed.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }



}
