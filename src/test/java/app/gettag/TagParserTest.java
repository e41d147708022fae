package app.gettag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TagParserTest {
    @Test
    public void tagFieldsGivePrefixAndType() {
        TagParser tag = TagParser.parse("https://portal.example/tag?Tag=KT_20261213_A_001_X_T1_9&lang=en");
        assertEquals("KT", tag.prefix);
        assertEquals("T1", tag.type);
        // A Tag value with too few fields gives null.
        assertNull(TagParser.parse("https://portal.example/tag?Tag=KT_20261213_A"));
        // A URL without a Tag parameter gives null.
        assertNull(TagParser.parse("https://portal.example/tag"));
    }

    @Test
    public void replyStartingWithLineBreakOrTabIsParsed() {
        // Leading CR LF or tab before the JSON must not stop parsing.
        assertEquals("B001", ApiClient.parseJson("\r\n{\"tag_no\":\"B001\"}", ApiClient.TagInfo.class).getTagNo());
        assertEquals("B001", ApiClient.parseJson("\t{\"tag_no\":\"B001\"}", ApiClient.TagInfo.class).getTagNo());
    }
}
