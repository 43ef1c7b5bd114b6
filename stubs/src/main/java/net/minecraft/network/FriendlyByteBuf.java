// Stand-in for net.minecraft.network.FriendlyByteBuf (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.network;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

/** A growable byte buffer with separate reader and writer indices (big-endian, as netty). */
public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int readerIndex, writerIndex;

    public int readableBytes() { return writerIndex - readerIndex; }
    private boolean isReadable() { return writerIndex > readerIndex; }

    private void ensure(int n) {
        if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
    }

    private void need(int n) {
        if (readableBytes() < n)
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
    }

    public FriendlyByteBuf writeByte(int b) { ensure(1); data[writerIndex++] = (byte) b; return this; }
    public byte readByte() { need(1); return data[readerIndex++]; }

    public FriendlyByteBuf writeInt(int v) { for (int s = 24; s >= 0; s -= 8) writeByte(v >> s); return this; }
    public int readInt() { int v = 0; for (int i = 0; i < 4; i++) v = v << 8 | readByte() & 0xFF; return v; }

    private FriendlyByteBuf writeBytes(byte[] b) { ensure(b.length); System.arraycopy(b, 0, data, writerIndex, b.length); writerIndex += b.length; return this; }
    private byte[] readBytes(int n) { need(n); byte[] b = Arrays.copyOfRange(data, readerIndex, readerIndex + n); readerIndex += n; return b; }

    private FriendlyByteBuf writeVarInt(int v) {
        while ((v & -128) != 0) { writeByte(v & 127 | 128); v >>>= 7; }
        return writeByte(v);
    }

    private int readVarInt() {
        int v = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            v |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 128) != 0);
        return v;
    }

    /** UTF-8 bytes after their count as a VarInt; at most 32767 chars. */
    public FriendlyByteBuf m_130070_(String s) {
        int maxLength = 32767;
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        if (b.length > maxLength * 3) throw new RuntimeException("String too big (was " + b.length + " bytes encoded, max " + maxLength * 3 + ")");
        writeVarInt(b.length);
        return writeBytes(b);
    }

    public String m_130277_() {
        int maxLength = 32767;
        int n = readVarInt();
        if (n > maxLength * 3 || n < 0) throw new RuntimeException("The received encoded string buffer length is invalid: " + n);
        String s = new String(readBytes(n), StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new RuntimeException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    /** Binary NBT as Minecraft writes it; a null tag is a single end byte. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) return writeByte(0);
        try {
            NbtIo.write(tag, (DataOutput) new DataOutputStream(new OutputStream() {
                @Override public void write(int b) { writeByte(b); }
            }));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    public CompoundTag m_130260_() {
        if (isReadable() && data[readerIndex] == 0) { readerIndex++; return null; }
        try {
            return NbtIo.read((DataInput) new DataInputStream(new InputStream() {
                @Override public int read() { return isReadable() ? readByte() & 0xFF : -1; }
            }));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public <T> void m_236828_(Collection<T> items, Writer<T> writer) {
        writeVarInt(items.size());
        for (T t : items) writer.accept(this, t);
    }

    public <T, C extends Collection<T>> C m_236838_(IntFunction<C> factory, Reader<T> reader) {
        int n = readVarInt();
        C c = factory.apply(n);
        for (int i = 0; i < n; i++) c.add(reader.apply(this));
        return c;
    }

    @FunctionalInterface public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {}
    @FunctionalInterface public interface Reader<T> extends Function<FriendlyByteBuf, T> {}
}
