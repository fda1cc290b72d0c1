/*
 * Holds one named attribute value whose type code decides which field counts: the int constructor
 * sends code 901 to floatValue and every other code to intValue, and toString prints name:value by
 * the same codes. Fields a constructor does not set keep Integer.MIN_VALUE or NaN.
 */
package app.attributes;

public class AttributeValue {
    public String name;
    public int type;
    public int intValue = Integer.MIN_VALUE;
    public float floatValue = Float.NaN;
    public String stringValue = null;
    public boolean boolValue;

    /**
     * Pads the hex digits on the left and keeps the last eight, so 255 gives "#000000ff".
     */
    public static String toHexColor(int value) {
        String val = "00000000" + Integer.toHexString(value);
        val = val.substring(val.length() - 8);
        return "#" + val;
    }

    public AttributeValue(String str, int t, int val) {
        name = str;
        type = t;
        // toString prints code 901 from floatValue, so the int goes there; 3 is stored as 3.0.
        if (t == 901) {
            floatValue = val;
        } else {
            intValue = val;
        }
    }

    public AttributeValue(String str, int t, float val) {
        name = str;
        type = t;
        floatValue = val;
    }

    public AttributeValue(AttributeValue source) {
        name = source.name;
        type = source.type;
        intValue = source.intValue;
        floatValue = source.floatValue;
        stringValue = source.stringValue;
        boolValue = source.boolValue;
    }

    public String toString() {
        StringBuilder s = new StringBuilder()
                .append(name)
                .append(':');
        switch (type) {
            case 900:
                s.append(intValue);
                break;
            case 901:
                s.append(floatValue);
                break;
            case 905:
                s.append(floatValue);
                break;
            case 902:
                s.append(toHexColor(intValue));
                break;
            case 903:
                s.append(stringValue);
                break;
            case 904:
                s.append(boolValue);
                break;
            default:
                s.append("????");
                break;
        }
        return s.toString();
    }
}
