/*
 * Holds a tree of named, typed key/value sets with change observers and optional persistence. Keys
 * are declared with addKey or addPersistentKey. They are written through setValue, which marks
 * them dirty, and read with getValue or getRaw; dotted paths such as "a.b.k" are walked through
 * child models by resolveModel and stripPath. flush notifies the observers of dirty keys once each
 * and then clears the dirty set, so writes are batched until flush is called. Children are
 * attached with addChild, and deserialize, load and unload recurse through them; deserialize
 * defers to a configured Deserializer when one is set.
 */
package com.rennonex.mvc.model;

import com.rennonex.core2.ObjectMap;
import com.rennonex.core.log.Check;
import com.rennonex.mvc.EventHandler;

import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Model
{
    protected String name;

    /**
     * Names of the persistent keys only, in insertion order; storage iterates this list rather
     * than every value key.
     */
    protected Vector keys = new Vector();

    /**
     * Current value per declared key; addKey registers each key here with a null value, and hasKey
     * tests membership in this map.
     */
    protected ObjectMap values = new ObjectMap();

    /**
     * Declared class per key, used by setValue's cast and by getKeyType.
     */
    protected Hashtable types = new Hashtable();

    /**
     * Keys written since the last flush; only their presence matters, because setValue always
     * stores Boolean.TRUE.
     */
    protected Hashtable dirty = new Hashtable();

    /**
     * Maps a key name to the Vector of handlers that are notified when that key is dirty at flush.
     */
    protected Hashtable keyObservers = new Hashtable();

    /**
     * Handlers notified at flush whenever any key of this model is dirty, and the target for
     * observers registered with a null key or a child's name.
     */
    protected Vector globalObservers = new Vector();

    /**
     * Child models keyed by their name; addChild fills it.
     */
    protected Hashtable children = new Hashtable();

    private WeakReference<Model> parentRef;

    private Deserializer deserializer;
    private Storage storage;

    /**
     * Process-wide model set through setInstance; getInstance returns null until then.
     */
    private static Model instance;

    /**
     * storage may be null, in which case load and unload only recurse into the children.
     */
    public Model(String name, Storage storage)
    {
        this.name = name;
        this.storage = storage;
    }

    public static Model getInstance()
    {
        return instance;
    }

    /**
     * Narrows a Double to Long or Integer when that is the field type; for example, 2.9 for an
     * Integer field becomes 2 by truncation. Any other value or type combination is returned
     * unchanged.
     */
    public static Object convertValue(Object o, Class fieldType)
    {
        Object value = o;
        if (o instanceof Double && fieldType.equals(Long.class))
        {
            value = ((Double) o).longValue();
        } else if (o instanceof Double && fieldType.equals(Integer.class))
        {
            value = ((Double) o).intValue();
        }
        return value;
    }

    /**
     * Appends to l an ObserverEntry for every observer in this subtree, paired with the path it
     * listens on. Global observers get the prefix itself, key observers get prefix.key, and each
     * child is visited with prefix.childName. For example, from the root, a key observer on "w" in
     * child "dev" yields "dev.w", and a global observer of "dev" yields "dev".
     */
    private void collectObservers(String prefix, Vector l)
    {
        int i;

        for (i = 0; i < globalObservers.size(); i++)
        {
            EventHandler e = (EventHandler) globalObservers.get(i);
            l.add(new ObserverEntry(prefix, e));
        }

        Enumeration en = keyObservers.keys();
        String onePrefix;

        while (en.hasMoreElements())
        {
            String key = (String) en.nextElement();
            if (prefix == null || prefix.isEmpty())
                onePrefix = key;
            else
                onePrefix = prefix + "." + key;

            Vector e = (Vector) keyObservers.get(key);
            for (i = 0; i < e.size(); i++)
            {
                l.add(new ObserverEntry(onePrefix, (EventHandler) e.get(i)));
            }
        }

        en = children.keys();
        while (en.hasMoreElements())
        {
            String key = (String) en.nextElement();
            Model child = (Model) children.get(key);
            String childprefix = child.getName();


            if (prefix != null && !prefix.isEmpty())
                childprefix = prefix + "." + childprefix;
            child.collectObservers(childprefix, l);
        }

    }

    public static void setInstance(Model inst)
    {
        Model.instance = inst;
    }

    private void setParent(Model l2)
    {
        parentRef = new WeakReference<Model>(l2);
    }

    /**
     * Enumerates every declared key, whether persistent or not.
     */
    public Enumeration keyEnumeration()
    {
        return values.keys();
    }

    public String getName()
    {
        return name;
    }

    /**
     * Gathers the observers of each dirty key, then every global observer, skipping any already
     * gathered (compared with equals), so each is notified once per flush even if several keys
     * changed. Each handler receives this model, in the order it was first gathered. Only this
     * model's dirty keys count, and its children are not flushed.
     */
    public void flush()
    {
        Vector observers = new Vector();
        Enumeration keys = values.keys();

        while (keys.hasMoreElements())
        {
            Object o = keys.nextElement();
            String k = (String) o;
            if (dirty.containsKey(k))
            {
                if (keyObservers.containsKey(k))
                {
                    Vector observer = (Vector) keyObservers.get(k);
                    for (int i = 0; i < observer.size(); i++)
                    {
                        if (!observers.contains(observer.get(i)))
                            observers.add(observer.get(i));
                    }
                }
                for (int i = 0; i < globalObservers.size(); i++)
                {
                    if (!observers.contains(globalObservers.get(i)))
                        observers.add(globalObservers.get(i));
                }
            }
        }

        if (observers.size() > 0)
        {
            for (int i = 0; i < observers.size(); i++)
            {
                ((EventHandler)observers.get(i)).handle(this);
            }
        }

        // Cleared after notification, so a key written by a handler during this flush is cleared
        // as well, without any further notification.
        dirty.clear();
    }

    public ModelBuilder builder()
    {
        return new ModelBuilder(this);
    }

    /**
     * Reads stored values into this model through storage.load, then recurses into every child.
     */
    public void unload()
    {
        if (storage != null)
            storage.load(this);

        Enumeration en = children.keys();
        while (en.hasMoreElements())
        {
            String key = (String) en.nextElement();
            Model child = (Model) children.get(key);
            child.unload();
        }
    }

    /**
     * Writes this model through storage.save, then recurses into every child.
     */
    public void load()
    {
        if (storage != null)
            storage.save(this);

        Enumeration en = children.keys();
        while (en.hasMoreElements())
        {
            String key = (String) en.nextElement();
            Model child = (Model) children.get(key);
            child.load();
        }
    }

    public Hashtable getChildren()
    {
        return children;
    }

    public Vector getKeys()
    {
        return keys;
    }

    /**
     * A model with its own deserializer counts as a leaf even when it has children;
     * ConverterDeserializer treats leaf children as observed keys.
     */
    public boolean isLeaf()
    {
        return deserializer != null || children.isEmpty();
    }

    /**
     * Flattened observer list for the whole subtree, with root observers carrying a null path;
     * addObservers can replay it onto another tree with the same child names.
     */
    public Vector getAllObservers()
    {
        Vector v = new Vector();
        collectObservers(null, v);

        return v;
    }

    /**
     * A null key, or a path whose last segment names a child model, registers a global observer on
     * that model. Otherwise the observer is added for the last segment on the model the path
     * resolves to. The key is not checked against declared keys, so observers may be attached
     * before addKey, and duplicate registrations are ignored.
     */
    public void addObserver(EventHandler observer, String key)
    {
        Model l = this;
        if (observer == null)
        {
            Check.fail("observer is null");
            throw new NullPointerException("observer is null");
        }

        String skey = key;
        if (skey != null)
        {
            // A key without dots resolves to this model itself.
            l = resolveModel(skey);
            skey = stripPath(skey);

            // a key naming a child model observes the whole child
            if (l.children.containsKey(skey))
            {
                l = (Model) l.children.get(skey);
                skey = null;
            }
        }

        Vector list;

        if (skey == null)
        {
            if (!l.globalObservers.contains(observer))
                l.globalObservers.add(observer);
        }
        else
        {
            if (l.keyObservers.containsKey(skey))
                list = (Vector) l.keyObservers.get(skey);
            else
                list = new Vector();


            if (!list.contains(observer))
                list.add(observer);

            // The put stores a newly created list; for an existing list it rewrites the same
            // entry.
            l.keyObservers.put(skey, list);
        }
    }

    /**
     * Children are keyed by name, so adding a second child with the same name replaces the first.
     */
    public void addChild(Model model)
    {
        Check.check(model != null, "model must not be null");
        Check.check(model.getName() != null, "model must have a name != null");
        children.put(model.getName(), model);
        model.setParent(this);
    }

    public void setDeserializer(ConverterDeserializer ds)
    {
        this.deserializer = ds;
    }

    /**
     * Keys must be plain names because dots separate path segments; declaring the same key twice
     * throws.
     */
    public void addKey(String k, Class type)
    {
        if (k.contains("."))
            throw new IllegalArgumentException("do not add a model path as model key. There must not be any '.' in the key");

        if (values.containsKey(k))
            throw new IllegalArgumentException("Key " + k + " already added");
        values.put(k, null);
        this.types.put(k, type);
    }

    /**
     * Only the last segment of a dotted key is used, and it is checked against this model, not a
     * child. For example, setValue("dev.w", v) targets key "w" of this model.
     */
    public void setValue(String key, Object value)
    {
        String skey = stripPath(key);
        checkKey(skey);
        Class c = (Class) types.get(skey);

        // For a Long key an Integer is widened, so 5 becomes 5L; a null value reaches getClass
        // here and throws NullPointerException for Long keys.
        if (c.equals(Long.class) && value.getClass().equals(Integer.class))
            value = new Long(((Integer) value).intValue());

        // A value of another type throws ClassCastException before anything is stored; null passes
        // the cast.
        c.cast(value);

        values.put(skey, value);
        dirty.put(skey, Boolean.TRUE);
    }

    /**
     * The generic path sets each declared key found in the data after convertValue, and rejects
     * nested hashtables or vectors. Strict mode requires every declared key to be present. Data
     * keys the model does not declare are ignored, and children are not visited.
     */
    public void deserialize(Hashtable data, boolean strict)
    {
        if (deserializer != null)
        {
            deserializer.deserialize(this, data, strict);
        }
        else
        {
            Enumeration e = values.keys();
            while (e.hasMoreElements())
            {
                String targetKey = (String) e.nextElement();
                if (data.containsKey(targetKey))
                {
                    Object o = data.get(targetKey);

                    if (o instanceof Hashtable || o instanceof Vector)
                        throw new IllegalArgumentException("generic deserialization failed: no simple entry for '" + targetKey + "' found (Hashtable or Vector found instead)");

                    o = convertValue(o, getKeyType(targetKey));
                    setValue(targetKey, o);
                }
                else if (strict)
                {
                    throw new IllegalArgumentException("generic deserialization failed strict check: no entry for '" + targetKey + "' found");
                }
            }
        }
    }

    /**
     * Replays entries in the form produced by getAllObservers, resolving each stored path from
     * this model.
     */
    public void addObservers(Vector keyObservers)
    {
        for (int i = 0; i < keyObservers.size(); i++)
        {
            ObserverEntry n = (ObserverEntry) keyObservers.get(i);
            addObserver(n.observer, n.modelPath);
        }
    }

    /**
     * Returns defaultValue when the stored value is null; an undeclared key still throws through
     * getRaw.
     */
    @SuppressWarnings("unchecked")
    public <ValueT> ValueT getValue(String key, ValueT defaultValue)
    {
        Object o = getRaw(key);
        if (o != null)
            return (ValueT) o;

        return defaultValue;
    }

    /**
     * Resolves the key the same way as addObserver. Removing an observer that is not registered,
     * or using a key with no observer list, changes nothing.
     */
    public void removeObserver(EventHandler observer, String key)
    {
        Model l = this;
        if (observer == null)
        {
            Check.fail("observer is null");
            throw new NullPointerException("observer is null");
        }

        String skey = key;
        if (skey != null)
        {
            l = resolveModel(skey);
            skey = stripPath(skey);

            if (l.children.containsKey(skey))
            {
                l = (Model) l.children.get(skey);
                skey = null;
            }
        }

        Vector list;

        if (skey == null)
        {
            l.globalObservers.removeElement(observer);
        }
        else
        {
            if (l.keyObservers.containsKey(skey))
            {
                list = (Vector) l.keyObservers.get(skey);
                list.removeElement(observer);
                l.keyObservers.put(skey, list);
            }
        }

    }

    /**
     * Only String, Integer, Long, Boolean and Float keys may be persisted. Such keys are also
     * appended to keys, which storage save and load iterate.
     */
    public void addPersistentKey(String k, Class t)
    {
        if (k.contains("."))
            throw new IllegalArgumentException("do not add a model path as model key. There must not be any '.' in the key");

        if (t.equals(String.class) || t.equals(Integer.class) || t.equals(Long.class) || t.equals(Boolean.class) || t.equals(Float.class) )
        {
            addKey(k, t);
            if (!keys.contains(k))
                keys.add(k);
        }
        else
        {
            throw new IllegalArgumentException("Unsupported type for persistent Key!");
        }
    }

    /**
     * Reports through Check.fail first, then throws so that the caller stops in any case.
     */
    protected void checkKey(String key)
    {
        if (!hasKey(key))
        {
            Check.fail("Illegal key " + key + ". Add model values with addValue first.");
            throw new IllegalArgumentException("Illegal key " + key + ". Add model values with addValue first.");
        }
    }

    public boolean hasKey(String key)
    {
        return values.containsKey(key);
    }

    /**
     * True both for a declared key that was never set and for one explicitly set to null; an
     * undeclared key throws.
     */
    public boolean isNull(String path)
    {
        return getRaw(path) == null;
    }

    /**
     * Unlike setValue, resolves the dotted path to the owning child before checking the key; a
     * null path yields null.
     */
    public Class getKeyType(String path)
    {
        Class c = null;
        if (path != null)
        {
            Model l = resolveModel(path);
            String spath = stripPath(path);
            l.checkKey(spath);
            c = (Class) l.types.get(spath);
        }
        return c;
    }

    /**
     * For example, "dev.w" reads key "w" of child "dev"; a null path yields null, and an
     * undeclared last segment throws.
     */
    @SuppressWarnings("unchecked")
    public <ValueT> ValueT getRaw(String path)
    {
        Object v = null;
        if (path != null)
        {
            Model l = resolveModel(path);
            String spath = stripPath(path);
            l.checkKey(spath);
            v = l.values.get(spath);
        }
        return (ValueT) v;
    }

    /**
     * Returns null when the resolved model has no child with the last segment's name.
     */
    public Model getChild(String path)
    {
        Model l = resolveModel(path);
        String spath = stripPath(path);
        Model child = (Model) l.children.get(spath);
        return child;
    }

    // Last segment of a dotted model path
    protected String stripPath(String k)
    {
        int i = k.lastIndexOf('.');
        if (i >= 0)
            return k.substring(i + 1);
        return k;
    }

    // Walks the dotted path through the child models; unknown children fall back to this model
    protected Model resolveModel(String k)
    {
        // A missing segment resets the walk to this model, and the next segment is looked up
        // there. For "a.b.k" with no child "a", child "b" of this model is used. The last segment
        // is never looked up.
        int i = k.indexOf('.');
        Model l = this;

        while (i >= 0)
        {
            l = l.getChild(k.substring(0, i));
            if (l == null)
            {
                l = this;
            }
            k = k.substring(i + 1);
            i = k.indexOf('.');
        }

        return l;
    }

    /**
     * Takes a plain key of this model: dirty stores stripped keys, so a dotted path never matches.
     */
    public boolean isDirty(String fullKey)
    {
        return dirty.containsKey(fullKey);
    }

    /**
     * Pairs an observer with the model path it listens on. Equality and hash cover both fields, so
     * one observer on two paths gives two distinct entries.
     */
    public static class ObserverEntry
    {
        public String modelPath;
        public EventHandler observer;

        public ObserverEntry(String modelPath, EventHandler observer)
        {
            this.modelPath = modelPath;
            this.observer = observer;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (!(obj instanceof ObserverEntry))
                return false;
            ObserverEntry other = (ObserverEntry) obj;
            if (modelPath == null)
            {
                if (other.modelPath != null)
                    return false;
            }
            else if (!modelPath.equals(other.modelPath))
                return false;
            if (observer == null)
            {
                if (other.observer != null)
                    return false;
            }
            else if (!observer.equals(other.observer))
                return false;
            return true;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((modelPath == null) ? 0 : modelPath.hashCode());
            result = prime * result + ((observer == null) ? 0 : observer.hashCode());
            return result;
        }

        @Override
        public String toString()
        {
            return "ObserverEntry [modelPath=" + modelPath + ", observer=" + observer + "]";
        }

    }

}
