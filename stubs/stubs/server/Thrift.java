// Stand-in for the program's servers: the Thrift binary wire format of one call, as the client's
// TalkServiceClient, ShopServiceClient and BuddyServiceClient write and read it.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Generic values read from and written to the wire, typed by the Thrift type codes. */
final class Thrift {
    static final byte STOP = 0, BOOL = 2, BYTE = 3, DOUBLE = 4, I16 = 6, I32 = 8, I64 = 10,
            STRING = 11, STRUCT = 12, MAP = 13, SET = 14, LIST = 15;

    private Thrift() {
    }

    /** A typed value. */
    static final class Val implements java.io.Serializable {
        final byte type;
        final Object v;

        Val(byte type, Object v) {
            this.type = type;
            this.v = v;
        }
    }

    /** A struct: field id to typed value. */
    static final class Struct implements java.io.Serializable {
        final TreeMap<Short, Val> f = new TreeMap<>();

        Struct put(int id, byte type, Object v) {
            if (v != null) {
                f.put((short) id, new Val(type, v));
            }
            return this;
        }

        Struct str(int id, String s) {
            return put(id, STRING, s == null ? null : s.getBytes(StandardCharsets.UTF_8));
        }

        Struct i32(int id, int v) {
            return put(id, I32, v);
        }

        Struct i64(int id, long v) {
            return put(id, I64, v);
        }

        Struct bool(int id, boolean v) {
            return put(id, BOOL, v);
        }

        Struct struct(int id, Struct s) {
            return put(id, STRUCT, s);
        }

        Struct list(int id, byte elemType, List<?> items) {
            return put(id, LIST, items == null ? null : new Coll(elemType, items));
        }

        Struct strList(int id, List<String> items) {
            List<Object> l = new ArrayList<>();
            for (String s : items) {
                l.add(s.getBytes(StandardCharsets.UTF_8));
            }
            return list(id, STRING, l);
        }

        Struct strMap(int id, Map<String, String> m) {
            if (m == null) {
                return this;
            }
            LinkedHashMap<Object, Object> e = new LinkedHashMap<>();
            for (Map.Entry<String, String> x : m.entrySet()) {
                e.put(x.getKey().getBytes(StandardCharsets.UTF_8), x.getValue().getBytes(StandardCharsets.UTF_8));
            }
            return put(id, MAP, new MapVal(STRING, STRING, e));
        }

        boolean has(int id) {
            return f.containsKey((short) id);
        }

        Object get(int id) {
            Val v = f.get((short) id);
            return v == null ? null : v.v;
        }

        String str(int id) {
            Object o = get(id);
            return o instanceof byte[] ? new String((byte[]) o, StandardCharsets.UTF_8) : null;
        }

        int getI32(int id, int dflt) {
            Object o = get(id);
            return o instanceof Number ? ((Number) o).intValue() : dflt;
        }

        long getI64(int id, long dflt) {
            Object o = get(id);
            return o instanceof Number ? ((Number) o).longValue() : dflt;
        }

        boolean bool(int id) {
            return Boolean.TRUE.equals(get(id));
        }

        Struct struct(int id) {
            Object o = get(id);
            return o instanceof Struct ? (Struct) o : null;
        }

        List<Object> list(int id) {
            Object o = get(id);
            return o instanceof Coll ? ((Coll) o).items : new ArrayList<>();
        }

        List<String> strList(int id) {
            List<String> out = new ArrayList<>();
            for (Object o : list(id)) {
                if (o instanceof byte[]) {
                    out.add(new String((byte[]) o, StandardCharsets.UTF_8));
                }
            }
            return out;
        }

        /** A copy whose fields the server can change without touching the original's. */
        Struct copy() {
            Struct c = new Struct();
            c.f.putAll(f);
            return c;
        }
    }

    /** A list or set. */
    static final class Coll implements java.io.Serializable {
        final byte elemType;
        final List<Object> items;

        @SuppressWarnings("unchecked")
        Coll(byte elemType, List<?> items) {
            this.elemType = elemType;
            this.items = (List<Object>) items;
        }
    }

    static final class MapVal implements java.io.Serializable {
        final byte keyType, valType;
        final LinkedHashMap<Object, Object> entries;

        MapVal(byte keyType, byte valType, LinkedHashMap<Object, Object> entries) {
            this.keyType = keyType;
            this.valType = valType;
            this.entries = entries;
        }
    }

    /** One call: its name, message type, sequence id, argument struct, and whether it came strict. */
    static final class Call {
        String name;
        int type;
        int seqid;
        boolean strict;
        Struct args;
    }

    static Call readCall(InputStream in) throws IOException {
        DataInputStream d = new DataInputStream(in);
        Call c = new Call();
        int first = d.readInt();
        if (first < 0) {
            if ((first & 0xffff0000) != 0x80010000) {
                throw new IOException("bad protocol version");
            }
            c.strict = true;
            c.type = first & 0xff;
            c.name = new String(readBytes(d, d.readInt()), StandardCharsets.UTF_8);
        } else {
            c.name = new String(readBytes(d, first), StandardCharsets.UTF_8);
            c.type = d.readByte();
        }
        c.seqid = d.readInt();
        c.args = (Struct) read(d, STRUCT);
        return c;
    }

    private static byte[] readBytes(DataInputStream d, int n) throws IOException {
        if (n < 0 || n > 64 * 1024 * 1024) {
            throw new IOException("bad length " + n);
        }
        byte[] b = new byte[n];
        d.readFully(b);
        return b;
    }

    private static Object read(DataInputStream d, byte type) throws IOException {
        switch (type) {
            case BOOL:
                return d.readByte() != 0;
            case BYTE:
                return d.readByte();
            case DOUBLE:
                return d.readDouble();
            case I16:
                return d.readShort();
            case I32:
                return d.readInt();
            case I64:
                return d.readLong();
            case STRING:
                return readBytes(d, d.readInt());
            case STRUCT: {
                Struct s = new Struct();
                while (true) {
                    byte ft = d.readByte();
                    if (ft == STOP) {
                        return s;
                    }
                    short id = d.readShort();
                    s.f.put(id, new Val(ft, read(d, ft)));
                }
            }
            case MAP: {
                byte kt = d.readByte(), vt = d.readByte();
                int n = d.readInt();
                LinkedHashMap<Object, Object> m = new LinkedHashMap<>();
                for (int i = 0; i < n; i++) {
                    m.put(read(d, kt), read(d, vt));
                }
                return new MapVal(kt, vt, m);
            }
            case SET:
            case LIST: {
                byte et = d.readByte();
                int n = d.readInt();
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    l.add(read(d, et));
                }
                return new Coll(et, l);
            }
            default:
                throw new IOException("unknown type " + type);
        }
    }

    /** A reply (type 2) whose struct holds the result or the exception; or an exception (type 3). */
    static byte[] reply(Call call, int type, Struct body) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(bo);
            byte[] name = call.name.getBytes(StandardCharsets.UTF_8);
            // The reply takes the form in which the call came, strict or not; Thrift's
            // TBinaryProtocol instead writes by its own strictWrite setting, which is true by
            // default, whatever form the call came in.
            if (call.strict) {
                o.writeInt(0x80010000 | type);
                o.writeInt(name.length);
                o.write(name);
            } else {
                o.writeInt(name.length);
                o.write(name);
                o.writeByte(type);
            }
            o.writeInt(call.seqid);
            write(o, STRUCT, body);
            o.flush();
            return bo.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(DataOutputStream o, byte type, Object v) throws IOException {
        switch (type) {
            case BOOL:
                o.writeByte(((Boolean) v) ? 1 : 0);
                break;
            case BYTE:
                o.writeByte((Byte) v);
                break;
            case DOUBLE:
                o.writeDouble((Double) v);
                break;
            case I16:
                o.writeShort((Short) v);
                break;
            case I32:
                o.writeInt(((Number) v).intValue());
                break;
            case I64:
                o.writeLong(((Number) v).longValue());
                break;
            case STRING: {
                byte[] b = v instanceof String ? ((String) v).getBytes(StandardCharsets.UTF_8) : (byte[]) v;
                o.writeInt(b.length);
                o.write(b);
                break;
            }
            case STRUCT:
                for (Map.Entry<Short, Val> e : ((Struct) v).f.entrySet()) {
                    o.writeByte(e.getValue().type);
                    o.writeShort(e.getKey());
                    write(o, e.getValue().type, e.getValue().v);
                }
                o.writeByte(STOP);
                break;
            case MAP: {
                MapVal m = (MapVal) v;
                o.writeByte(m.keyType);
                o.writeByte(m.valType);
                o.writeInt(m.entries.size());
                for (Map.Entry<Object, Object> e : m.entries.entrySet()) {
                    write(o, m.keyType, e.getKey());
                    write(o, m.valType, e.getValue());
                }
                break;
            }
            case SET:
            case LIST: {
                Coll c = (Coll) v;
                o.writeByte(c.elemType);
                o.writeInt(c.items.size());
                for (Object x : c.items) {
                    write(o, c.elemType, x);
                }
                break;
            }
            default:
                throw new IOException("unknown type " + type);
        }
    }
}
