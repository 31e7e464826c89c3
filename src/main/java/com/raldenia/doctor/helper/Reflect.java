package com.raldenia.doctor.helper;

import java.lang.reflect.Field;

/**
 * Writes a library object's private fields by name, looked up in its class and the classes above.
 */
public class Reflect {
    private final Object object;

    private Reflect(Object object) {
        this.object = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    public Reflect set(String name, Object value) {
        // Walks up the class chain because getDeclaredField finds only fields declared by that
        // exact class, not inherited ones.
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(object, value);
                return this;
            } catch (NoSuchFieldException e) {
                // look in the class above
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only when no class up to Object declares the field.
        throw new RuntimeException("No field " + name + " in " + object.getClass().getName());
    }
}
