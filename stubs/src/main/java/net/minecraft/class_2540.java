// Stand-in for Minecraft's PacketByteBuf (class_2540): bytes written and read back in order.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] in;
    private int readerIndex;

    public void writeByte(int value) {
        out.write(value);
    }

    public byte readByte() {
        // The written bytes are copied once, at the first read, so bytes written after that are
        // never read, unlike Minecraft's buffer, where reads follow later writes.
        if (in == null) {
            in = out.toByteArray();
        }
        if (readerIndex >= in.length) {
            throw new IndexOutOfBoundsException("No more bytes to read");
        }
        return in[readerIndex++];
    }

    /** writeVarInt */
    public class_2540 method_10804(int value) {
        writeVarLong(value & 0xFFFFFFFFL);
        return this;
    }

    /** readVarInt */
    public int method_10816() {
        return (int) readVarLong();
    }

    public class_2540 writeVarLong(long value) {
        while ((value & ~0x7FL) != 0) {
            writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte((int) value);
        return this;
    }

    public long readVarLong() {
        long value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (long) (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public class_2540 writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public String readString() {
        byte[] bytes = new byte[method_10816()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = readByte();
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** writeIdentifier */
    public class_2540 method_10812(class_2960 id) {
        return writeString(id.toString());
    }

    /** readIdentifier */
    public class_2960 method_10810() {
        return class_2960.method_60654(readString());
    }
}
