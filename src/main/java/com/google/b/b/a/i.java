/*
 * Builds, by reflection, a field-by-field writer and reader for a class. The factory method pairs
 * an instance creator with a map from names to bound fields. To fill the map it walks from the raw
 * class up through each superclass to Object. At each level it keeps every field the excluder
 * admits for writing or reading, makes the field accessible and resolves its generic type. It then
 * stores one b_2 per name, in insertion order. a_2 writes by iterating that map and reads by
 * looking each incoming name up in it.
 */
package com.google.b.b.a;

import com.google.b.p;
import com.google.b.r;
import com.google.b.s;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class i implements s {
    /**
     * Instance creator source: a(typeToken) supplies a_2's constructor, and the same object is
     * passed to d_2.a for annotated fields.
     */
    private final com.google.b.b.c_2 a;
    /**
     * Supplies the single name of any field that lacks the c_2 annotation.
     */
    private final com.google.b.d_2 b;
    private final com.google.b.b.d_2 c;

    /**
     * Holds the instance creator and the name-to-field map built by a(context, type, raw);
     * alternate names get their own entries with the write flag off.
     */
    public static final class a_2<T> extends r<T> {
        private final com.google.b.b.h<T> a;
        private final Map<String, b_2> b;

        private a_2(com.google.b.b.h<T> constructor, Map<String, b_2> boundFields) {
            this.a = constructor;
            this.b = boundFields;
        }

        @Override
        public void a(com.google.b.d.c_2 writer, T value) throws IOException {
            if (value == null) {
                writer.f();
                return;
            }
            writer.d();
            try {
                // Fields come in insertion order, the class's own first and then each
                // superclass's; entries for alternate names return false from a(value), so they
                // are never written.
                for (b_2 boundField : this.b.values()) {
                    if (boundField.a(value)) {
                        writer.a(boundField.g);
                        boundField.a(writer, value);
                    }
                }
                writer.e();
            } catch (IllegalAccessException e) {
                throw new AssertionError();
            }
        }

        @Override
        public T b(com.google.b.d.a_2 in) {
            T instance;
            // A NULL token is consumed and yields null without creating an instance.
            if (in.f() == com.google.b.d.b_2.NULL) {
                in.j();
                instance = null;
            } else {
                // The instance is created before any name is read, so an empty input still yields
                // a new instance with untouched fields.
                T newInstance = this.a.a();
                try {
                    in.c();
                    while (in.e()) {
                        b_2 field = this.b.get(in.g());
                        // Unknown names, and fields whose read flag is off, are skipped with
                        // in.n(); if both a primary and an alternate name appear, the one read
                        // later wins.
                        if (field != null && field.i_3) {
                            field.a(in, newInstance);
                        } else {
                            in.n();
                        }
                    }
                    in.d();
                    instance = newInstance;
                } catch (IllegalStateException e) {
                    throw new p(e);
                } catch (IllegalAccessException e2) {
                    throw new AssertionError(e2);
                }
            }
            return instance;
        }
    }

    abstract static class b_2 {
        final String g;
        final boolean h;
        final boolean i_3;

        protected b_2(String name, boolean serialized, boolean deserialized) {
            this.g = name;
            this.h = serialized;
            this.i_3 = deserialized;
        }

        abstract boolean a(Object obj) throws IllegalAccessException;

        abstract void a(com.google.b.d.c_2 writer, Object obj) throws IOException, IllegalAccessException;

        abstract void a(com.google.b.d.a_2 reader, Object obj) throws IllegalAccessException;
    }

    public i(com.google.b.b.c_2 constructorConstructor, com.google.b.d_2 fieldNamingPolicy, com.google.b.b.d_2 excluder) {
        this.a = constructorConstructor;
        this.b = fieldNamingPolicy;
        this.c = excluder;
    }

    public boolean a(Field f, boolean serialize) {
        return a(f, serialize, this.c);
    }

    /**
     * A field is kept for a direction unless the excluder rejects either its declared class or the
     * field itself.
     */
    static boolean a(Field f, boolean serialize, com.google.b.b.d_2 excluder) {
        return (excluder.a(f.getType(), serialize) || excluder.a(f, serialize)) ? false : true;
    }

    private List<String> a(Field f) {
        return a(this.b, f);
    }

    static List<String> a(com.google.b.d_2 fieldNamingPolicy, Field field) {
        com.google.b.a.c_2 annotation = field.getAnnotation(com.google.b.a.c_2.class);
        List<String> fieldNames = new LinkedList<>();
        if (annotation == null) {
            fieldNames.add(fieldNamingPolicy.a(field));
        } else {
            fieldNames.add(annotation.a());
            String[] alternates = annotation.b();
            for (String alternate : alternates) {
                fieldNames.add(alternate);
            }
        }
        return fieldNames;
    }

    @Override
    public <T> r<T> a(com.google.b.e gson, com.google.b.c.a_2<T> typeToken) {
        a_2<T> adapter;
        Class<? super T> raw = typeToken.a();
        // Only primitive raw classes fail this test, so those get null; interfaces pass but end up
        // with an empty field map.
        if (Object.class.isAssignableFrom(raw)) {
            adapter = new a_2<T>(this.a.a(typeToken), a(gson, typeToken, raw));
        } else {
            adapter = null;
        }
        return adapter;
    }

    private b_2 a(final com.google.b.e context, final Field field, String name, final com.google.b.c.a_2<?> fieldType, boolean serialize, boolean deserialize) {
        final boolean isPrimitive = com.google.b.b.i.a((Type) fieldType.a());
        return new b_2(name, serialize, deserialize) {
            // Resolved once, when the field is bound, and reused for every value.
            final r<?> a = i.this.a(context, field, fieldType);

            @Override
            @SuppressWarnings("unchecked")
            void a(com.google.b.d.c_2 writer, Object value) throws IOException, IllegalAccessException {
                new l(context, this.a, fieldType.b()).a(writer, field.get(value));
            }

            @Override
            void a(com.google.b.d.a_2 reader, Object value) throws IllegalAccessException {
                Object fieldValue = this.a.b(reader);
                // A null result is stored unless isPrimitive is set; Field.set rejects null for a
                // primitive field, so such a field keeps its current value.
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue);
                }
            }

            @Override
            public boolean a(Object value) throws IllegalAccessException {
                // Written only when the write flag is on and the field does not refer back to the
                // owning object itself.
                return this.h && field.get(value) != value;
            }
        };
    }

    @SuppressWarnings("unchecked")
    private r<?> a(com.google.b.e context, Field field, com.google.b.c.a_2<?> fieldType) {
        r<?> adapter;
        com.google.b.a.b_2 annotation = field.getAnnotation(com.google.b.a.b_2.class);
        // An annotated field first tries d_2.a; a null result falls back to the context's handler
        // for the field's type.
        if (annotation != null) {
            adapter = d_2.a(this.a, context, fieldType, annotation);
            if (adapter != null) {
                return adapter;
            }
        }
        return context.a(fieldType);
    }

    private Map<String, b_2> a(com.google.b.e context, com.google.b.c.a_2<?> type, Class<?> raw) {
        Map<String, b_2> result = new LinkedHashMap<>();
        if (!raw.isInterface()) {
            // Kept before the walk because type is replaced at each superclass, and the error
            // message names the starting type.
            Type declaredType = type.b();
            while (raw != Object.class) {
                for (Field field : raw.getDeclaredFields()) {
                    boolean serialize = a(field, true);
                    boolean deserialize = a(field, false);
                    if (serialize || deserialize) {
                        field.setAccessible(true);
                        Type fieldType = com.google.b.b.b_2.a(type.b(), raw, field.getGenericType());
                        List<String> fieldNames = a(field);
                        b_2 previous = null;
                        for (int i = 0; i < fieldNames.size(); i++) {
                            String name = fieldNames.get(i);
                            if (i != 0) {
                                // Only index 0, the primary name, is written; alternates are
                                // read-only.
                                serialize = false;
                            }
                            b_2 boundField = result.put(name, a(context, field, name, com.google.b.c.a_2.a(fieldType), serialize, deserialize));
                            // put returns the entry already stored under this name, so previous
                            // becomes non-null at the first collision. One example is a subclass
                            // and a superclass both declaring a field that the naming policy maps
                            // to the same name.
                            if (previous == null) {
                                previous = boundField;
                            }
                        }
                        if (previous != null) {
                            throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.g);
                        }
                    }
                }
                // Steps to the superclass, resolving its generic form against the current type,
                // until raw reaches Object.
                type = com.google.b.c.a_2.a(com.google.b.b.b_2.a(type.b(), raw, raw.getGenericSuperclass()));
                raw = type.a();
            }
        }
        return result;
    }
}
