// Stand-in for Minecraft's PacketCodecs (class_9135): the codecs of plain values.
package net.minecraft;

public final class class_9135 {
    /** BOOL */
    public static final class_9139<class_2540, Boolean> field_48547 = class_9139.method_56438(
            (value, buf) -> buf.writeByte(value ? 1 : 0), buf -> buf.readByte() != 0);
    /** VAR_INT */
    public static final class_9139<class_2540, Integer> field_48550 = class_9139.method_56438(
            (value, buf) -> buf.method_10804(value), class_2540::method_10816);
    /** VAR_LONG */
    public static final class_9139<class_2540, Long> field_48551 = class_9139.method_56438(
            (value, buf) -> buf.writeVarLong(value), class_2540::readVarLong);
    /** STRING */
    public static final class_9139<class_2540, String> field_48554 = class_9139.method_56438(
            (value, buf) -> buf.writeString(value), class_2540::readString);
}
