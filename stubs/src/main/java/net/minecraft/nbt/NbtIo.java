// Stand-in for net.minecraft.nbt.NbtIo (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
    /** Writes a named root compound (name "") as Minecraft does. */
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(Tag.TAG_COMPOUND);
        out.writeUTF("");
        tag.write(out);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        in.readByte();
        in.readUTF();
        return (CompoundTag) Tag.read(Tag.TAG_COMPOUND, in);
    }
}
