/*
 * Fills a Model from a hashtable of decoded values; Converters registered per key take precedence
 * over the default type handling. A data key with a converter is converted and set. Other keys the
 * model already declares are set directly when their class fits the declared type, or after
 * Model.convertValue has narrowed a Double. Once the values are set, each child model whose name
 * appears in the data is deserialized recursively from its nested hashtable. In strict mode the
 * model's keys, the data's keys and the observed keys must be equal sets before anything is
 * written.
 */
package com.rennonex.mvc.model;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class ConverterDeserializer implements Deserializer
{
    private HashMap<String, Converter> converters = new HashMap<String, Converter>();

    /**
     * Keys this deserializer can account for: every converter key plus the name of each leaf
     * child. For example, converters for {"a"} and a leaf child "c" give {"a","c"}.
     */
    private HashSet<String> getObservedKeys(Model to)
    {
        HashSet<String> s = new HashSet<String>(converters.keySet());

        Hashtable<String, Model> children = to.getChildren();
        for (Model child : children.values())
        {
            if (child.isLeaf())
            {
                s.add(child.getName());
            }
        }
        return s;
    }

    @SuppressWarnings("unchecked")
    private HashSet<String> getKeysOf(Model l)
    {
        HashSet<String> s = new HashSet<String>();

        s.addAll(Collections.list((Enumeration<String>) l.keyEnumeration()));

        s.addAll(l.getChildren().keySet());

        return s;
    }

    @Override
    public void deserialize(Model to, Hashtable data, boolean strict)
    {

        if (data == null)
        {
            throw new IllegalArgumentException("Cannot deserialize Model - the passed hashtable is null");
        }

        if (strict)
        {
            HashSet<String> messageKeys = getKeysOf(to);
            HashSet<String> jsonKeys = new HashSet<String>(data.keySet());

            HashSet<String> observedKeys = getObservedKeys(to);

            // A mismatch throws before any value of this model is set, so a failed strict check
            // leaves the model as it was.
            if (!messageKeys.equals(jsonKeys) || !messageKeys.equals(observedKeys))
                throw new IllegalArgumentException("model / json / deserializers don't match");
        }

        Enumeration enu = data.keys();
        while (enu.hasMoreElements())
        {
            String key = (String) enu.nextElement();
            Object o = data.get(key);

            // A registered converter bypasses the type check here; setValue's own key check and
            // cast still decide whether the converted value is accepted.
            if (converters.containsKey(key))
            {
                o = converters.get(key).convert(o);
                to.setValue(key, o);
            }

            else
            {
                // A data key that has no converter and is not declared on the model is skipped
                // without error, which matters in non-strict mode.
                if (to.hasKey(key))
                {
                    Class cModel = to.getKeyType(key);
                    if (cModel.isAssignableFrom(o.getClass()))
                    {
                        to.setValue(key, o);
                    }
                    else
                    {
                        // Second try after narrowing: for example, a Double 3.0 for an Integer key
                        // becomes 3. If the class still does not fit, the value is dropped
                        // silently.
                        o = Model.convertValue(o, to.getKeyType(key));
                        if (cModel.isAssignableFrom(o.getClass()))
                        {
                            to.setValue(key, o);
                        }
                    }
                }
            }
        }

        // Children are handled only after this model's own values. A child missing from the data
        // is left unchanged; a child that is present must map to a nested hashtable, or the whole
        // call throws.
        for (String key : (Set<String>) to.getChildren().keySet())
        {
            if (data.containsKey(key))
            {
                Object o2 = data.get(key);
                if (o2 instanceof Hashtable)
                {
                    @SuppressWarnings("unchecked")
                    Hashtable<String, Object> childData = (Hashtable<String, Object>) o2;
                    to.getChild(key).deserialize(childData, strict);
                }
                else
                {
                    throw new IllegalArgumentException("sub model requires a JSON dictionary: " + key);
                }
            }
        }
    }

    /**
     * Registering again for the same key replaces the earlier converter.
     */
    public void registerConverter(String key, Converter converter)
    {
        converters.put(key, converter);
    }

}
