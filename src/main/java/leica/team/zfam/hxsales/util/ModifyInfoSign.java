/*
 * Holds the request codes for opening the system album or camera and the result codes that come
 * back from them.
 */
package leica.team.zfam.hxsales.util;

public class ModifyInfoSign {
    //去系统相册
    public static final int SKIP_SYSTEM_PICTURE = 5;
    //去系统拍照
    public static final int SKIP_SYSTEM_PHOTO = 6;
    //系统相册返回
    public static final int SYSTEM_PICTURE_RETURN = 500;
    //系统拍照返回
    public static final int SYSTEM_PHOTO_RETURN = 600;
}
