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

/** A growable byte buffer with separate read and write positions (big-endian). */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[64];
    private int readAt, writeAt;

    private int left() { return writeAt - readAt; }

    private void room(int n) {
        if (writeAt + n > bytes.length) bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writeAt + n));
    }

    /** Reading past what was written fails, as a cut-short packet does. */
    private void take(int n) {
        if (left() < n) throw new IndexOutOfBoundsException("packet buffer read of " + n + " byte(s) at " + readAt + ", but only " + writeAt + " were written");
    }

    public FriendlyByteBuf writeByte(int b) { room(1); bytes[writeAt++] = (byte) b; return this; }
    public byte readByte() { take(1); return bytes[readAt++]; }

    public FriendlyByteBuf writeInt(int v) { for (int s = 24; s >= 0; s -= 8) writeByte(v >> s); return this; }
    public int readInt() { int v = 0; for (int i = 0; i < 4; i++) v = v << 8 | readByte() & 0xFF; return v; }

    private FriendlyByteBuf writeBytes(byte[] b) { room(b.length); System.arraycopy(b, 0, bytes, writeAt, b.length); writeAt += b.length; return this; }
    private byte[] readBytes(int n) { take(n); byte[] b = Arrays.copyOfRange(bytes, readAt, readAt + n); readAt += n; return b; }

    /** A count in 7-bit groups, low group first; the high bit of a byte says another follows. */
    private FriendlyByteBuf writeCount(int v) {
        while ((v & -128) != 0) { writeByte(v & 127 | 128); v >>>= 7; }
        return writeByte(v);
    }

    private int readCount() {
        int v = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            v |= (b & 127) << shift;
            shift += 7;
        } while ((b & 128) != 0);
        return v;
    }

    /** UTF-8 bytes after their count. */
    public FriendlyByteBuf m_130070_(String s) {
        // No length limit is checked here on writing or, below, on reading, whereas Minecraft
        // rejects strings over 32767 characters.
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeCount(b.length);
        return writeBytes(b);
    }

    public String m_130277_() {
        return new String(readBytes(readCount()), StandardCharsets.UTF_8);
    }

    /** Binary NBT; a null tag is a single 0 byte. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) return writeByte(0);
        try {
            NbtIo.write(tag, (DataOutput) new DataOutputStream(new OutputStream() {
                @Override public void write(int b) { writeByte(b); }
            }));
        } catch (IOException e) {
            throw new UncheckedIOException("writing NBT into the packet buffer failed", e);
        }
        return this;
    }

    public CompoundTag m_130260_() {
        if (left() > 0 && bytes[readAt] == 0) { readAt++; return null; }
        try {
            // Minecraft reads this under its 2 MiB NbtAccounter limit and wraps an IOException in
            // EncoderException; neither is done here.
            return NbtIo.read((DataInput) new DataInputStream(new InputStream() {
                @Override public int read() { return left() > 0 ? readByte() & 0xFF : -1; }
            }));
        } catch (IOException e) {
            throw new UncheckedIOException("the packet buffer ends inside its NBT", e);
        }
    }

    public <T> void m_236828_(Collection<T> items, Writer<T> writer) {
        writeCount(items.size());
        for (T t : items) writer.accept(this, t);
    }

    public <T, C extends Collection<T>> C m_236838_(IntFunction<C> factory, Reader<T> reader) {
        int n = readCount();
        C c = factory.apply(n);
        for (int i = 0; i < n; i++) c.add(reader.apply(this));
        return c;
    }

    @FunctionalInterface public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {}
    @FunctionalInterface public interface Reader<T> extends Function<FriendlyByteBuf, T> {}
}
