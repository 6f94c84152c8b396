package rss;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * Picture window opened by the 어서JAVA button: one tab per picture, labelled with its caption.
 */
public class picture extends javax.swing.JFrame {

    /**
     * @param args groups of four: image file on the classpath, caption, width, height
     */
    public picture(String title, String[] args) {
        setTitle(title);
        // Main exits on close; this window only goes away.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        JTabbedPane tabs = new JTabbedPane();
        for (int i = 0; i + 3 < args.length; i += 4) {
            ImageIcon image = new ImageIcon(getClass().getResource("/" + args[i]));
            int width = Integer.parseInt(args[i + 2]);
            int height = Integer.parseInt(args[i + 3]);
            tabs.addTab(args[i + 1], new JLabel(new ImageIcon(image.getImage().getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH))));
        }
        getContentPane().add(tabs);
        pack();
        setVisible(true);
    }
}
