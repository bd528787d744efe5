// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): finds the index letter of a text.
package me.yokeyword.indexablerv;

import java.text.Collator;
import java.util.Locale;

/**
 * Index letter of a text: its first letter for a Latin letter, the initial of the pinyin for a
 * common Chinese character, else "#". Chinese initials come from comparing the character, in
 * the Chinese (pinyin) collation, with the first character of each initial: 阿 starts A, 芭
 * starts B, and so on. Characters the collation does not order by pinyin (after 座, the last
 * of the common characters) go to "#".
 */
final class IndexHelper {

    static final String OTHER = "#";
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final String FIRSTS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LAST_COMMON = "座";

    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    private IndexHelper() {
    }

    static String indexOf(String text) {
        if (text == null || text.trim().isEmpty()) {
            return OTHER;
        }
        char first = text.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        if (Character.UnicodeScript.of(first) != Character.UnicodeScript.HAN) {
            return OTHER;
        }
        String ch = String.valueOf(first);
        if (COLLATOR.compare(ch, LAST_COMMON) > 0) {
            return OTHER;
        }
        for (int i = LETTERS.length() - 1; i >= 0; i--) {
            if (COLLATOR.compare(ch, String.valueOf(FIRSTS.charAt(i))) >= 0) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        return OTHER;
    }

    /** A–Z first, "#" last. */
    static int compareIndex(String a, String b) {
        if (a.equals(b)) {
            return 0;
        }
        if (OTHER.equals(a)) {
            return 1;
        }
        if (OTHER.equals(b)) {
            return -1;
        }
        return a.compareTo(b);
    }

    static int compareText(String a, String b) {
        return COLLATOR.compare(a == null ? "" : a, b == null ? "" : b);
    }
}
