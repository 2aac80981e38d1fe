package jp.quatenex.line.s40.database.dao.model;

import unnamed.BinaryCodec;
import unnamed.Element;
import unnamed.SeekCursor;

public class StickerDto extends Element {
    private int tabIndex;
    private int packageId;
    private int stickerId;
    private int version;
    private int orderNumber;
    private int flags;
    private int position;
    private long usedTime;

    public StickerDto() {
    }

    /**
     * A null source leaves every field at its default of zero.
     */
    public StickerDto(StickerDto dto) {
        if (dto == null) {
            return;
        }
        packageId = dto.packageId;
        version = dto.version;
        stickerId = dto.stickerId;
        orderNumber = dto.orderNumber;
        flags = dto.flags;
        position = dto.position;
        tabIndex = dto.tabIndex;
        usedTime = dto.usedTime;
    }

    public final int getPackageId() {
        return packageId;
    }

    public final void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public final int getStickerId() {
        return stickerId;
    }

    public final void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }

    public final int getVersion() {
        return version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public final void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public final void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    /**
     * The key joins packageId, stickerId and version, e.g. 5, 120, 3 gives "5:120:3", the same
     * three fields that matches compares.
     */
    public final String toKey() {
        StringBuffer sb = new StringBuffer(String.valueOf(packageId))
            .append(":").append(stickerId)
            .append(":").append(version);

        return sb.toString();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("[StickerDto : ");

        sb.append("tabIndex=").append(tabIndex)
            .append(", packageId=").append(packageId)
            .append(", stickerId=").append(stickerId)
            .append(", version=").append(version)
            .append(", orderNumber=").append(orderNumber)
            .append(", usedTime=").append(usedTime);

        sb.append("]");
        return sb.toString();
    }

    /**
     * The read order must mirror measure; tabIndex, flags and position are not stored, so paint
     * leaves them unchanged.
     */
    public final void paint(BinaryCodec bd, SeekCursor c) {
        packageId = bd.readInt(c);
        stickerId = bd.readInt(c);
        version = bd.readInt(c);
        orderNumber = bd.readInt(c);
        usedTime = bd.readLong(c);
    }

    /**
     * The size is a constant rather than a sum of the write results, 4×4 + 8 = 24, so any change
     * to the written fields must change it too.
     */
    public final int measure(BinaryCodec bd) {
        bd.writeInt(packageId);
        bd.writeInt(stickerId);
        bd.writeInt(version);
        bd.writeInt(orderNumber);
        bd.writeLong(usedTime);
        // fixed record size: four ints and one long
        return 24;
    }

    /**
     * Identity ignores orderNumber, usedTime and the unstored fields; any non-StickerDto argument
     * throws ClassCastException.
     */
    public final boolean matches(Element other) {
        StickerDto dto = (StickerDto) other;
        if (dto == null) {
            return false;
        }

        if (packageId != dto.packageId) {
            return false;
        }
        if (stickerId != dto.stickerId) {
            return false;
        }
        if (version != dto.version) {
            return false;
        }
        return true;
    }

    /**
     * Sorts by usedTime ascending, so older stickers come first; a null argument sorts before this
     * one.
     */
    public final int compareItem(Element other) {
        StickerDto dto = (StickerDto) other;
        if (this == dto) {
            return 0;
        }

        if (dto == null) {
            return 1;
        }

        if (usedTime > dto.usedTime) {
            return 1;
        } else if (usedTime < dto.usedTime) {
            return -1;
        } else {
            return 0;
        }
    }
}
