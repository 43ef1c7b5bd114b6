// Stand-in for net.minecraft.nbt.ListTag (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> elements = new ArrayList<>();
    private byte elementType = TAG_END;

    @Override public byte getId() { return TAG_LIST; }
    public byte getElementType() { return elementType; }
    @Override public int size() { return elements.size(); }
    @Override public Tag get(int i) { return elements.get(i); }

    @Override public Tag set(int i, Tag t) { typeFrom(t); return elements.set(i, t); }
    @Override public void add(int i, Tag t) { typeFrom(t); elements.add(i, t); }
    @Override public Tag remove(int i) {
        Tag t = elements.remove(i);
        if (elements.isEmpty()) elementType = TAG_END;
        return t;
    }

    /** The first element sets the type of all. */
    private void typeFrom(Tag t) {
        // Tags of another type are accepted here, whereas Minecraft's ListTag throws
        // UnsupportedOperationException on them.
        if (elementType == TAG_END) elementType = t.getId();
    }

    public CompoundTag getCompound(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * Any numeric element is converted here, whereas Minecraft gives 0 unless it is exactly a
     * float tag (a double tag below).
     */
    public float getFloat(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsFloat() : 0; }
    public double getDouble(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsDouble() : 0; }

    @Override public ListTag copy() {
        ListTag l = new ListTag();
        for (Tag t : elements) l.add(t.copy());
        return l;
    }

    @Override public void write(DataOutput out) throws IOException {
        out.writeByte(elementType);
        out.writeInt(elements.size());
        for (Tag t : elements) t.write(out);
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < elements.size(); i++) sb.append(i > 0 ? "," : "").append(elements.get(i));
        return sb.append(']').toString();
    }
}
