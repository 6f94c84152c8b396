/*
 * Drives the reader end to end through its Swing components. A separate JVM serves feed files over
 * HTTP, and this JVM's proxy properties send the reader's feed requests to it. Each test starts a
 * fresh Main and reaches its private fields by reflection. Before each test the saved feed list
 * and browser log are deleted, and after each test every window is disposed, so no test sees
 * another's state. Component changes whose effect is asserted run through
 * EventQueue.invokeAndWait, so the event thread has handled them before the assertions.
 */
package rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each job through a real Main, started by Main.main, with the feed stand-in as its HTTP proxy.
 * Runs in target/ (see pom.xml), so c:/rss.txt and iexplore.log are target/c:/rss.txt and
 * target/iexplore.log.
 */
public class MainTest {

    /**
     * Kept as a string because it is passed both as a process argument and as the proxy port
     * property; it is parsed only for the socket probe.
     */
    private static final String PORT = "18080";
    private static Process feedServer;
    private Main main;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        // Runs the server as a single-file source program with the same Java installation, from
        // the project base directory so its relative stubs paths resolve; inheritIO puts its
        // output into the test log.
        feedServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/FeedServer.java", PORT)
                .directory(new File(System.getProperty("basedir"))).inheritIO().start();
        // Polls until the server accepts a connection: at most 151 attempts 200 ms apart, about 30
        // seconds, after which the last connection error fails the whole class.
        for (int tries = 0; ; tries++) {
            try (Socket socket = new Socket("127.0.0.1", Integer.parseInt(PORT))) {
                break;
            } catch (IOException e) {
                if (tries == 150) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        // Set before any Main starts, so plain HTTP requests in this JVM go to the local server,
        // which picks the file by the full URL that proxied requests carry.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", PORT);
        new File("c:").mkdirs();
    }

    @AfterClass
    public static void stopFeedServer() {
        // Ends the server process so it does not keep the port bound after the run.
        feedServer.destroy();
    }

    @Before
    public void startMain() throws Exception {
        // Deleted before Main starts so no feed saved by an earlier test is read back at start,
        // and the log holds only lines from this test.
        Files.deleteIfExists(Paths.get("c:/rss.txt"));
        Files.deleteIfExists(Paths.get("iexplore.log"));
        Main.main(new String[0]);
        // The search runs on the event thread after anything Main.main queued there; windows of
        // earlier tests were disposed and are not visible, which leaves only the frame just
        // started.
        EventQueue.invokeAndWait(() -> {
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof Main && frame.isVisible()) {
                    main = (Main) frame;
                }
            }
        });
    }

    @After
    public void closeWindows() throws Exception {
        // Disposes every window, dialogs and picture frames included, so the next test's search
        // finds only its own Main.
        EventQueue.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    @Test
    public void startShowsCategoriesAndDefaultFeed() {
        assertEquals("어서JAVA RSS Reader", main.getTitle());
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) this.<JTree>field("jtree").getModel().getRoot();
        assertEquals("카테고리", root.toString());
        // Eight top-level categories, the last being the user folder that
        // addedFeedIsSavedAndReadBack expects saved feeds under.
        assertEquals(8, root.getChildCount());
        assertEquals("사용자 폴더", root.getLastChild().toString());
        JTable table = field("jTable2");
        assertEquals(3, table.getRowCount());
        assertEquals("스윙으로 RSS 리더 만들기", table.getValueAt(0, 0));
    }

    @Test
    public void selectingFeedFillsTable() throws Exception {
        JTree jtree = field("jtree");
        // The row count is read right after, so the test relies on the selection loading the feed
        // within the event-thread task.
        EventQueue.invokeAndWait(() -> jtree.setSelectionPath(firstGameFeed()));
        JTable table = field("jTable2");
        assertEquals(2, table.getRowCount());
        assertEquals("새 게임 체험기", table.getValueAt(0, 0));
    }

    @Test
    public void pressingHeadlineShowsDescription() throws Exception {
        click(1, 1);
        assertEquals("DOM으로 item 요소를 읽습니다.", this.<JTextArea>field("jTextArea1").getText());
    }

    @Test
    public void doubleClickOpensOnlyWebLinksInBrowser() throws Exception {
        click(2, 2); // mailto: is not opened
        click(0, 2);
        File log = new File("iexplore.log");
        // Polls for up to 10 seconds for the log, then waits 300 ms more so a late line from the
        // mailto double click would still show; exactly one line, row 0's link, must be there.
        for (int tries = 0; tries < 100 && !log.exists(); tries++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        assertEquals(Arrays.asList("http://blog.rss.example/post/1"), Files.readAllLines(log.toPath()));
    }

    @Test
    public void addedFeedIsSavedAndReadBack() throws Exception {
        String url = "http://blog.rss.example/feed02.xml";
        // Both steps run as one event-thread task, so the button reads the URL just typed; the
        // feed's channel title becomes the new node's name.
        EventQueue.invokeAndWait(() -> {
            this.<JTextField>field("jTextField1").setText(url);
            this.<JButton>field("jButton1").doClick();
        });
        // node9 is the user folder in the tree model held by Main's tree field.
        DefaultMutableTreeNode userFolder = this.<TreeNode>field("tree").node9;
        assertEquals("홍길동의 In to the Game", userFolder.getLastChild().toString());
        assertEquals(2, this.<JTable>field("jTable2").getRowCount());
        // The file holds the URL and then the channel title, one per line, in UTF-8.
        assertEquals(Arrays.asList(url, "홍길동의 In to the Game"),
                Files.readAllLines(Paths.get("c:/rss.txt"), StandardCharsets.UTF_8));

        // At the next start the feed stands under 사용자 폴더, after 이러지마세요.
        userFolder = new TreeNode().node9;
        // A fresh TreeNode builds its nodes from the saved file; the restored node's BookInfo
        // carries the stored title and URL.
        assertEquals(2, userFolder.getChildCount());
        assertEquals("이러지마세요", userFolder.getFirstChild().toString());
        BookInfo saved = (BookInfo) ((DefaultMutableTreeNode) userFolder.getLastChild()).getUserObject();
        assertEquals("홍길동의 In to the Game", saved.bookName);
        assertEquals(url, saved.Xmls);
    }

    @Test
    public void renamedFeedStillLoads() throws Exception {
        JTree jtree = field("jtree");
        TreePath path = firstGameFeed();
        // Renaming through the tree's cell editor changes only the label; clearing and reselecting
        // fires a new selection, and the table must still show the game feed, so loading must not
        // depend on the label.
        EventQueue.invokeAndWait(() -> {
            jtree.startEditingAtPath(path);
            find(jtree, JTextField.class).setText("내 게임 블로그");
            jtree.stopEditing();
            jtree.clearSelection();
            jtree.setSelectionPath(path);
        });
        assertEquals("내 게임 블로그", path.getLastPathComponent().toString());
        assertEquals("새 게임 체험기", this.<JTable>field("jTable2").getValueAt(0, 0));
    }

    @Test
    public void helpMenuShowsMessage() throws Exception {
        // invokeLater rather than invokeAndWait, since a modal message dialog does not return
        // until closed; the loop polls every 100 ms, up to 10 seconds, for a showing JDialog and
        // its JOptionPane.
        EventQueue.invokeLater(() -> this.<JMenuItem>field("jMenuItem3").doClick());
        JOptionPane message = null;
        for (int tries = 0; tries < 100 && message == null; tries++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    message = find((JDialog) window, JOptionPane.class);
                }
            }
        }
        assertNotNull(message);
        assertEquals("메 일 주 세 요 !! ", message.getMessage());
    }

    @Test
    public void pictureButtonShowsEveryPicture() throws Exception {
        EventQueue.invokeAndWait(() -> this.<JButton>field("jButton2").doClick());
        Frame pictures = Arrays.stream(Frame.getFrames()).filter(f -> "어서자바".equals(f.getTitle()) && f.isShowing())
                .findFirst().get();
        JTabbedPane tabs = find(pictures, JTabbedPane.class);
        assertEquals(8, tabs.getTabCount());
        assertEquals("얼굴가리는조원", tabs.getTitleAt(3));
        Icon photo = ((JLabel) tabs.getComponentAt(3)).getIcon();
        assertEquals(500, photo.getIconWidth());
        assertEquals(600, photo.getIconHeight());
        // Closing it leaves the reader open.
        EventQueue.invokeAndWait(() -> pictures.dispatchEvent(new java.awt.event.WindowEvent(pictures, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        // A window is no longer displayable once disposed, which DISPOSE_ON_CLOSE does on
        // WINDOW_CLOSING.
        assertFalse(pictures.isDisplayable());
        assertTrue(main.isShowing());
    }

    /**
     * Path to the first feed under the first category, built from the node's own path so it
     * matches the tree's model.
     */
    private TreePath firstGameFeed() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) this.<JTree>field("jtree").getModel().getRoot();
        return new TreePath(((DefaultMutableTreeNode) root.getFirstChild().getChildAt(0)).getPath());
    }

    // Presses a headline, as a user does, clickCount times over.
    private void click(int row, int clickCount) throws Exception {
        JTable table = field("jTable2");
        // Events go straight to the table, 5 pixels inside the cell's corner, each carrying
        // clickCount, so a call with 2 is seen as a double click.
        EventQueue.invokeAndWait(() -> {
            Rectangle cell = table.getCellRect(row, 0, true);
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                        cell.x + 5, cell.y + 5, clickCount, false, MouseEvent.BUTTON1));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) {
        try {
            java.lang.reflect.Field field = Main.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search: each child is checked, then its descendants, before the next sibling;
     * null when no component of the type exists.
     */
    private static <T> T find(Container container, Class<T> type) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
