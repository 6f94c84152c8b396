/*
 * Checks RSSTableModel against feed files read by file URI with no network: an RSS 2.0 file from
 * the server's feed folder, an RSS 1.0 file written to a temporary folder, and an empty URL.
 * Columns 0, 1 and 2 hold title, description and link.
 */
package rss;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RSSTableModelTest {

    /**
     * TemporaryFolder removes the written RDF file after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsRss2AndRss1Feeds() throws Exception {
        // RSS 2.0: the items stand inside the channel.
        File feed02 = new File(System.getProperty("basedir"), "stubs/feeds/blog.rss.example/feed02.xml");
        RSSTableModel rss2 = new RSSTableModel(feed02.toURI().toString());
        assertEquals(2, rss2.getRowCount());
        assertEquals("공략 모음", rss2.getValueAt(1, 0));
        assertEquals("보스별 공략을 정리했습니다.", rss2.getValueAt(1, 1));
        assertEquals("http://blog.rss.example/game/2", rss2.getValueAt(1, 2));
        assertEquals("홍길동의 In to the Game", rss2.getChannel().getTitle());

        // RSS 1.0: the items stand beside the channel, and so does an image with a title of its own.
        File rdf = folder.newFile("rdf.xml");
        // The image comes before the channel with a title of its own, so taking the channel title
        // from anything but the channel's direct children would yield 로고 instead of 채널.
        Files.write(rdf.toPath(), ("<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'"
                + " xmlns='http://purl.org/rss/1.0/'><image><title>로고</title></image>"
                + "<channel><title>채널</title><items/></channel><item><title>첫째</title><link>http://x/1</link></item>"
                + "<item><title>둘째</title><description>설명</description><link>http://x/2</link></item></rdf:RDF>")
                .getBytes(StandardCharsets.UTF_8));
        RSSTableModel rss1 = new RSSTableModel(rdf.toURI().toString());
        assertEquals(2, rss1.getRowCount());
        // The first item has no description, which reads as an empty string rather than null.
        assertEquals("", rss1.getValueAt(0, 1));
        assertEquals("둘째", rss1.getValueAt(1, 0));
        assertEquals("설명", rss1.getValueAt(1, 1));
        assertEquals("http://x/2", rss1.getValueAt(1, 2));
        assertEquals("채널", rss1.getChannel().getTitle());
    }

    @Test
    public void unreadableFeedLeavesNoRowsAndAnEmptyTitle() {
        // What an empty 추가 field hands over.
        RSSTableModel model = new RSSTableModel("");
        // A feed that fails to parse leaves zero rows and a channel title of "".
        assertEquals(0, model.getRowCount());
        assertEquals("", model.getChannel().getTitle());
    }
}
