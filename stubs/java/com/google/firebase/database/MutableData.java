/*
 * Stand-in for the Firebase Realtime Database (a server that can't be had here): the value a
 * transaction works on. setValue stores a value the way the real database does: String, Boolean
 * and numbers as they are (float and double as Double, other numbers as Long), maps and
 * collections as child maps (a collection's children named "0", "1", ...), and any other object as
 * a map of its properties, read from its public getters and public fields. A property name is the
 * getter's name after "get" or "is", with its leading capitals made lower case (getAPIVersion
 * gives "apiversion"). Null values are left out.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class MutableData {

    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    Object getTreeValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = toTree(value);
    }

    /**
     * Null when there is no value. Numbers convert between Long, Integer and Double; any other
     * value must already be of the class asked for (a node with children is a Map).
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (valueType == Long.class) {
                return (T) Long.valueOf(number.longValue());
            } else if (valueType == Integer.class) {
                return (T) Integer.valueOf(number.intValue());
            } else if (valueType == Double.class) {
                return (T) Double.valueOf(number.doubleValue());
            }
        }
        if (valueType.isInstance(value)) {
            return (T) value;
        }
        throw new IllegalArgumentException("Failed to convert value of type "
                + value.getClass().getName() + " to " + valueType.getName());
    }

    private static Object toTree(Object object) {
        if (object == null || object instanceof String || object instanceof Boolean) {
            return object;
        }
        if (object instanceof Float || object instanceof Double) {
            return ((Number) object).doubleValue();
        }
        if (object instanceof Number) {
            return ((Number) object).longValue();
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (object instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                put(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (object instanceof Collection) {
            int index = 0;
            for (Object item : (Collection<?>) object) {
                put(map, String.valueOf(index++), item);
            }
        } else {
            for (Method method : object.getClass().getMethods()) {
                String name = method.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix == 0 || name.length() == prefix || method.getParameterTypes().length != 0
                        || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                try {
                    put(map, propertyName(name.substring(prefix)), method.invoke(object));
                } catch (Exception e) {
                    throw new IllegalArgumentException("Could not read " + name + " of " + object.getClass().getName(), e);
                }
            }
            for (Field field : object.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        put(map, propertyName(field.getName()), field.get(object));
                    } catch (IllegalAccessException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object tree = toTree(value);
        if (tree != null) {
            map.put(key, tree);
        }
    }

    private static String propertyName(String name) {
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }
}
