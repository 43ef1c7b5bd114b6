// Stand-in for net.minecraftforge.eventbus.EventBus (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.*;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private record Listener(Object owner, Class<?> eventType, Type generic, boolean receiveCanceled, Consumer<Event> call) {}

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public void register(Object target) {
        if (!registered.add(target)) return;
        boolean isClass = target instanceof Class<?>;
        List<Method> found = new ArrayList<>();
        for (Class<?> c = isClass ? (Class<?>) target : target.getClass(); c != null && c != Object.class; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass
                        && found.stream().noneMatch(o -> o.getName().equals(m.getName()) && Arrays.equals(o.getParameterTypes(), m.getParameterTypes())))
                    found.add(m);
        for (Method m : found) {
            m.setAccessible(true);
            Type p = m.getGenericParameterTypes()[0];
            Type generic = p instanceof ParameterizedType pt && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])
                    && !(pt.getActualTypeArguments()[0] instanceof WildcardType) ? pt.getActualTypeArguments()[0] : null;
            if (generic instanceof ParameterizedType gp) generic = gp.getRawType();
            Object instance = isClass ? null : target;
            // Annotated listeners never receive cancelled events: unlike Forge's SubscribeEvent,
            // this one has no receiveCanceled or priority element.
            listeners.add(new Listener(target, m.getParameterTypes()[0], generic, false, e -> {
                try {
                    m.invoke(instance, e);
                } catch (ReflectiveOperationException ex) {
                    Throwable cause = ex instanceof InvocationTargetException ? ex.getCause() : ex;
                    if (cause instanceof RuntimeException re) throw re;
                    if (cause instanceof Error er) throw er;
                    throw new IllegalStateException("listener " + m + " failed", cause);
                }
            }));
        }
    }

    @Override
    public void unregister(Object target) {
        registered.remove(target);
        listeners.removeIf(l -> l.owner == target);
    }

    /** The event type of a bare lambda is not known: it is offered every event and a failed cast on entry means "not mine". */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Unlike Forge, which resolves the lambda's event type up front, the type stays null here.
        listeners.add(new Listener(consumer, null, null, false, (Consumer<Event>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        // The priority argument is ignored; Forge would order this listener by it.
        listeners.add(new Listener(consumer, eventType, null, receiveCancelled, (Consumer<Event>) consumer));
    }

    @Override
    public boolean post(Event event) {
        // Dispatch follows registration order alone, whereas Forge sorts listeners by priority.
        for (Listener l : new ArrayList<>(listeners)) {
            if (l.eventType != null && !l.eventType.isInstance(event)) continue;
            if (l.generic != null && !(event instanceof GenericEvent<?> g && l.generic.equals(g.getGenericType()))) continue;
            if (event.isCanceled() && !l.receiveCanceled) continue;
            try {
                l.call.accept(event);
            } catch (ClassCastException e) {
                if (l.eventType == null && isEntryCast(e)) continue;
                log(event, e);
                throw e;
            } catch (Throwable e) {
                log(event, e);
                throw e;
            }
        }
        return event.isCanceled();
    }

    // A cast failing in the lambda's own bridge leaves this class as the top visible frame.
    private static boolean isEntryCast(ClassCastException e) {
        StackTraceElement[] st = e.getStackTrace();
        return st.length > 0 && st[0].getClassName().equals(EventBus.class.getName());
    }

    private void log(Event event, Throwable e) {
        System.err.println("[" + name + "] a listener of " + event.getClass().getSimpleName() + " threw " + e);
        e.printStackTrace();
    }
}
