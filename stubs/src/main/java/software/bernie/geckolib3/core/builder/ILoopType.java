// Stand-in for software.bernie.geckolib3.core.builder.ILoopType (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.core.builder;

public interface ILoopType {
    boolean isRepeatingAfterEnd();

    enum EDefaultLoopTypes implements ILoopType {
        LOOP(true), PLAY_ONCE(false);

        private final boolean looping;

        EDefaultLoopTypes(boolean looping) { this.looping = looping; }

        @Override public boolean isRepeatingAfterEnd() { return looping; }
    }
}
