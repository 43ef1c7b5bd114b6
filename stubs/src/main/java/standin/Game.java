// Stand-in host (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): the game in one JVM: loads the mod, builds server and client, turns input into what Minecraft and Forge do.
package standin;

import java.io.File;
import java.io.IOException;
import java.util.*;

import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Game {
    public static final String MOD_CLASS = "com.draterel.ars_titans.ArsTitans";
    private static Object mod;

    public final Minecraft mc = Minecraft.m_91087_();
    public MinecraftServer server;
    public ServerPlayer player;
    public LocalPlayer localPlayer;

    /** A new flat world with the mod loaded (the mod loads once per JVM, as in one Minecraft process). */
    public Game() {
        loadMod();
        mc.chat.clear();
        mc.m_91268_().keysDown.clear();
        for (KeyMapping k : KeyMapping.ALL.values()) { k.setDown(false); while (k.m_90859_()) { } }
        server = new MinecraftServer();
        mc.setWorld(server, new ClientLevel(Level.OVERWORLD), null);
    }

    // ---------------------------------------------------------------- loading

    /** Constructs the @Mod class and fires what Forge fires while loading, in Forge's order. Once per JVM. */
    public static synchronized Object loadMod() {
        if (mod != null) return mod;
        Minecraft mc = Minecraft.m_91087_();
        net.minecraftforge.fml.ModLoadingContext.get().setActiveNamespace("ars_titans");
        try {
            mod = Class.forName(MOD_CLASS).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot construct " + MOD_CLASS, e);
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (ForgeRegistry<?> reg : ForgeRegistries.all()) modBus.post(new RegisterEvent(reg.getRegistryKey(), reg));
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent(mc.f_91066_));
        modBus.post(new RegisterGuiOverlaysEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        net.minecraftforge.common.loot.LootModifierManager.reload();
        return mod;
    }

    // ---------------------------------------------------------------- world and player

    public ServerLevel overworld() { return server.m_129783_(); }

    public ClientLevel clientLevel() { return mc.level; }

    public static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Adds the player (server player and its local mirror) standing on the floor at (0.5, 0, 0.5). */
    public ServerPlayer addPlayer(String name) {
        ServerPlayer sp = new ServerPlayer(server, server.m_129783_(), offlineUUID(name), name);
        sp.m_6034_(0.5, 0, 0.5);
        join(sp);
        return sp;
    }

    private void join(ServerPlayer sp) {
        server.addPlayer(sp);
        player = sp;
        LocalPlayer lp = new LocalPlayer(mc.level, sp.m_20148_(), sp.getScoreboardName());
        lp.setId(sp.m_19879_());
        localPlayer = lp;
        mc.f_91074_ = lp;
        mc.level.addEntity(lp);
        sync();
    }

    /** Copies the server state to the client (as the network would) without ticking. */
    public void sync() {
        mc.level.mirror(server.getLevel(mc.level.m_46472_()), mc.f_91074_);
    }

    /** Runs n game ticks: the server tick, then the client tick (mirror, client entities, screen). */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            if (mc.f_91074_ != null && player != null && mc.level.m_46472_() != player.m_9236_().m_46472_()) switchClientLevel();
            mc.tick();
        }
    }

    public void tick() { tick(1); }

    private void switchClientLevel() {
        ClientLevel cl = new ClientLevel(player.m_9236_().m_46472_());
        LocalPlayer lp = new LocalPlayer(cl, player.m_20148_(), player.getScoreboardName());
        lp.setId(player.m_19879_());
        mc.setWorld(server, cl, lp);
        cl.addEntity(lp);
        localPlayer = lp;
    }

    /** The client-side copy of a server entity (same id), or null. */
    public Entity clientOf(Entity serverEntity) { return mc.level.getEntity(serverEntity.m_19879_()); }

    /** The server entity behind a client entity (same id), or null. */
    public Entity serverOf(Entity clientEntity) { return player.m_9236_().getEntity(clientEntity.m_19879_()); }

    /** Moves the player (both sides). */
    public void teleport(double x, double y, double z) {
        player.m_6021_(x, y, z);
        sync();
    }

    /** Turns the player's look (degrees; pitch 90 = straight down) on both sides. */
    public void look(float yRot, float xRot) {
        for (Player p : both()) {
            p.m_146922_(yRot);
            p.setXRot(xRot);
            p.m_5616_(yRot);
            p.f_20883_ = yRot;
        }
    }

    /** Turns the player to look at a point. */
    public void lookAt(double x, double y, double z) {
        Vec3 eye = eye(player);
        double dx = x - eye.f_82479_, dy = y - eye.f_82480_, dz = z - eye.f_82481_;
        double h = Math.sqrt(dx * dx + dz * dz);
        look((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0), (float) -Math.toDegrees(Math.atan2(dy, h)));
    }

    private List<Player> both() {
        List<Player> l = new ArrayList<>();
        if (mc.f_91074_ != null) l.add(mc.f_91074_);
        if (player != null) l.add(player);
        return l;
    }

    // ---------------------------------------------------------------- items

    /** Puts a stack into the server player's inventory (selected slot when empty, else the first free slot). */
    public void giveItem(ItemStack stack) {
        List<ItemStack> items = player.getInventory().items;
        int sel = player.getInventory().selected;
        if (items.get(sel).m_41619_()) items.set(sel, stack);
        else {
            int free = -1;
            for (int i = 0; i < items.size() && free < 0; i++) if (items.get(i).m_41619_()) free = i;
            items.set(free, stack);
        }
        sync();
    }

    public void giveItem(Item item) { giveItem(new ItemStack(item)); }

    /** Selects hotbar slot 0..8 on the client and the server (as the carried-item packet does). */
    public void selectHotbar(int slot) {
        for (Player p : both()) p.getInventory().selected = slot;
    }

    /** Holds or lets go of sneak: the sneak key (KeyMapping and InputEvent.Key) and the shift flag on both sides. */
    public void sneak(boolean down) {
        int key = mc.f_91066_.f_92090_.getKey().m_84873_();
        for (Player p : both()) p.setShiftKeyDown(down);
        if (down) pressKey(key); else releaseKey(key);
    }

    // ---------------------------------------------------------------- keys and mouse

    /** A key goes down, as KeyboardHandler.keyPress: an open screen gets keyPressed first (if it handles the key,
     *  nothing more happens); with no screen the window's key set, the bound KeyMappings (down + click); then
     *  InputEvent.Key with GLFW_PRESS. */
    public void pressKey(int glfwKey) {
        mc.m_91268_().keysDown.add(glfwKey);
        InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(glfwKey);
        if (mc.f_91080_ != null) {
            if (mc.f_91080_.keyPressed(glfwKey, 0, 0)) return;
        } else {
            KeyMapping.set(key, true);
            KeyMapping.click(key);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(glfwKey, 0, GLFW.GLFW_PRESS, 0));
    }

    /** A key comes up: window key set, KeyMappings up, InputEvent.Key with GLFW_RELEASE. */
    public void releaseKey(int glfwKey) {
        mc.m_91268_().keysDown.remove(glfwKey);
        KeyMapping.set(InputConstants.Type.KEYSYM.getOrCreate(glfwKey), false);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(glfwKey, 0, GLFW.GLFW_RELEASE, 0));
    }

    /** Mouse wheel: to the open screen if any, else MouseScrollingEvent; the hotbar moves only when it is not cancelled. */
    public void scroll(double delta) {
        if (mc.f_91080_ != null) {
            mc.f_91080_.mouseScrolled(0, 0, delta);
            return;
        }
        if (mc.f_91074_ == null) return;
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta, false, false, false, 0, 0));
        if (cancelled) return;
        int sel = mc.f_91074_.getInventory().selected;
        int dir = (int) Math.signum(delta);
        sel -= dir;
        while (sel < 0) sel += 9;
        while (sel >= 9) sel -= 9;
        selectHotbar(sel);
    }

    /** Eye position of a player. */
    public static Vec3 eye(Player p) {
        return new Vec3(p.m_20185_(), p.getEyeY(), p.m_20189_());
    }

    /** What the client player looks at within reach, as Minecraft's pick: a block within the block reach, or a closer
     *  pickable entity within the attack range; otherwise a miss. Returns the client-side hit. */
    public HitResult pick() {
        LocalPlayer p = mc.f_91074_;
        double blockReach = attr(p, ForgeMod.REACH_DISTANCE.get(), 4.5);
        double entityReach = attr(p, ForgeMod.ATTACK_RANGE.get(), 3.0);
        Vec3 eye = eye(p), look = p.m_20154_();
        double far = Math.max(blockReach, entityReach);
        HitResult block = mc.level.m_45547_(new ClipContext(eye, eye.m_82549_(look.m_82490_(blockReach)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, p));
        double best = block.m_6662_() == HitResult.Type.MISS ? Double.MAX_VALUE : block.m_82450_().m_82554_(eye);
        Vec3 end = eye.m_82549_(look.m_82490_(far));
        Entity hit = null;
        Vec3 hitAt = null;
        for (Entity e : mc.level.getAllEntities()) {
            if (e == p || e.m_213877_() || !e.isPickable() || (e == p.m_20202_() && !e.canRiderInteract())) continue;
            Vec3 at = clipBox(e.m_20191_(), eye, end);
            if (at == null) continue;
            double d = at.m_82554_(eye);
            if (d <= entityReach && d < best) { best = d; hit = e; hitAt = at; }
        }
        if (hit != null) return new EntityHitResult(hit, hitAt);
        return block;
    }

    private static double attr(LivingEntity e, net.minecraft.world.entity.ai.attributes.Attribute a, double def) {
        var inst = e.m_21051_(a);
        return inst == null ? def : inst.m_22135_();
    }

    /** Where the segment from..to first enters the box, or null (the start itself when it begins inside). */
    static Vec3 clipBox(AABB b, Vec3 from, Vec3 to) {
        double[] lo = {b.minX, b.minY, b.minZ}, hi = {b.maxX, b.maxY, b.maxZ};
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
        double t0 = 0, t1 = 1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) { if (o[i] < lo[i] || o[i] > hi[i]) return null; continue; }
            double a = (lo[i] - o[i]) / d[i], c = (hi[i] - o[i]) / d[i];
            t0 = Math.max(t0, Math.min(a, c));
            t1 = Math.min(t1, Math.max(a, c));
            if (t0 > t1) return null;
        }
        return new Vec3(o[0] + d[0] * t0, o[1] + d[1] * t0, o[2] + d[2] * t0);
    }

    /** Left mouse button: on an entity the attack (server, then client: onLeftClickEntity, and the attack unless it
     *  returned true); then the swing, which calls onEntitySwing on the client and the server. */
    public HitResult leftClick() {
        if (mc.f_91080_ != null) return null;
        HitResult hit = pick();
        if (hit instanceof EntityHitResult eh) {
            Entity target = serverOf(eh.m_82443_());
            if (target != null) attack(player, target);
            attack(mc.f_91074_, eh.m_82443_());
        }
        swing(mc.f_91074_, InteractionHand.MAIN_HAND);
        swing(player, InteractionHand.MAIN_HAND);
        return hit;
    }

    private static void attack(Player p, Entity target) {
        ItemStack stack = p.m_21205_();
        if (!stack.m_41619_() && stack.m_41720_().onLeftClickEntity(stack, p, target)) return;
        p.m_5706_(target);
    }

    /** A swing as LivingEntity.swing: the held item's onEntitySwing, and the arm swing unless that returned true. */
    private static void swing(Player p, InteractionHand hand) {
        ItemStack stack = p.m_21120_(hand);
        if (!stack.m_41619_() && stack.m_41720_().onEntitySwing(stack, p)) return;
        p.m_6674_(hand);
    }

    /** Right mouse button, per hand (main, then off): on an entity its interact (a Mob's mobInteract), then the item's
     *  interactLivingEntity if that did not consume; on a block or air the item's use. Client first, then server. */
    public InteractionResult rightClick() {
        if (mc.f_91080_ != null) return InteractionResult.PASS;
        HitResult hit = pick();
        for (InteractionHand hand : InteractionHand.values()) {
            InteractionResult r;
            if (hit instanceof EntityHitResult eh) {
                Entity target = serverOf(eh.m_82443_());
                r = interactOn(mc.f_91074_, eh.m_82443_(), hand);
                if (target != null) {
                    InteractionResult rs = interactOn(player, target, hand);
                    if (!r.consumesAction()) r = rs;
                }
                if (r.consumesAction()) {
                    if (r.shouldSwing()) { swing(mc.f_91074_, hand); swing(player, hand); }
                    sync();
                    return r;
                }
            }
            if (mc.f_91074_.m_21120_(hand).m_41619_()) continue;
            r = useItem(mc.f_91074_, mc.level, hand);
            InteractionResult rs = useItem(player, player.m_9236_(), hand);
            if (!r.consumesAction()) r = rs;
            if (r.consumesAction()) {
                if (r.shouldSwing()) { swing(mc.f_91074_, hand); swing(player, hand); }
                sync();
                return r;
            }
        }
        sync();
        return InteractionResult.PASS;
    }

    private static InteractionResult interactOn(Player p, Entity target, InteractionHand hand) {
        ItemStack stack = p.m_21120_(hand);
        InteractionResult r = target.m_6096_(p, hand);
        if (r.consumesAction()) return r;
        if (!stack.m_41619_() && target instanceof LivingEntity le) {
            InteractionResult r2 = stack.m_41720_().m_6880_(stack, p, le, hand);
            if (r2.consumesAction()) {
                if (stack.m_41619_()) p.m_21008_(hand, ItemStack.EMPTY);
                return r2;
            }
        }
        return InteractionResult.PASS;
    }

    private static InteractionResult useItem(Player p, Level level, InteractionHand hand) {
        ItemStack stack = p.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> res = stack.m_41720_().m_7203_(level, p, hand);
        if (res.getObject() != stack) p.m_21008_(hand, res.getObject());
        return res.getResult();
    }

    /** Mouse on the open screen (GUI pixels). */
    public boolean mouseClicked(double x, double y, int button) { return mc.f_91080_ != null && mc.f_91080_.mouseClicked(x, y, button); }

    public boolean mouseDragged(double x, double y, int button, double dx, double dy) { return mc.f_91080_ != null && mc.f_91080_.mouseDragged(x, y, button, dx, dy); }

    public boolean mouseReleased(double x, double y, int button) { return mc.f_91080_ != null && mc.f_91080_.mouseReleased(x, y, button); }

    /** Left click and release at a point of the open screen. */
    public void click(double x, double y) {
        mouseClicked(x, y, 0);
        if (mc.f_91080_ != null) mouseReleased(x, y, 0);
    }

    /** Shift-click on a slot of the open menu, as AbstractContainerMenu's QUICK_MOVE: quickMoveStack again while it
     *  returns the same item as the slot still holds; on the client menu, then the server menu. */
    public void shiftClickSlot(int slotIndex) {
        for (Player p : List.of(mc.f_91074_, player)) {
            AbstractContainerMenu menu = p.containerMenu;
            if (menu == null) continue;
            ItemStack moved = menu.m_7648_(p, slotIndex);
            for (int guard = 0; guard < 256 && !moved.m_41619_() && ItemStack.isSame(menu.m_38853_(slotIndex).m_7993_(), moved); guard++)
                moved = menu.m_7648_(p, slotIndex);
        }
        sync();
    }

    // ---------------------------------------------------------------- death, respawn, save

    /** Kills the server player (damage beyond its health). */
    public void die() {
        player.m_6469_(DamageSource.OUT_OF_WORLD, Float.MAX_VALUE);
        sync();
    }

    /** Respawns like PlayerList.respawn: a new ServerPlayer with the same id and UUID at the spawn, PlayerEvent.Clone
     *  (the mod copies its capabilities there), the old one taken out; the client gets a new LocalPlayer. */
    public ServerPlayer respawn() {
        ServerPlayer old = player;
        boolean wasDeath = !old.m_6084_();
        ServerLevel level = server.m_129783_();
        if (!old.m_213877_()) old.m_142687_(Entity.RemovalReason.DISCARDED);
        old.m_9236_().removeEntityNow(old);
        server.removePlayer(old);
        ServerPlayer sp = new ServerPlayer(server, level, old.m_20148_(), old.getScoreboardName());
        sp.setId(old.m_19879_());
        if (!wasDeath) {
            for (int i = 0; i < old.getInventory().items.size(); i++) sp.getInventory().items.set(i, old.getInventory().items.get(i));
            sp.getInventory().selected = old.getInventory().selected;
        }
        sp.m_6034_(0.5, 0, 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(sp, old));
        server.addPlayer(sp);
        player = sp;
        LocalPlayer lp = new LocalPlayer(mc.level, sp.m_20148_(), sp.getScoreboardName());
        lp.setId(sp.m_19879_());
        if (mc.f_91074_ != null) mc.f_91074_.setRemoved(Entity.RemovalReason.DISCARDED);
        mc.f_91074_ = lp;
        localPlayer = lp;
        mc.level.addEntity(lp);
        sync();
        return sp;
    }

    /** Saves the world to NBT (levels with entities, forced chunks and saved data; players) and plays it again from
     *  that NBT: new server, levels, players and client. Returns the save. */
    public CompoundTag saveAndReload() {
        CompoundTag save = server.save();
        MinecraftServer old = server;
        mc.setWorld(null, null, null);
        server = new MinecraftServer(save);
        ListTag players = MinecraftServer.savedPlayers(save);
        player = null;
        localPlayer = null;
        ServerLevel first = players.size() == 0 ? server.m_129783_() : levelNamed(players.getCompound(0).m_128461_("Dimension"));
        mc.setWorld(server, new ClientLevel(first.m_46472_()), null);
        for (int i = 0; i < players.size(); i++) {
            CompoundTag t = players.getCompound(i);
            ServerPlayer sp = new ServerPlayer(server, levelNamed(t.m_128461_("Dimension")), UUID.fromString(t.m_128461_("UUID")), t.m_128461_("Name"));
            sp.m_20258_(t.m_128469_("data"));
            join(sp);
        }
        for (ServerLevel l : server.getAllLevels()) l.updateChunks();
        sync();
        return save;
    }

    private ServerLevel levelNamed(String dimension) {
        for (ServerLevel l : server.getAllLevels()) if (l.m_46472_().m_135782_().toString().equals(dimension)) return l;
        return server.m_129783_();
    }

    // ---------------------------------------------------------------- drawing

    /** Draws one frame and writes the window image to a PNG: each client entity through its renderer, the held item's
     *  custom renderer, the registered GUI overlays (through ForgeGui), then the open screen. Returns the entity and
     *  item buffers drawn. */
    public List<MultiBufferSource.Collector> renderFrame(File png) throws IOException {
        Window w = mc.m_91268_();
        w.clear();
        List<MultiBufferSource.Collector> drawn = new ArrayList<>();
        for (Entity e : mc.level.getAllEntities())
            if (!e.m_213877_() && e != mc.f_91074_) drawn.add(EntityRenderers.render(e, 0f));
        if (mc.f_91074_ != null) {
            ItemStack held = mc.f_91074_.m_21205_();
            if (!held.m_41619_()) {
                BlockEntityWithoutLevelRenderer r = IClientItemExtensions.of(held).getCustomRenderer();
                if (r != null) {
                    MultiBufferSource.Collector buffers = new MultiBufferSource.Collector();
                    r.renderByItem(held, new PoseStack(), buffers, EntityRenderers.FULL_BRIGHT, 0);
                    drawn.add(buffers);
                }
            }
            ForgeGui gui = new ForgeGui();
            for (var overlay : RegisterGuiOverlaysEvent.OVERLAYS.values())
                overlay.render(gui, new PoseStack(), 0f, w.getGuiScaledWidth(), w.m_85446_());
        }
        if (mc.f_91080_ != null) mc.f_91080_.m_6305_(new PoseStack(), 0, 0, 0f);
        if (png != null) w.writePng(png);
        return drawn;
    }

    /** Rolls a loot table that generated the given stacks: the global loot modifiers apply (forge:loot_table_id conditions). */
    public List<ItemStack> rollLoot(String tableId, List<ItemStack> generated) {
        return net.minecraftforge.common.ForgeHooks.modifyLoot(new net.minecraft.resources.ResourceLocation(tableId),
                new it.unimi.dsi.fastutil.objects.ObjectArrayList<>(generated),
                new net.minecraft.world.level.storage.loot.LootContext(new net.minecraft.resources.ResourceLocation(tableId), overworld().getRandom(), overworld()));
    }

    /** Every message the player was told, as plain strings. */
    public List<String> chat() {
        List<String> out = new ArrayList<>();
        for (Component c : mc.chat) out.add(c.getString());
        return out;
    }
}
