/*
 * Wires the mod into Forge at load time. The constructor attaches the deferred registries and
 * entity types first. It then adds mod-bus listeners for setup, attributes and the capability
 * type, and only on a client dist for renderers, key mappings and the HUD overlay. Next it
 * registers itself on the Forge bus and registers a spell with the Ars Nouveau API. On the Forge
 * bus it attaches the owner capability to players, ticks it each server player tick, copies it
 * across a clone and forwards AirTitan mount changes. Static helpers run delayed server-tick tasks
 * and keep one instance of each client key listener in static fields.
 */
package com.draterel.ars_titans;

import com.draterel.ars_titans.capability.TitanOwnerCapability;
import com.draterel.ars_titans.capability.TitanOwnerCapabilityProvider;
import com.draterel.ars_titans.entity.ModEntityTypes;
import com.draterel.ars_titans.entity.client.air_titan.AirTitanAuraRenderer;
import com.draterel.ars_titans.entity.client.air_titan.AirTitanBasicProjectileRenderer;
import com.draterel.ars_titans.entity.client.air_titan.AirTitanRenderer;
import com.draterel.ars_titans.entity.client.earth_titan.EarthTitanRenderer;
import com.draterel.ars_titans.entity.client.ice_titan.IceTitanRenderer;
import com.draterel.ars_titans.entity.client.ice_titan.IcicleProjectileRenderer;
import com.draterel.ars_titans.entity.custom.abilities.entities.client.AirPlatformBaseRenderer;
import com.draterel.ars_titans.entity.custom.abilities.entities.client.EarthTitanBaseCircleRenderer;
import com.draterel.ars_titans.entity.custom.abilities.entities.client.EarthTitanBaseDrillRenderer;
import com.draterel.ars_titans.entity.custom.abilities.entities.client.IceWaveRenderer;
import com.draterel.ars_titans.entity.custom.abilities.entities.client.NatureShotRenderer;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;
import com.draterel.ars_titans.entity.custom.earth_titan.EarthTitan;
import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;
import com.draterel.ars_titans.event.TitanKeyListener;
import com.draterel.ars_titans.event.WandKeyListener;
import com.draterel.ars_titans.glyphs.effects.TerrainDestructionEffect;
import com.draterel.ars_titans.gui.TitanScreen;
import com.draterel.ars_titans.gui.TitanWandHUD;
import com.draterel.ars_titans.networking.ModMessages;
import com.draterel.ars_titans.registry.ModRegistry;
import com.draterel.ars_titans.util.KeyBinding;
import com.hollingsworth.arsnouveau.api.ArsNouveauAPI;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Mod entry point. Registries, setup and client registration go on the mod bus; the player
 * capability, mounting and the timers go on the Forge bus.
 */
@Mod("ars_titans")
public class ArsTitans
{
    /**
     * Also the namespace used by prefix, so every id built there lives under ars_titans.
     */
    public static final String MOD_ID = "ars_titans";

    /**
     * TitanWand keeps this in step with the selected slot, so the listener is registered once.
     */
    public static boolean wandListenerIsRegistered = false;
    /**
     * Created by the first registerTitanWandListener call and kept after unregistering, so later
     * registrations reuse the same object.
     */
    private static WandKeyListener wandKeyListener;
    /**
     * Unlike wandKeyListener, reset to null on unregister, so a non-null value here means the
     * listener is currently registered.
     */
    private static TitanKeyListener titanKeyListener;

    /**
     * Runs once when Forge constructs the mod, before any of the mod-bus events it subscribes to
     * here are posted.
     */
    public ArsTitans()
    {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // The registries are attached first; listeners below call get() on their entries, which
        // only resolves once the registry events have run.
        ModRegistry.registerRegistries(bus);
        ModEntityTypes.register(bus);

        bus.addListener(this::commonSetup);
        bus.addListener(this::registerAttributes);
        bus.addListener(this::registerCapabilities);

        // Client classes are only touched on the client
        if (FMLEnvironment.dist == Dist.CLIENT) {
            bus.addListener(this::clientSetup);
            bus.addListener(this::registerRenderers);
            bus.addListener(this::registerKeyMappings);
            bus.addListener(this::registerOverlays);
        }

        // Only the @SubscribeEvent methods below receive Forge-bus events; the private mod-bus
        // methods are not annotated and come in only through addListener above.
        MinecraftForge.EVENT_BUS.register(this);

        // Makes TerrainDestructionEffect known to Ars Nouveau's spell registry while the mod is
        // being constructed.
        ArsNouveauAPI.getInstance().registerSpell(TerrainDestructionEffect.INSTANCE);
    }

    /**
     * Builds an id in this mod's namespace, e.g. prefix("properties") gives ars_titans:properties,
     * the key the player capability is attached under.
     */
    public static ResourceLocation prefix(String path)
    {
        return new ResourceLocation(MOD_ID, path);
    }

    //----------------------------------
    // Mod bus
    //----------------------------------
    private void commonSetup(final FMLCommonSetupEvent event)
    {
        // ModMessages.register is deferred with enqueueWork so it runs on the main thread after
        // parallel setup instead of on the setup worker thread.
        event.enqueueWork(ModMessages::register);
    }

    private void registerAttributes(final EntityAttributeCreationEvent event)
    {
        // Every titan type needs its attribute set put here; a new titan entity type needs its own
        // line.
        event.put(ModEntityTypes.AIR_TITAN.get(), AirTitan.setAttributes());
        event.put(ModEntityTypes.EARTH_TITAN.get(), EarthTitan.setAttributes());
        event.put(ModEntityTypes.ICE_TITAN.get(), IceTitan.setAttributes());
    }

    private void registerCapabilities(final RegisterCapabilitiesEvent event)
    {
        // Makes the TitanOwnerCapability type known to Forge so the TITAN_OWNER token in
        // TitanOwnerCapabilityProvider can resolve.
        event.register(TitanOwnerCapability.class);
    }

    private void clientSetup(final FMLClientSetupEvent event)
    {
        // The menu type and the TitanScreen::new factory are handed to MenuScreens.m_96206_ on the
        // main thread through enqueueWork.
        event.enqueueWork(() -> MenuScreens.m_96206_(ModRegistry.TITAN_MENU.get(), TitanScreen::new));
    }

    private void registerRenderers(final EntityRenderersEvent.RegisterRenderers event)
    {
        // Each custom entity type spawned on the client needs a renderer here; a type added to
        // ModEntityTypes without a line here has nothing to draw it.
        event.registerEntityRenderer(ModEntityTypes.AIR_TITAN.get(), AirTitanRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.AIR_TITAN_AURA.get(), AirTitanAuraRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.AIR_TITAN_BASIC_PROJECTILE.get(), AirTitanBasicProjectileRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.AIR_PLATFORM_BASE.get(), AirPlatformBaseRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.EARTH_TITAN.get(), EarthTitanRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.EARTH_TITAN_BASE_CIRCLE.get(), EarthTitanBaseCircleRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.EARTH_TITAN_BASE_DRILL.get(), EarthTitanBaseDrillRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.NATURE_SHOT_BASE.get(), NatureShotRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.ICE_TITAN.get(), IceTitanRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.ICE_WAVE.get(), IceWaveRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.ICICLE_PROJECTILE.get(), IcicleProjectileRenderer::new);
    }

    private void registerKeyMappings(final RegisterKeyMappingsEvent event)
    {
        // All five mappings are defined in KeyBinding; a mapping added there must also be
        // registered here.
        event.register(KeyBinding.TITAN_RECALL_KEY);
        event.register(KeyBinding.TELEPORT_TITAN_TO_OWNER_KEY);
        event.register(KeyBinding.OPEN_WAND_SCREEN_KEY);
        event.register(KeyBinding.CHANGE_TITAN_FLYING_MODE_KEY);
        event.register(KeyBinding.TITAN_FLY_DESCENT_KEY);
    }

    private void registerOverlays(final RegisterGuiOverlaysEvent event)
    {
        // Registered after all other overlays, so the wand HUD is drawn on top of them.
        event.registerAboveAll("titan_wand_hud", TitanWandHUD.OVERLAY);
    }

    //----------------------------------
    // Forge bus
    //----------------------------------
    @SubscribeEvent
    public void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event)
    {
        // Runs for every entity; only players get the capability, and the presence check skips the
        // attach when the player already exposes TITAN_OWNER.
        if (event.getObject() instanceof Player) {
            if (!event.getObject().getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER).isPresent()) {
                event.addCapability(prefix("properties"), new TitanOwnerCapabilityProvider());
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // Once per server tick, at the end of the player's own tick
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
            // A player without the capability is skipped by ifPresent; otherwise tickCapability
            // gets the player and that player's m_9236_().
            player.getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER).ifPresent(capability -> {
                capability.tickCapability(player, player.m_9236_());
            });
        }
    }

    /**
     * Keeps the titan records on respawn. The old player's capabilities are invalidated on
     * removal, so they are revived to be read and invalidated again afterwards.
     */
    @SubscribeEvent
    public void onPlayerCloned(PlayerEvent.Clone event)
    {
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER).ifPresent(oldStore -> {
            event.getEntity().getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER).ifPresent(newStore -> {
                // The copy runs on every clone, whether the clone came from death or not, so the
                // titan records always follow the player.
                newStore.copyFrom(oldStore);
            });
        });
        event.getOriginal().invalidateCaps();
    }

    /**
     * Fires on both sides; handled on the server, where the titan has its goals. Only players ride
     * an AirTitan.
     */
    @SubscribeEvent
    public void onEntityMount(EntityMountEvent event)
    {
        // Returns before any instanceof check, so the client copy of the event never reaches
        // onMounted or onDismounted.
        if (event.getEntityBeingMounted().m_9236_().m_5776_()) return;

        if (event.getEntityBeingMounted() instanceof AirTitan airTitan && event.getEntityMounting() instanceof Player) {
            // isMounting separates the two directions, and the whole event is passed on so the
            // titan can read both entities from it.
            if (event.isMounting()) {
                airTitan.onMounted(event);
            } else {
                airTitan.onDismounted(event);
            }
        }
    }

    //----------------------------------
    // Timers
    //----------------------------------
    /**
     * Runs the task once, on the server thread, after the given number of server ticks.
     */
    public static void setTimeout(Runnable task, int ticks)
    {
        // Each call subscribes a new SetTimeout, so several timeouts can run side by side, each
        // counting on its own; setTimeout(task, 20) runs the task on the 20th END phase after the
        // call.
        MinecraftForge.EVENT_BUS.register(new SetTimeout(task, ticks));
    }

    /**
     * Like SetInterval, but runs once and then unregisters itself.
     */
    public static class SetTimeout {
        /**
         * Counts down once per server tick; both 0 and 1 fire on the first END phase, since 0
         * drops to -1 and 1 drops to 0, and both are at or below 0.
         */
        int ticksLeft;
        Runnable method;

        public SetTimeout(Runnable method, int ticks) {
            this.method = method;
            this.ticksLeft = ticks;
        }

        @SubscribeEvent
        public void onTick(TickEvent.ServerTickEvent event) {
            // Counting only the END phase gives one step per server tick.
            if (event.phase == TickEvent.Phase.END) {
                ticksLeft -= 1;
                if (ticksLeft <= 0) {
                    // Unregistering before running means a task that throws leaves no listener
                    // behind, and a task that calls setTimeout again gets a fresh listener instead
                    // of this one.
                    MinecraftForge.EVENT_BUS.unregister(this);
                    method.run();
                }
            }
        }
    }

    //----------------------------------
    // Client key listeners
    //----------------------------------
    public static void registerTitanWandListener()
    {
        if (wandKeyListener == null) {
            wandKeyListener = new WandKeyListener();
        }
        // wandListenerIsRegistered is not checked here; the flag is only set, for callers to read.
        MinecraftForge.EVENT_BUS.register(wandKeyListener);
        wandListenerIsRegistered = true;
    }

    public static void unregisterTitanWandListener()
    {
        // With no listener created yet, only the flag is cleared.
        if (wandKeyListener != null) {
            MinecraftForge.EVENT_BUS.unregister(wandKeyListener);
        }
        wandListenerIsRegistered = false;
    }

    /**
     * The listener reads the client's keys; only one is kept however often a player mounts.
     */
    public static void registerTitanKeyListener(AirTitan titan, Player player)
    {
        // A second call while a listener is registered does nothing.
        if (titanKeyListener == null) {
            titanKeyListener = new TitanKeyListener();
            MinecraftForge.EVENT_BUS.register(titanKeyListener);
        }
    }

    public static void unregisterTitanKeyListener()
    {
        if (titanKeyListener != null) {
            MinecraftForge.EVENT_BUS.unregister(titanKeyListener);
            // Clearing the field lets the next registerTitanKeyListener create and register a
            // fresh listener.
            titanKeyListener = null;
        }
    }
}
