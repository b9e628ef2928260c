package leica.team.zfam.hxsales.ima_multi_sele.bean;

import java.io.Serializable;

/**
 * One picture of the picker: a local file (from the gallery or the camera) or, on the record
 * screens, a network address. Two items are equal when their paths are.
 */
public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long size;
    public String mimeType;
    /**
     * When the picture was added to the gallery, in seconds.
     */
    public long addTime;
    /**
     * Where the picture comes from on the record screens: 1 a local file, 2 a network address.
     */
    private int sign;

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem item = (ImageItem) o;
        return path == null ? item.path == null : path.equalsIgnoreCase(item.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
