package unnamed;

import java.io.UnsupportedEncodingException;

public final class LineSettings {
    /**
     * The path is built from the fileconn.dir.photos system property plus a fixed file name.
     */
    private String filePath = new StringBuffer().append(System.getProperty("fileconn.dir.photos")).append("LINE_SETTING.txt").toString();
    private String[] content = null;

    /**
     * load settings from filesystem.
     *
     * @return false if the file or the content is invalid to use.
     */
    public final boolean load() {
        if (FileUtil2.fileExists(filePath) == false) {
            return false;
        }

        String temp;
        byte[] data = FileUtil2.readFileBytes(filePath);
        if (data == null) {
            return false;
        }

        try {
            temp = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        // Splits only on "\n". A trailing "\r" from CRLF files stays on each line, but get trims
        // values, so it does not reach callers.
        content = CommonUtils.split(temp, "\n");

        return true;
    }

    /**
     * Queries a setting by "key".
     *
     * @return "value" or ""(if the value is empty) or null(if there is no matching
     *          key-value entry or the file is invalid).
     */
    public final String get(String key) {
        if (content == null) {
            return null;
        }

        for (int i = 0; i < content.length; ++i) {
            String line = content[i];
            String[] val = CommonUtils.split(line, "=");
            if (val != null && val.length <= 2 && val.length != 0) {
                String token = val[0];
                if (token.equalsIgnoreCase(key)) {
                    if (val.length == 2) {
                        return val[1].trim();
                    } else {
                        return "";
                    }
                }
            }
        }

        return null;
    }

    /**
     * True only for "on" or "1", in any case; null gives false.
     */
    public static boolean parseFlag(String token) {
        if (token != null && (token.equalsIgnoreCase("on") || token.equalsIgnoreCase("1"))) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for null or non-numeric input, so 0 cannot be told apart from a missing setting.
     */
    public static int parseIntOrZero(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }
}
