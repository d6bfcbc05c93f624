package com.rennonex.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import org.junit.Test;

/** The JSON codec carries the Primus / server messages: what it writes it must read back unchanged. */
public class JsonTest {

    @Test
    public void serializedMessageParsesBackToTheSameValue() {
        Hashtable msg = new Hashtable();
        msg.put("text", "say \"hi\"\\ \n\u00e9/\u0001");
        msg.put("whole", new Double(3));
        msg.put("fraction", new Double(-0.25));
        msg.put("big", new Double(1e10));
        msg.put("flags", new Object[] {Boolean.TRUE, Boolean.FALSE, null});
        msg.put("empty", new Hashtable());
        Vector list = new Vector(Arrays.asList("a", new Double(7), new Vector()));
        msg.put("list", list);

        String text = Json.serialize(msg);
        Object back = Json.parse(text);

        Hashtable expected = new Hashtable(msg);
        expected.put("flags", new Vector(Arrays.asList(Boolean.TRUE, Boolean.FALSE, null)));
        assertEquals(expected, back);
        assertEquals("\"say \\\"hi\\\"\\\\ \\u000a\\u00e9/\\u0001\"", Json.serialize(msg.get("text")));
        assertEquals("[3,-0.25,1.0E10]", Json.serialize(new double[] {3, -0.25, 1e10}));
    }

    @Test
    public void readsTheJsonGrammar() {
        Hashtable expected = new Hashtable();
        expected.put("a", new Vector(Arrays.asList(new Double(-12.5e1), new Double(0), "x\\", "\t/A")));
        expected.put("b", Boolean.TRUE);
        // whitespace anywhere, escapes resolved, members whose value is null left out
        assertEquals(expected, Json.parse(" {\n\"a\" : [ -12.5E+1 , 0,\"x\\\\\", \"\\t\\/\\u0041\" ] ,\"b\":true, \"n\" : null } "));
        assertEquals(new Vector(Arrays.asList(null, "}")), Json.parseVector("[null,\"}\"]"));
    }

    @Test
    public void rejectsMalformedInputAndUnserialisableValues() {
        String[] bad = {"", "[1,]", "[1 2]", "{\"a\" 1}", "{\"a\":1,}", "{a:1}", "\"open", "01", "1e", "-", "1.5x",
                "[1] [2]", "tru", "\"\\x\"", "\"\\u12\"", "\"\\u00g1\"", "{\"a\":[}"};
        for (String s : bad)
            assertNull(s, Json.parse(s));
        assertNull(Json.parseVector("{}"));

        Hashtable nonStringKey = new Hashtable();
        nonStringKey.put(new Double(1), "x");
        assertNull(Json.serialize(nonStringKey));
        assertNull(Json.serialize(new Vector(Arrays.asList("ok", new Integer(1)))));
    }

    @Test
    public void aNumberThatIsNotANumberOrInfiniteIsNotSerialised() {
        assertNull(Json.serialize(new Double(Double.NaN)));
        assertNull(Json.serialize(new Vector(Arrays.asList(new Double(1), new Double(Double.POSITIVE_INFINITY)))));
    }
}
