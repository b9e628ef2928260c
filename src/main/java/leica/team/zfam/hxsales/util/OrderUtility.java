/*
 * Builds an order number from the prefix plus 24 characters: a yyMMddHHmmss timestamp, the machine
 * name fitted to 7 characters, then leading digits of a random number.
 */
package leica.team.zfam.hxsales.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class OrderUtility {

    public static String getOutTradeNo(String MachineName, String prefix) {
        String name = MachineName;
        // Needs a non-null name. For example, "AB12" pads to "000AB12", while "MACHINE123" keeps
        // its last seven characters, "HINE123".
        if (name.length() <7) {
            // 机器名左侧补0至7位
            for (int i = 0, padding = 7 - name.length(); i < padding; i++) {
                name = "0" + name;
            }
        } else {
            name = name.substring(name.length() - 7);
        }
        DateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        String orderNo = dateFormat.format(new Date()) + name + new Random().nextInt(Integer.MAX_VALUE);
        orderNo = orderNo.substring(0, 24);
        return prefix + orderNo;
    }

}
