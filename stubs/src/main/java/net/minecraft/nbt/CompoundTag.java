// Stand-in for net.minecraft.nbt.CompoundTag (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order, so key listing, write and toString follow it, while Minecraft
     * stores them in a hash map and its toString sorts the keys.
     */
    private final Map<String, Tag> entries = new LinkedHashMap<>();

    @Override public byte getId() { return TAG_COMPOUND; }
    public Set<String> m_128431_() { return entries.keySet(); }
    public boolean m_128456_() { return entries.isEmpty(); }

    public Tag m_128365_(String key, Tag value) {
        return entries.put(key, value);
    }
    public void putByte(String key, byte v) { entries.put(key, ByteTag.valueOf(v)); }
    public void m_128405_(String key, int v) { entries.put(key, IntTag.valueOf(v)); }
    public void m_128356_(String key, long v) { entries.put(key, LongTag.valueOf(v)); }
    public void m_128350_(String key, float v) { entries.put(key, FloatTag.valueOf(v)); }
    public void m_128347_(String key, double v) { entries.put(key, DoubleTag.valueOf(v)); }
    public void m_128359_(String key, String v) { entries.put(key, StringTag.valueOf(v)); }
    public void m_128379_(String key, boolean v) { putByte(key, (byte) (v ? 1 : 0)); }
    public void putLongArray(String key, long[] v) { entries.put(key, new LongArrayTag(v)); }
    public void putUUID(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        entries.put(key, new IntArrayTag(new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    public Tag m_128423_(String key) { return entries.get(key); }
    public byte getTagType(String key) { Tag t = entries.get(key); return t == null ? TAG_END : t.getId(); }
    public boolean m_128441_(String key) { return entries.containsKey(key); }

    public boolean contains(String key, int type) {
        byte t = getTagType(key);
        return t == type || type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE;
    }

    private NumericTag num(String key) { return contains(key, TAG_ANY_NUMERIC) ? (NumericTag) entries.get(key) : null; }
    public byte getByte(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsByte(); }
    public int m_128451_(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsInt(); }
    public long m_128454_(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsLong(); }
    public float m_128457_(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsFloat(); }
    public double m_128459_(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsDouble(); }
    public boolean m_128471_(String key) { return getByte(key) != 0; }
    public String m_128461_(String key) { return contains(key, TAG_STRING) ? entries.get(key).getAsString() : ""; }
    public CompoundTag m_128469_(String key) { return contains(key, TAG_COMPOUND) ? (CompoundTag) entries.get(key) : new CompoundTag(); }

    public long[] getLongArray(String key) { return contains(key, TAG_LONG_ARRAY) ? ((LongArrayTag) entries.get(key)).getAsLongArray() : new long[0]; }

    public ListTag getList(String key, int type) {
        if (contains(key, TAG_LIST)) {
            ListTag l = (ListTag) entries.get(key);
            if (l.isEmpty() || l.getElementType() == type) return l;
        }
        return new ListTag();
    }

    public boolean hasUUID(String key) { return entries.get(key) instanceof IntArrayTag a && a.getAsIntArray().length == 4; }
    /**
     * A value that is not a four-int array fails here with a cast or index error, where Minecraft
     * throws IllegalArgumentException.
     */
    public UUID getUUID(String key) {
        int[] a = ((IntArrayTag) entries.get(key)).getAsIntArray();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    @Override public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        entries.forEach((k, v) -> c.entries.put(k, v.copy()));
        return c;
    }

    @Override public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : entries.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    @Override public boolean equals(Object o) { return this == o || o instanceof CompoundTag c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Tag> e : entries.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            String k = e.getKey();
            sb.append(k.matches("[A-Za-z0-9._+-]+") ? k : StringTag.quote(k)).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
